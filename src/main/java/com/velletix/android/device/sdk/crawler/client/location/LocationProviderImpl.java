/*
 * Reads device location through the platform LocationManager in two ways. It can return the last
 * known fix of the GPS, network or a criteria-chosen provider, or deliver a stream of updates to
 * one LocationCallback. Each public method checks the fine and coarse location permissions through
 * PermissionUtils before reading or requesting a location, and returns null or requests nothing
 * when that check fails. Exceptions from these calls are caught and passed to ErrorLogger, so
 * callers see null or get no updates instead of an exception. Updates start with
 * addLocationListener or its default variant and stop with removeLocationListener.
 */
package com.velletix.android.device.sdk.crawler.client.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.velletix.android.device.sdk.crawler.utils.ErrorLogger;
import com.velletix.android.device.sdk.crawler.utils.PermissionUtils;

import java.util.List;

public class LocationProviderImpl implements LocationProvider {


    private LocationManager locationManager;
    private Context context;
    /**
     * Providers that were enabled at construction time, read once through getProviders(true).
     */
    private final List<String> providers;

    /**
     * The minimum interval in milliseconds and minimum distance in meters that
     * addDefaultLocationListener passes to requestLocationUpdates.
     */
    private static final long DEFAULT_INTERVAL_MS = 2000;
    private static final float DEFAULT_DISTANCE_M = 0;

    /**
     * A single callback shared by every registration: each addLocationListener call replaces it,
     * so all active updates report to the most recent one.
     */
    private LocationCallback callback;


    public LocationProviderImpl(Context context) {
        this.context = context;
        locationManager = (LocationManager) this.context.getSystemService(Context
                .LOCATION_SERVICE);
        providers = locationManager.getProviders(true);
    }


    /**
     * The same listener instance is passed to every requestLocationUpdates call, which lets
     * removeLocationListener cancel all of them with one removeUpdates.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (callback != null) {
                callback.onLocation(location);
            }
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
    };

    /**
     * Asks for fine accuracy, altitude and medium power use; getBestProvider uses these to rank
     * the providers.
     */
    private Criteria createCriteria() {
        Criteria criteria = new Criteria();
        criteria.setPowerRequirement(Criteria.POWER_MEDIUM);
        criteria.setAltitudeRequired(true);
        criteria.setBearingAccuracy(Criteria.ACCURACY_LOW);
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        return criteria;
    }

    @Override
    @SuppressLint("MissingPermission")
    public Location getGpsLocation() {
        Location location = null;
        try {
            if (PermissionUtils.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // A disabled GPS provider yields null without a lookup, and an enabled one can
                // still return null when it has no cached fix.
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }
            }
        } catch (Exception e) {
            ErrorLogger.log("gpsLocation:" + e.getMessage());
        }
        return location;
    }

    public interface LocationCallback {
        void onLocation(Location location);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void addLocationListener(Context context, String provider, long minTime, float minDistance, LocationCallback callback) {
        try {
            // The callback is stored before the permission check, so it is set even when no
            // updates end up being requested.
            this.callback = callback;
            if (PermissionUtils.hasPermissions(this.context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // The provider argument is a name such as LocationManager.GPS_PROVIDER.
                // An unknown name throws an exception that is logged here.
                locationManager.requestLocationUpdates(provider, minTime, minDistance, locationListener);
            }
        } catch (Exception e) {
            ErrorLogger.log("addLocationListener:" + e.getMessage());
        }
    }


    @Override
    public void addDefaultLocationListener(Context context, String provider, LocationCallback callback) {
        addLocationListener(context, provider, DEFAULT_INTERVAL_MS, DEFAULT_DISTANCE_M, callback);
    }


    @Override
    @SuppressLint("MissingPermission")
    public Location getNetworkLocation() {
        Location location = null;
        try {
            if (PermissionUtils.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
            }
        } catch (Exception e) {
            ErrorLogger.log("netWorkLocaiton:" + e.getMessage());
        }
        return location;
    }


    @Override
    @SuppressLint("MissingPermission")
    public Location getBestLocation() {
        Location location = null;
        try {
            Criteria criteria = createCriteria();
            // The provider is chosen before the permission check; because enabledOnly is true, it
            // can be null when no provider is enabled.
            String provider = locationManager.getBestProvider(criteria, true);
            if (PermissionUtils.hasPermissions(this.context, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
                location = locationManager.getLastKnownLocation(provider);
            }
        } catch (Exception e) {
            ErrorLogger.log("normalLocation:" + e.getMessage());
        }
        return location;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void removeLocationListener() {
        try {
            // Skipped when addLocationListener was never called, because only that method sets
            // callback; callback is not cleared afterwards.
            if (callback != null && PermissionUtils.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                locationManager.removeUpdates(locationListener);
            }
        } catch (Exception e) {
            ErrorLogger.log("unRegisterListener:" + e.getMessage());
        }
    }
}

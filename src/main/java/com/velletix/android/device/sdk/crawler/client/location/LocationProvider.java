package com.velletix.android.device.sdk.crawler.client.location;

import android.content.Context;
import android.location.Location;

/**
 * Every method returns null or does nothing when location permission is missing. Only one update
 * callback is active at a time.
 */
public interface LocationProvider {

    /**
     * 获取gps位置信息
     * @return
     */
    Location getGpsLocation();


    /**
     * 获取网络位置信息
     * @return
     */
    Location getNetworkLocation();

    /**
     * 获取一个标准的结果
     * @return
     */
    Location getBestLocation();

    /**
     * 增加位置更新监听,更新频率为毫秒minTime 更新距离阈值为 米
     * @param context
     * @param provider
     * @param minTime
     * @param minDistance
     * @param callback
     */
    void addLocationListener(Context context, String provider, long minTime, float minDistance, LocationProviderImpl.LocationCallback callback);

    /**
     * 默认每2秒获取位置信息，距离阈值0米
     * @param context
     * @param provider
     * @param callback
     */
    void addDefaultLocationListener(Context context, String provider, LocationProviderImpl.LocationCallback callback);

    /**
     * 移除位置更新
     */
    void removeLocationListener();
}

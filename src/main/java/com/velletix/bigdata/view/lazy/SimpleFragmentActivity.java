/*
 * Hosts a fragment whose class is chosen at launch time. createIntent packs a SimpleFIntentdata,
 * holding the fragment class and a PageParam, into the intent under the key "data". initData later
 * unpacks it, builds the fragment from its class name, hands it the PageParam under the same key
 * and adds it to the simpleContainer view. A failure anywhere on that path, such as a missing
 * extra, a class that is not a BaseMVPFragment or a null PageParam, is logged and leaves the
 * container empty.
 */
package com.velletix.bigdata.view.lazy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.velletix.bigdata.R;
import com.velletix.bigdata.base.BaseMVPActivity;
import com.velletix.bigdata.base.BaseMVPFragment;
import com.velletix.bigdata.utils.LogUtils;

public class SimpleFragmentActivity extends BaseMVPActivity{


    /**
     * The receiving side reads this back with getParcelableExtra("data"), so the key here and the
     * one in initData must stay equal.
     */
    public static Intent createIntent(Activity activity, SimpleFIntentdata intentData) {
        Bundle b = new Bundle();

        b.putParcelable("data", intentData);
        Intent intent = new Intent(activity, SimpleFragmentActivity.class);
        intent.putExtras(b);

        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.velletix_simplefragment_activity;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        try {
            SimpleFIntentdata fromData = getIntent().getParcelableExtra("data");
            String className = fromData.getToClazz().getName();
            PageParam parcelableParam = fromData.getParcelableParam();
            // Fragment.instantiate calls the class's public no-argument constructor by reflection,
            // and the cast throws when the class is not a BaseMVPFragment; both failures land in
            // the catch below.
            BaseMVPFragment fragment = (BaseMVPFragment) Fragment.instantiate(this, className);
            Bundle bundle = new Bundle();
            // A null PageParam ends in the exception below, so every caller must pass a param.
            if(parcelableParam!=null && parcelableParam instanceof Parcelable){
                // The fragment reads its PageParam back from the same "data" key.
                bundle.putParcelable("data", parcelableParam);
            }else{
                throw new IllegalArgumentException("SimpleFragmentActivity : The args must be Parcelable!");
            }
            fragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.simpleContainer, fragment);
            transaction.commit();
        } catch (Exception e) {
            // Errors are only logged, so the activity stays open with an empty container.
            LogUtils.logError(e);
        }


    }

    @Override
    public void handleMessage(Message msg) {

    }

    /**
     * 启动该页面的跳转数据
     */
    public static class SimpleFIntentdata implements Parcelable {
        /**
         * ？extends Fragment
         */
        private Class toFragmentClazz;
        private PageParam param;
        private boolean hasParam;
        private Class fromClazz;


        public SimpleFIntentdata() {
        }

        /**
         * Read order must match writeToParcel: target class, source class, param, then the flag
         * byte.
         */
        protected SimpleFIntentdata(Parcel in) {
            // Class objects travel as Serializable, so the target and source classes are resolved
            // again by name when the parcel is read.
            toFragmentClazz = (Class) in.readSerializable();
            fromClazz = (Class) in.readSerializable();
            param = in.readParcelable(PageParam.class.getClassLoader());
            hasParam = in.readByte()!=0;
        }

        /**
         * Leaves fromClazz null; a null class is written and read back as null by the Serializable
         * calls.
         */
        public SimpleFIntentdata(Class toFragmentClazz, PageParam param) {
            this.toFragmentClazz = toFragmentClazz;
            this.param = param;
        }

        public Class getFromClazz() {
            return fromClazz;
        }

        public Class getToClazz() {
            return toFragmentClazz;
        }

        public PageParam getParcelableParam() {
            return param;
        }
        public void setFromClazz(Class clazz) {
            this.fromClazz = clazz;
        }

        public void setToClazz(Class toFragmentClazz) {
            this.toFragmentClazz = toFragmentClazz;
        }

        public void setParcelableParam(PageParam param) {
            this.param = param;
        }

        public static final Creator<SimpleFIntentdata> CREATOR = new Creator<SimpleFIntentdata>() {
            @Override
            public SimpleFIntentdata createFromParcel(Parcel in) {
                return new SimpleFIntentdata(in);
            }

            @Override
            public SimpleFIntentdata[] newArray(int size) {
                return new SimpleFIntentdata[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable writes a null param as a null marker, which initData in the
            // receiving activity then rejects.
            dest.writeSerializable(toFragmentClazz);
            dest.writeSerializable(fromClazz);
            dest.writeParcelable(param, flags);
            dest.writeByte((byte) (hasParam ? 1 : 0));
        }
    }

}

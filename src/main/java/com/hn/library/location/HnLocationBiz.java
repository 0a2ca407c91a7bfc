/*
 * Obtains a single device location fix through the Tencent location SDK and shares it with
 * callers. A caller registers an OnLocationListener on the shared instance, then calls
 * startLocation. When a non-null fix arrives, the SDK callback stops further updates and reports
 * success or failure to that listener. On success it also pushes city, province and district into
 * HnAppConfigUtil and saves the fix in Hawk storage, where the static getLocation reads it back.
 * getPhoneLocation is a separate path that asks the platform LocationManager for GPS updates.
 */
package com.hn.library.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnUiUtils;
import com.orhanobut.hawk.Hawk;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.text.DecimalFormat;

/**
 *  @功能描述:        定位
 */
public class HnLocationBiz {
    private String TAG = "LocationBiz";
    private TencentLocationManager locationClient;    //声明定位类对象
    private TencentLocationRequest mLocationRequest;  //声明定位请求类对象
    /**
     * Only one listener is held, and each call to setOnLocationListener replaces it. Because the
     * instance lives for the whole process, the listener stays referenced until it is replaced.
     * Every use checks it for null.
     */
    private OnLocationListener listneer;
    /**
     * Hawk key under which setLocation stores the last successful fix and from which getLocation
     * reads it.
     */
    private static final String LOCATION_INFO = "location_info";

    public static class LocationBizHolder {
        /**
         * The holder class is initialised only when getInsrance first touches it, so the single
         * instance is created lazily. Class initialisation guarantees that creation happens once,
         * even across threads.
         */
        private static HnLocationBiz instance = new HnLocationBiz();
    }

    public static HnLocationBiz getInsrance(){
        return LocationBizHolder.instance;
    }

    private HnLocationBiz() {
    }

    public void startLocation(Context context) {        // 创建定位客户端，提供Context上下文
        initLocation(context);
    }

    //定位监听回调器，当位置发生变化或者定位状态发生变化时调用
    TencentLocationListener locationListener = new TencentLocationListener() {
        @Override
        public void onLocationChanged(TencentLocation location, int error, String reason) {
                // A null fix returns before stopLocation, so updates stay registered and the SDK
                // may call again.
                if (location == null) {
                    return;
                }
                // Removing updates before handling the result makes each startLocation deliver at
                // most one result to the listener.
                stopLocation();
                if (error == 0) {    // 定位成功
                    // A fix without a city counts as a failure: it is reported with an empty
                    // message and status -1, and nothing is stored.
                    if (TextUtils.isEmpty(location.getCity())) {
                        if (listneer != null) {
                            listneer.onLocationFail("", -1);
                        }
                        HnLogUtils.i(TAG, "定位错误码：" + -1);
                        return;
                    }
                    // The pattern keeps at least one integer digit and exactly six decimals, e.g.
                    // 39.9042 becomes 39.904200.
                    DecimalFormat df = new DecimalFormat("######0.000000");
                    String latitude = df.format(location.getLatitude());
                    String longitude = df.format(location.getLongitude());
                    HnAppConfigUtil.updateUserLocation(location.getCity(), location.getProvince(), location.getDistrict());
                    if(listneer != null){
                        listneer.onLocationSuccess(location.getProvince(), location.getCity(), location.getDistrict(), latitude, longitude);
                    }
                    // The fix is persisted after the listener call, so getLocation called inside
                    // onLocationSuccess still returns the previously stored fix.
                    setLocation(new HnLocationEntity(latitude + "", longitude + "", location.getCity(), location.getProvince(), location.getDistrict()));
                    HnLogUtils.i(TAG, "定位到当前城市:" + location.getCity());
                } else {
                    //定位失败
                    HnLogUtils.i(TAG, "定位错误码：" + error+ "错误信息：" + reason);
                    if(listneer != null){
                        listneer.onLocationFail(reason, error);
                    }
                }
        }

        @Override
        public void onStatusUpdate(String s, int i, String s1) {
        }
    };

    //设置定位参数
    private void initLocation(Context context) {
        // The manager and request are built once and reused; later calls only register
        // locationListener again.
        if (locationClient == null) {
            locationClient = TencentLocationManager.getInstance(context);
        }
        //创建定位请求
        if(mLocationRequest  == null){
            mLocationRequest = TencentLocationRequest.create();
            //设置请求级别
            mLocationRequest.setRequestLevel(3);
        }
        //请求定位
        locationClient.requestLocationUpdates(mLocationRequest, locationListener);
    }

    /**
     * Does nothing if startLocation was never called. Otherwise it unregisters the shared
     * listener, which onLocationChanged also does by itself.
     */
    public void stopLocation() {
        if (locationClient != null) {
            //移除监听器
            locationClient.removeUpdates(locationListener);
        }
    }

    public void setOnLocationListener(OnLocationListener listneer){
        this.listneer = listneer;
    }

    public interface OnLocationListener{
        //定位成功
        void onLocationSuccess(String province, String city, String area, String latitude, String longitude);
        //定位失败
        void onLocationFail(String locationMsg, int status);
    }

    /**
     * Returns the fix saved by the most recent successful location, which Hawk keeps across
     * restarts, or null when none was ever stored.
     */
    public static HnLocationEntity getLocation() {
        if (Hawk.contains(LOCATION_INFO)) {
            return Hawk.get(LOCATION_INFO);
        }
        return null;
    }

    /**
     * A null bean is ignored, so this method cannot clear the stored fix.
     */
    public static void setLocation(HnLocationEntity bean) {
        if(bean == null){
            return;
        }
        Hawk.put(LOCATION_INFO, bean);
    }


    /**
     * 获取手机的gps定位信息
     */
    public void getPhoneLocation() {
        LocationManager locationManager = (LocationManager) HnUiUtils.getContext().getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);// 低精度
        criteria.setAltitudeRequired(false);// 不要求海拔
        criteria.setBearingRequired(false);// 不要求方位
        criteria.setCostAllowed(true);// 允许有花费
        criteria.setPowerRequirement(Criteria.POWER_LOW);// 低功耗
        // 从可用的位置提供器中，匹配以上标准的最佳提供器
        String locationProvider = locationManager.getBestProvider(criteria, true);
        // Returns early only when both fine and coarse permission are denied; holding either one
        // is enough to continue.
        if (ActivityCompat.checkSelfPermission(HnUiUtils.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(HnUiUtils.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (locationProvider != null) {
            locationManager.getLastKnownLocation(locationProvider);// 根据提供器获取最后一次地理位置的变更
        }
        // 注册一个位置提供器
        // 最小间隔时间为2秒，最小变化距离为0
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 0, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) { // 位置改变回调
                // Unregistering on the first callback turns the subscription into a single fix.
                locationManager.removeUpdates(this);

            }
            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) { // 位置提供器状态改变回调

            }

            @Override
            public void onProviderEnabled(String provider) { // 位置提供器启用的回调

            }

            @Override
            public void onProviderDisabled(String provider) { // 位置提供器关闭后的回调

            }
        });
    }
}

/*
 * Holds app-wide configuration in static fields and fills it from the server, from a JSON copy
 * cached in preferences, or from built-in defaults. getConfig posts to the config endpoint; on
 * result code 0 it caches the whole response and stores its D part, and on any other code or a
 * failed request it restores from the cache or from defaults, then notifies the single registered
 * listener. Most getters read mConfihBean directly and fall back to false, 0, "" or a string
 * resource while it is null; only getmConfihBean loads the cache or defaults on demand. A separate
 * upload config is fetched and served by key, and two posts whose results are not used report
 * device activation and location.
 */
package com.hn.library.control;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.hn.library.R;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnUiUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnConfigModel;
import com.seldarel.model.HnOpenInstallModel;
import com.seldarel.model.HnUploadPhotoModel;

/**
 * 描述 获取app配置
 */

public class HnAppConfigUtil {
    /**
     * Only one listener is kept; setting a new one replaces the old, and it is called from inside
     * the getConfig callbacks.
     */
    private static OnConfigListener mListener;

    /**
     * Returns only what setmOpenInstallBean stored, so it is null until that is called.
     */
    public static HnOpenInstallModel getmOpenInstallBean() {
        return mOpenInstallBean;
    }

    public static void setmOpenInstallBean(HnOpenInstallModel mOpenInstallBean) {
        HnAppConfigUtil.mOpenInstallBean = mOpenInstallBean;
    }

    private static HnOpenInstallModel mOpenInstallBean;
    /**
     * Unlike the other getters, this goes through getAppConfig, so it never returns null: a
     * missing value is rebuilt from the cache or from setDefult before returning.
     */
    public static HnConfigModel.DBean getmConfihBean() {
        return getAppConfig();
    }

    public static void setmConfihBean(HnConfigModel.DBean mConfihBean) {
        HnAppConfigUtil.mConfihBean = mConfihBean;
    }

    /**
     * Shared by every getter below; null until a getConfig callback, setmConfihBean or
     * getmConfihBean assigns it.
     */
    private static HnConfigModel.DBean mConfihBean;
    /**
     * Created lazily and used only on the success path; the fallback paths build a fresh Gson each
     * time.
     */
    private static Gson mGson;

    /**
     * Returns at once; the config and the listener call arrive later on the request callback.
     */
    public static void getConfig() {
        OkGo.<HnConfigModel>post(NetConstant.setHttpUrl("/app/basic/config"))//
                .execute(new JsonCallback<HnConfigModel>() {
                    @Override
                    public void onRequestSuccess(HnConfigModel data, String msg) {
                        // A result code other than 0 is handled like a failed request: cached or
                        // default config is restored and the listener gets the server's code and
                        // message.
                        if (data.getC() == 0) {
                            if (mGson == null) {
                                mGson = new Gson();
                            }
                            // The whole response is cached, not only D, so every reader parses it
                            // back as HnConfigModel and takes getD().
                            HnPrefUtils.setString("USER_CONFIG_MSG", mGson.toJson(data));
                            setmConfihBean(data.getD());
                            if (mListener != null) {
                                mListener.onSuccess();
                            }
                        } else {
                            String config_result = HnPrefUtils.getString("USER_CONFIG_MSG", "");
                            if (!TextUtils.isEmpty(config_result)) {
                                // If the cached response has no D, this stores null, and a later
                                // getmConfihBean then falls back to setDefult.
                                HnConfigModel config_model = new Gson().fromJson(config_result, HnConfigModel.class);
                                setmConfihBean(config_model.getD());
                            } else {
                                setmConfihBean(setDefult());
                            }
                            if (mListener != null) {
                                // The config is restored before this call, so the listener can
                                // read usable values inside onError.
                                mListener.onError(data.getC(), data.getM());
                            }
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String error) {
                        // A transport failure follows the same cache-then-defaults order as a
                        // non-zero result code.
                        String config_result = HnPrefUtils.getString("USER_CONFIG_MSG", "");
                        if (!TextUtils.isEmpty(config_result)) {
                            HnConfigModel data = new Gson().fromJson(config_result, HnConfigModel.class);
                            setmConfihBean(data.getD());
                        } else {
                            setmConfihBean(setDefult());
                        }
                        if (mListener != null) {
                            mListener.onError(code, error);
                        }
                    }
                });
    }

    /**
     * Fallback config: names come from string resources, minimum withdrawal "100", nickname change
     * interval "7", public super shown "Y"; every other field keeps the DBean default.
     */
    private static HnConfigModel.DBean setDefult() {
        HnConfigModel.DBean dBean = new HnConfigModel.DBean();
        dBean.setCoin_name(HnUiUtils.getString(R.string.def_coin_name));
        dBean.setDot_name(HnUiUtils.getString(R.string.def_dot_name));
        dBean.setTechnician_coin_name(HnUiUtils.getString(R.string.def_diamond_name));
        dBean.setWithdraw_min_money("100");
        dBean.setUser_change_nickname_interval_day("7");
        dBean.setCan_show_public_super("Y");
        return dBean;
    }

    /**
     * Reads the field directly, so before any load it returns false instead of pulling in the
     * cache; only the exact string "Y" counts as true.
     */
    public static boolean isMarket() {
        return mConfihBean != null && "Y".equals(mConfihBean.getExamine_flg());
    }

    public static boolean isActivityTab() {
        return mConfihBean != null && "Y".equals(mConfihBean.getShow_activity_tab());
    }

    public static boolean isCanChowPublicSuper(){
        return mConfihBean != null && "Y".equals(mConfihBean.getCan_show_public_super());
    }

    public static String getCustomerServiceUrl() {
        if (mConfihBean != null && !TextUtils.isEmpty(mConfihBean.getCustomer_service_url()) && mConfihBean.getCustomer_service_url().startsWith("http"))
            return mConfihBean.getCustomer_service_url();
        else return "";
    }
    /**
     * A missing or empty server name falls back to the resource string, as in the two getters
     * below.
     */
    public static String getCoinName() {
        if (mConfihBean != null && !TextUtils.isEmpty(mConfihBean.getCoin_name()))
            return mConfihBean.getCoin_name();
        else return HnUiUtils.getString(R.string.def_coin_name);
    }
    public static String getDiamondName() {
        if (mConfihBean != null && !TextUtils.isEmpty(mConfihBean.getTechnician_coin_name()))
            return mConfihBean.getTechnician_coin_name();
        else return HnUiUtils.getString(R.string.def_diamond_name);
    }

    public static String getDotName() {
        if (mConfihBean != null && !TextUtils.isEmpty(mConfihBean.getDot_name()))
            return mConfihBean.getDot_name();
        else return HnUiUtils.getString(R.string.def_dot_name);
    }

    /**
     * 0 while no config is loaded; otherwise the server's value as given.
     */
    public static int getRedpacketRate() {
        if (mConfihBean == null) {
            return 0;
        }
        return mConfihBean.getRedpacket_rate();
    }

    public static int getPrivateRedpacketRate() {
        if (mConfihBean == null) {
            return 0;
        }
        return mConfihBean.getPrivate_redpacket_rate();
    }

    /**
     * True only when show_live_stream is exactly "Y".
     */
    public static boolean getOpenlive() {
        if (mConfihBean == null) {
            return false;
        }
        return "Y".equals(mConfihBean.getShow_live_stream());
    }

    public static boolean getMallTreasureOpen() {
        if (mConfihBean == null) {
            return false;
        }
        return "Y".equals(mConfihBean.getMall_treasure_open());
    }

    public static void setOnConfigListener(OnConfigListener l) {
        mListener = l;
    }

    /**
     * After this, getConfig still updates the stored config but notifies no one.
     */
    public static void removeOnConfigListener() {
        mListener = null;
    }

    /**
     * Fills mConfihBean on first need and keeps it afterwards; a value that is already set is
     * returned unchanged.
     */
    private static HnConfigModel.DBean getAppConfig() {
        if (mConfihBean == null) {
            //为null时从本地缓存读取，缓存不可用则使用默认配置
            String config_result = HnPrefUtils.getString("USER_CONFIG_MSG", "");
            if (!TextUtils.isEmpty(config_result)) {
                HnConfigModel configData = new Gson().fromJson(config_result, HnConfigModel.class);
                // Guards against the cached JSON parsing to null or having no D, either of which
                // falls back to defaults.
                if (configData != null && configData.getD() != null) {
                    mConfihBean = configData.getD();
                } else {
                    mConfihBean = HnAppConfigUtil.setDefult();
                }
            } else {
                mConfihBean = HnAppConfigUtil.setDefult();
            }
        }
        return mConfihBean;
    }

    public interface OnConfigListener {
        void onSuccess();

        void onError(int code, String msg);
    }
    /**
     * Upload settings; null until getUploadConfig succeeds with a D or setUploadConfig is given
     * one.
     */
    private static HnUploadPhotoModel.DBean mUploadBean;
    /**
     * A failed request is ignored, so any earlier upload config stays in place.
     */
    public static void getUploadConfig(){
        OkGo.<HnUploadPhotoModel>post(NetConstant.FILE_UPLOAD_API_TEN).execute(new JsonCallback<HnUploadPhotoModel>() {
            @Override
            public void onRequestSuccess(HnUploadPhotoModel data, String msg) {
                if (data.getD()!=null){
                    mUploadBean = data.getD();
                }
            }

            @Override
            public void onRequestFailure(int code, String error) {

            }
        });
    }
    /**
     * A null model or null D is ignored, so an existing value is never cleared here.
     */
    public static void setUploadConfig(HnUploadPhotoModel configModel){
        if (configModel!=null&&configModel.getD()!=null){
            mUploadBean = configModel.getD();
        }
    }
    /**
     * The key is matched against four NetConstant values, and each key constant also serves as its
     * own fallback: with no upload config, getTencentConfig(NetConstant.TENCENT_BUCKET) returns
     * NetConstant.TENCENT_BUCKET. A non-empty server value wins; an unknown key gives "".
     */
    public static String getTencentConfig(String key){
        if (NetConstant.IMAGE_CDN_PATH.equals(key)){
            if (mUploadBean !=null&& mUploadBean.getConfig()!=null&&!TextUtils.isEmpty(mUploadBean.getConfig().getImage_cdn())){
                return mUploadBean.getConfig().getImage_cdn();
            }
            return NetConstant.IMAGE_CDN_PATH;
        }else if (NetConstant.TENCENT_APPID.equals(key)){
            if (mUploadBean !=null&& mUploadBean.getConfig()!=null&&!TextUtils.isEmpty(mUploadBean.getConfig().getAppId())){
                return mUploadBean.getConfig().getAppId();
            }
            return NetConstant.TENCENT_APPID;
        }else if (NetConstant.TENCENT_BUCKET.equals(key)){
            if (mUploadBean !=null&& mUploadBean.getConfig()!=null&&!TextUtils.isEmpty(mUploadBean.getConfig().getBucket())){
                return mUploadBean.getConfig().getBucket();
            }
            return NetConstant.TENCENT_BUCKET;
        }else if (NetConstant.TENCENT_REGION.equals(key)){
            if (mUploadBean !=null&& mUploadBean.getConfig()!=null&&!TextUtils.isEmpty(mUploadBean.getConfig().getRegion())){
                return mUploadBean.getConfig().getRegion();
            }
            return NetConstant.TENCENT_REGION;
        }
        return "";
    }

    /**
     * Raw upload config, which may be null.
     */
    public static HnUploadPhotoModel.DBean getTencentConfig(){
        return mUploadBean;
    }

    /*
     * 设备上报
     * */
    public static void activeDevice(String inviteCode) {

        // The flag is stored in preferences, so once a report has succeeded no later call or app
        // start sends it again.
        if(HnPrefUtils.getBoolean("ACTIVITY_DEVICE",false)){
            return;
        }

        // Set before sending, so a repeat call while the request is in flight is skipped; the
        // failure callback resets it so a later call retries.
        HnPrefUtils.setBoolean("ACTIVITY_DEVICE",true);

        // Sent as multipart with the invite code and the anti-fraud device id read from
        // HnUserControl.
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/app/basic/activeDevice"))
                .params("invite_code", inviteCode)
                .params("shumei_device_id", HnUserControl.getInstance().getSmAntiFraudDeviceId())
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel data, String msg) {
                        HnPrefUtils.setBoolean("ACTIVITY_DEVICE",true);
                    }

                    @Override
                    public void onRequestFailure(int code, String error) {
                        HnPrefUtils.setBoolean("ACTIVITY_DEVICE",false);
                    }
                });
    }

    /*
    * 更新地理位置信息
    * */
    public static void updateUserLocation(String city, String provice, String zone) {
        // Only an empty city stops the request; province and zone are sent as given.
        if (TextUtils.isEmpty(city))return;
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/user/updateUserLocation"))
                .params("province", provice)
                .params("city", city)
                .params("zone", zone)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    // The result is ignored either way; no retry or notice follows.
                    @Override
                    public void onRequestSuccess(BaseResponseModel data, String msg) {

                    }

                    @Override
                    public void onRequestFailure(int code, String error) {

                    }
                });
    }

    /*等级铭牌展示规则*/
    public static String getFansGroupLevelConfig(){
        // "" while no config is loaded; otherwise the server's value is passed through unchanged.
        if(mConfihBean == null){
            return "";
        }
        return mConfihBean.getFans_group_privilege_level();
    }
}

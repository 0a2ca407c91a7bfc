/*
 * Base OkGo callback that adds token, signature, device and channel parameters to every request
 * and converts the response body into T through JsonConvert. It then maps the HTTP status and the
 * server's business code c onto two abstract callbacks, onRequestSuccess and onRequestFailure.
 * OkGo calls onStart before sending, convertResponse on the body, then onSuccess or onError.
 * Certain codes are also broadcast on EventBus so app-wide listeners can react to invalid tokens,
 * room, teenager-mode and other states. Subclasses supply the two abstract methods and the target
 * type.
 */
package com.hn.library.okgocallback;

import android.text.TextUtils;

import com.hn.library.HnBaseApplication;
import com.hn.library.base.BaseParseModel;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.utils.EncryptUtils;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnServiceErrorUtil;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.writelog.HnWriteLogSDCard;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;
import com.seldarel.event.EventBusBean;
import com.seldarel.model.BaseResponseModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public abstract class JsonCallback<T> extends AbsCallback<T> {

    /**
     * Type used for conversion. When neither constructor argument is given, it is filled in from
     * the subclass's generic parameter on the first conversion and then reused.
     */
    private Type type;
    private Class<T> clazz;

    public JsonCallback() {
    }

    public JsonCallback(Type type) {
        this.type = type;
    }

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        // Seconds, not milliseconds: 1234567 ms gives 1234.
        long timestamp = System.currentTimeMillis() /1000;

        if(!NetConstant.SERVER_IS_TEST) {
            // Compressed encoding is requested only when not talking to the test server.
            request.headers("ENCODE", "gz");
        }
        // The token goes both into the Authorization header and into access_token. sign is the MD5
        // of the token, an underscore, the timestamp and a fixed suffix, so the server can
        // recompute it from the same two values. With no stored token, an empty string is used in
        // all three places.
        request.headers("Authorization", HnPrefUtils.getString("TOKEN","")).params("access_token", HnPrefUtils.getString("TOKEN",""))
                .params("sign", EncryptUtils.md5Encryp(HnPrefUtils.getString("TOKEN","") + "_" +timestamp + "_YOUR_SIGN_SALT"))
                .params("timestamp", timestamp)
                .params("public_imei",HnBaseApplication.getDeviceId_2())
                .params("public_app_os","Android")
                .params("public_app_flg","wanyouchat")
                .params("public_app_version",HnBaseApplication.APP_VERSION_NAME)
                .params("public_app_version_code",HnBaseApplication.APP_VERSION_CODE)
                .params("public_device_id",HnBaseApplication.getUniqueid());

        // The channel comes from the install invite code first, then its channel code, then the
        // app meta-data; if all are empty, the parameter is left out.
        if(HnAppConfigUtil.getmOpenInstallBean() != null && !TextUtils.isEmpty(HnAppConfigUtil.getmOpenInstallBean().getInvite_code())){
            request.params("public_app_channel",HnAppConfigUtil.getmOpenInstallBean().getInvite_code());
        }else if (HnAppConfigUtil.getmOpenInstallBean() != null && !TextUtils.isEmpty(HnAppConfigUtil.getmOpenInstallBean().getChannelCode())) {
            request.params("public_app_channel", HnAppConfigUtil.getmOpenInstallBean().getChannelCode());
        }else if(!TextUtils.isEmpty(HnUiUtils.getAppMetaData())){
            request.params("public_app_channel", HnUiUtils.getAppMetaData());
        }

        request.params("public_oaid", HnPrefUtils.getString("oaid", ""));
        // 参数中含有token和签名，不写入日志
        HnWriteLogSDCard.writeLog("数据请求数据", "url：" + request.getUrl(), null);
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        // When a Class was given, conversion goes straight through it and the 401 event below is
        // not posted. Otherwise the type comes from the constructor or, failing that, from the
        // first type argument of the anonymous subclass. That subclass must therefore declare a
        // concrete parameter for the cast to ParameterizedType to work.
        if (type == null) {
            if (clazz == null) {
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                JsonConvert<T> convert = new JsonConvert<T>(clazz);
                return convert.convertResponse(response);
            }
        }

        JsonConvert<T> convert = new JsonConvert<T>(type);
        // A 401 only posts TYPE_REFRESH_OFFSET; the body is still converted and returned.
        if (response.code() == 401) {
            EventBus.getDefault().post(new EventBusBean(0, "TYPE_REFRESH_OFFSET", null));
        }
        T t = convert.convertResponse(response);
        return t;

    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);

        // A working connection means the server or link is slow, so the retry message is used;
        // otherwise the user is told the network is disconnected. Both cases pass the HTTP code
        // through.
        if (HnUtils.checkConnectionOk(HnBaseApplication.getContext())) {
            onRequestFailure(response.code(), "当前网络不给力，请稍后重试");

        } else {
            onRequestFailure(response.code(), "网络已断开连接，请检查网络设置");
        }

        if (response.getRawCall() != null && response.getRawCall().request() != null) {
            // The query string is stripped before logging, so the token and signature parameters
            // are not written to the SD-card log.
            HnWriteLogSDCard.writeLog("数据JsonCallback-onError", response.getRawCall().request().method() + " " + response.getRawCall().request().url().newBuilder().query(null).build() + ";;;;" + response.getException().toString());
        } else {
            HnWriteLogSDCard.writeLog("数据JsonCallback-onError", response.getException().toString());
        }
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<T> response) {
        // HTTP 200 alone is not success: for BaseResponseModel bodies, the business code c
        // decides.
        if (response.code() == 200) {
            if(response.body() instanceof BaseResponseModel) {
                BaseResponseModel responseModel = (BaseResponseModel) response.body();
                // The EventBus checks below are independent ifs that run before the final else-if
                // chain, so one code can post an event and still reach onRequestFailure. For
                // example, c 10058 posts User_Not_InThisRoom and Teenagers_Model, then lands in
                // the last else as a failure.
                if(HnServiceErrorUtil.isAccessTokenInvalid(responseModel.getC())){
                    EventBus.getDefault().post(new EventBusBean(0, "LoginFailure", responseModel.getM()));
                }

                if(10031 == responseModel.getC()){
                    EventBus.getDefault().post(new EventBusBean(0, "User_Not_InThisRoom", responseModel));
                }

                // 10057 posts only Teenagers_Model, while 10058 and 10094 also post
                // User_Not_InThisRoom. Teenagers_Model carries c as the event code and the message
                // as payload.
                if(10058 == responseModel.getC() || 10094 == responseModel.getC() || 10057 == responseModel.getC()){
                    if(10058 == responseModel.getC() || 10094 == responseModel.getC()){
                        EventBus.getDefault().post(new EventBusBean(0, "User_Not_InThisRoom", responseModel));
                    }
                        EventBus.getDefault().post(new EventBusBean(responseModel.getC(), "Teenagers_Model", responseModel.getM()));
                }

                if(10044 == responseModel.getC()){
                    EventBus.getDefault().post(new EventBusBean(responseModel.getC(), "-2", responseModel.getM()));
                }

                // Only c 0 is success. c 1000 shows the message as a toast and calls neither
                // callback, and every other code ends in onRequestFailure with c and the server
                // message.
                if (responseModel.getC() == 0) {
                    onRequestSuccess(response.body(), "");
                } else if (1000 == responseModel.getC()) {
                    HnToastUtils.showBottomToast(responseModel.getM());
                } else if (responseModel.getC() == 10054) {
                    // 10054, 10090 and 10091 post a BaseParseModel tagged 17, 20 and 21
                    // respectively before failing.
                    EventBus.getDefault().post(new BaseParseModel(17, responseModel.getM()));
                    onRequestFailure(responseModel.getC(), responseModel.getM());
                } else if (responseModel.getC() == 10090) {
                    EventBus.getDefault().post(new BaseParseModel(20, responseModel.getM()));
                    onRequestFailure(responseModel.getC(), responseModel.getM());
                } else if (responseModel.getC() == 10091) {
                    EventBus.getDefault().post(new BaseParseModel(21, responseModel.getM()));
                    onRequestFailure(responseModel.getC(), responseModel.getM());
                }else if (responseModel.getC() == 10083) {
                    if (!TextUtils.isEmpty(responseModel.getM())) {
                        HnToastUtils.showBottomToast(responseModel.getM());
                    }
                    onRequestFailure(responseModel.getC(), responseModel.getM());
                }else if (10002 == responseModel.getC()) {
                    onRequestFailure(responseModel.getC(), responseModel.getM());
                } else {
                    onRequestFailure(responseModel.getC(), responseModel.getM());
                }
            }else{
                // A body that is not a BaseResponseModel succeeds whenever it is non-null. A null
                // body fails with code 3 and a message chosen by connectivity.
                if (response.body() != null) {
                    onRequestSuccess(response.body(), "");
                } else {
                    if (!HnUtils.checkConnectionOk(HnBaseApplication.getContext())) {
                        onRequestFailure(3, "网络已断开连接，请检查网络设置");
                    } else {
                        onRequestFailure(3, "当前网络不给力，请稍后重试code:" + response.code());
                    }
                }
            }
        } else {//网络异常
            // Other HTTP statuses fail with the status code itself, and the message depends on
            // whether a connection is available.
            if (!HnUtils.checkConnectionOk(HnBaseApplication.getContext())) {
                onRequestFailure(response.code(), "网络已断开连接，请检查网络设置");
            } else {
                onRequestFailure(response.code(), "当前网络不给力，请稍后重试code:" + response.code());
            }
        }
    }

    /**
     * 失败回调
     *
     * @param code
     * @param msg
     */
    public abstract void onRequestFailure(int code, String msg);

    /**
     * 成功回调
     *
     * @param response
     * @param msg
     */
    public abstract void onRequestSuccess(T response, String msg);
}

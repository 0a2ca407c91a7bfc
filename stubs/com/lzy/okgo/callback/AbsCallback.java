// Stand-in for OkGo 3.x (com.lzy.net:okgo, JCenter-only, not served here): only the members this app calls.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Callback of Request.execute. onStart, onSuccess/onError, onFinish and uploadProgress run on the
 * main thread; convertResponse runs on the OkHttp thread that received the response.
 */
public abstract class AbsCallback<T> implements Converter<T> {

    /** Before the call is built, so params and headers added here are sent. */
    public void onStart(Request<T, ? extends Request> request) {
    }

    /** The body was received and converted. */
    public abstract void onSuccess(Response<T> response);

    /** No response, an HTTP 404/5xx, or conversion threw. */
    public void onError(Response<T> response) {
        Throwable e = response.getException();
        if (e != null) Log.w("OkGo", "request failed: " + e, e);
    }

    /** After onSuccess or onError. */
    public void onFinish() {
    }

    /** Progress of sending the request body. */
    public void uploadProgress(Progress progress) {
    }

    /** Progress of reading a response body; only converters that stream to a file report it. */
    public void downloadProgress(Progress progress) {
    }
}

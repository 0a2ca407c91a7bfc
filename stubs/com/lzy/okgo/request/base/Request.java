// Stand-in for OkGo 3.x (com.lzy.net:okgo, JCenter-only, not served here): only the members this app calls.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * An HTTP request being built: url, params, headers, tag, retry count. execute() runs it on
 * OkHttp's dispatcher and reports to an AbsCallback on the main thread.
 *
 * @param <T> the body type the caller expects
 * @param <R> the concrete request type, returned by the chained setters
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected int retryCount;
    /** Params in insertion order; a key may hold several values. */
    protected final LinkedHashMap<String, List<String>> urlParams = new LinkedHashMap<>();
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    /** The callback of the running execute(), for upload progress. */
    protected AbsCallback<?> callback;
    private volatile boolean canceled;

    public Request(String url) {
        this.url = url;
        this.retryCount = OkGo.getInstance().getRetryCount();
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    /** Tag for OkGo.cancelTag. */
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Retries after a socket timeout. */
    public R retryCount(int retryCount) {
        if (retryCount < 0) throw new IllegalArgumentException("retryCount must > 0");
        this.retryCount = retryCount;
        return (R) this;
    }

    /** Sets a header; a null key or value is ignored. */
    public R headers(String key, String value) {
        if (key != null && value != null) headers.put(key, value);
        return (R) this;
    }

    private R put(String key, String value, boolean... isReplace) {
        if (key == null || value == null) return (R) this;
        boolean replace = isReplace == null || isReplace.length == 0 || isReplace[0];
        List<String> values = urlParams.get(key);
        if (values == null || replace) {
            values = new ArrayList<>();
            urlParams.put(key, values);
        }
        values.add(value);
        return (R) this;
    }

    /** Adds a param; by default (isReplace empty or true) it replaces earlier values of the key. */
    public R params(String key, String value, boolean... isReplace) {
        return put(key, value, isReplace);
    }

    public R params(String key, int value, boolean... isReplace) {
        return put(key, String.valueOf(value), isReplace);
    }

    public R params(String key, long value, boolean... isReplace) {
        return put(key, String.valueOf(value), isReplace);
    }

    public R params(String key, float value, boolean... isReplace) {
        return put(key, String.valueOf(value), isReplace);
    }

    public R params(String key, double value, boolean... isReplace) {
        return put(key, String.valueOf(value), isReplace);
    }

    public R params(String key, char value, boolean... isReplace) {
        return put(key, String.valueOf(value), isReplace);
    }

    public R params(String key, boolean value, boolean... isReplace) {
        return put(key, String.valueOf(value), isReplace);
    }

    /** Adds every entry (values as text); null keys or values are skipped. Raw maps are accepted. */
    public R params(Map<?, ?> params, boolean... isReplace) {
        if (params == null) return (R) this;
        for (Map.Entry<?, ?> entry : params.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) continue;
            put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()), isReplace);
        }
        return (R) this;
    }

    /** Builds the OkHttp request from the current url, params and headers. */
    protected abstract okhttp3.Request generateRequest();

    protected okhttp3.Request.Builder newRequestBuilder() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (tag != null) builder.tag(tag);
        return builder;
    }

    /** A new OkHttp call for this request on OkGo's client. */
    public Call getRawCall() {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
    }

    /** Marks a request cancelled before its call was built; OkGo.cancelTag uses it. */
    public void cancel() {
        canceled = true;
    }

    /**
     * Runs the request asynchronously. On the main thread: callback.onStart(this), then the call is
     * built (so params and headers added in onStart are sent) and enqueued. The response is
     * converted on the OkHttp thread with callback.convertResponse, then onSuccess or onError and
     * onFinish are posted to the main thread. The callback's type is not tied to T, as callers mix
     * them.
     */
    public void execute(AbsCallback<?> callback) {
        if (callback == null) throw new NullPointerException("callback == null");
        start(callback);
    }

    private <C> void start(final AbsCallback<C> cb) {
        this.callback = cb;
        OkGo.getInstance().addPending(this);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (canceled) {
                    OkGo.getInstance().removePending(Request.this);
                    return;
                }
                Call call;
                try {
                    cb.onStart((Request<C, ? extends Request>) (Request) Request.this);
                    call = getRawCall();
                } catch (Throwable t) {
                    OkGo.getInstance().removePending(Request.this);
                    cb.onError(Response.<C>error(false, null, null, t));
                    cb.onFinish();
                    return;
                }
                OkGo.getInstance().removePending(Request.this);
                if (canceled) return;
                call.enqueue(new NetCallback<>(cb, retryCount));
            }
        });
    }

    private static final class NetCallback<C> implements Callback {
        private final AbsCallback<C> cb;
        private final int retryCount;
        private int retried;

        NetCallback(AbsCallback<C> cb, int retryCount) {
            this.cb = cb;
            this.retryCount = retryCount;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            if (e instanceof SocketTimeoutException && retried < retryCount && !call.isCanceled()) {
                retried++;
                call.clone().enqueue(this);
                return;
            }
            deliver(call, Response.<C>error(false, call, null, e));
        }

        @Override
        public void onResponse(Call call, okhttp3.Response response) {
            int code = response.code();
            if (code == 404 || code >= 500) {
                response.close();
                deliver(call, Response.<C>error(false, call, response,
                        new IOException("network error! http response code is " + code)));
                return;
            }
            Response<C> result;
            try {
                C body = cb.convertResponse(response);
                result = Response.success(false, body, call, response);
            } catch (Throwable t) {
                result = Response.error(false, call, response, t);
            } finally {
                response.close();
            }
            deliver(call, result);
        }

        private void deliver(final Call call, final Response<C> result) {
            // A cancelled request (OkGo.cancelTag) reports nothing.
            if (call.isCanceled()) return;
            HttpUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (result.getException() == null) cb.onSuccess(result);
                    else cb.onError(result);
                    cb.onFinish();
                }
            });
        }
    }
}

// Stand-in for OkGo 3.x (com.lzy.net:okgo, JCenter-only, not served here): only the members this app calls.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

/** GET: the params go into the query string. */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest() {
        HttpUrl base = url == null ? null : HttpUrl.parse(url);
        if (base == null) throw new IllegalArgumentException("unexpected url: " + url);
        HttpUrl.Builder builder = base.newBuilder();
        for (Map.Entry<String, List<String>> param : urlParams.entrySet()) {
            for (String value : param.getValue()) builder.addQueryParameter(param.getKey(), value);
        }
        return newRequestBuilder().url(builder.build()).get().build();
    }
}

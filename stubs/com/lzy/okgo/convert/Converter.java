// Stand-in for OkGo 3.x (com.lzy.net:okgo, JCenter-only, not served here): only the members this app calls.
package com.lzy.okgo.convert;

/** Turns a raw OkHttp response into the caller's model. Called on the network thread. */
public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}

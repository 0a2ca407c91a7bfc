// Stand-in for OkGo 3.x (com.lzy.net:okgo, JCenter-only, not served here): only the members this app calls.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies kept per host in SharedPreferences ("okgo_cookie"), so they survive restarts until they
 * expire. Each host maps to a set of Set-Cookie strings; a memory copy serves the lookups.
 */
public class SPCookieStore implements CookieStore {

    private static final String SP_NAME = "okgo_cookie";

    private final SharedPreferences prefs;
    /** host -> (name@domain@path -> cookie) */
    private final Map<String, ConcurrentHashMap<String, Cookie>> cookies = new ConcurrentHashMap<>();

    public SPCookieStore(Context context) {
        prefs = context.getApplicationContext() != null
                ? context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                : context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            // Only string-set entries are read. The library's store keeps each host's cookie names
            // and each encoded cookie as plain strings, so cookies that the library itself saved
            // are not loaded here.
            if (!(entry.getValue() instanceof Set)) continue;
            String host = entry.getKey();
            HttpUrl base = HttpUrl.parse("http://" + host + "/");
            if (base == null) continue;
            ConcurrentHashMap<String, Cookie> hostCookies = new ConcurrentHashMap<>();
            for (Object text : (Set<?>) entry.getValue()) {
                Cookie cookie = Cookie.parse(base, String.valueOf(text));
                if (cookie != null && !isExpired(cookie)) hostCookies.put(key(cookie), cookie);
            }
            cookies.put(host, hostCookies);
        }
    }

    private static String key(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain() + "@" + cookie.path();
    }

    private static boolean isExpired(Cookie cookie) {
        return cookie.expiresAt() < System.currentTimeMillis();
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> newCookies) {
        String host = url.host();
        ConcurrentHashMap<String, Cookie> hostCookies = cookies.get(host);
        if (hostCookies == null) {
            hostCookies = new ConcurrentHashMap<>();
            cookies.put(host, hostCookies);
        }
        for (Cookie cookie : newCookies) {
            // An already expired cookie is how a server deletes one.
            if (isExpired(cookie)) hostCookies.remove(key(cookie));
            else hostCookies.put(key(cookie), cookie);
        }
        Set<String> texts = new HashSet<>();
        for (Cookie cookie : hostCookies.values()) texts.add(cookie.toString());
        prefs.edit().putStringSet(host, texts).apply();
    }

    @Override
    public List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        ConcurrentHashMap<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies == null) return result;
        for (Cookie cookie : hostCookies.values()) {
            if (!isExpired(cookie) && cookie.matches(url)) result.add(cookie);
        }
        return result;
    }
}

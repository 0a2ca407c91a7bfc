/*
 * Drives the app to its main screen as user 10001, then hands HnLocationBiz's registered listener
 * two made-up fixes and watches that user's record on the test backend. A fix with an empty city
 * must leave the record's city empty. A fix that names a city must set city, province and district
 * on the record within five seconds. The fixes are dynamic proxies built by fix, so only the
 * getters the code reads carry real values.
 */
package com.hn.library.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bellenor.live.AppHost;
import com.bellenor.live.ConsentedApplication;
import com.google.gson.JsonObject;
import com.tencent.map.geolocation.TencentLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

/**
 * The location update after login: the main screen asks the location SDK for one fix; the fix
 * (delivered here as the SDK would, to the listener the app registered) becomes the user's city.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class LocationTest {
    private final AppHost host = new AppHost();

    @Test
    public void fixAfterLogin_becomesTheUsersCity_aFixWithoutCityIsNotSent() {
        host.toMainScreen("10001");
        JsonObject user = AppHost.backend().userById("10001");
        // Clearing the city first gives the empty-city check something to compare against, and
        // lets the later wait notice the change made by the second fix.
        user.addProperty("user_city", "");
        // The listener is called directly, as the SDK would call it. Here 0 is the Tencent SDK's
        // success error code and the reason is left empty.
        HnLocationBiz.getInsrance().locationListener.onLocationChanged(fix(""), 0, "");
        // The condition never holds, so this call can only end at its 500 ms limit. That gives any
        // upload from the empty-city fix time to reach the backend before the check.
        host.runUntil(() -> false, 500);
        assertEquals("", user.get("user_city").getAsString());
        HnLocationBiz.getInsrance().locationListener.onLocationChanged(fix("杭州市"), 0, "");
        assertTrue(host.runUntil(() -> "杭州市".equals(user.get("user_city").getAsString()), 5000));
        assertEquals("浙江省", user.get("user_province").getAsString());
        assertEquals("西湖区", user.get("user_zone").getAsString());
    }

    private static TencentLocation fix(String city) {
        return (TencentLocation) Proxy.newProxyInstance(TencentLocation.class.getClassLoader(), new Class<?>[]{TencentLocation.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getCity": return city;
                        case "getProvince": return "浙江省";
                        case "getDistrict": return "西湖区";
                        case "getLatitude": return 30.25;
                        case "getLongitude": return 120.15;
                        // Any other getter returns an empty string, a zero or false for
                        // primitives, or null. Returning null for a primitive return type would
                        // make the proxy throw when the value is unboxed.
                        default: return method.getReturnType() == String.class ? "" : method.getReturnType().isPrimitive() ? defaultOf(method.getReturnType()) : null;
                    }
                });
    }

    private static Object defaultOf(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == double.class) return 0d;
        if (type == float.class) return 0f;
        if (type == long.class) return 0L;
        if (type == void.class) return null;
        // An int return type gets 0 here.
        return 0;
    }
}

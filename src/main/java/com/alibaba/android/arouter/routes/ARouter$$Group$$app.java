/*
 * Fills the route map passed to loadInto with the eight pages and the one service of group "app".
 * ARouter$$Root$$app names this class under "app", and that is how the group is reached. Every
 * entry is keyed by its own path, so the key and the path argument must be changed together.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bellenor.live.HnMainActivity;
import com.bellenor.live.ui.account.activity.HnCoinBillActivity;
import com.bellenor.live.ui.account.activity.HnRechargeCoinActivity;
import com.bellenor.live.ui.bindphone.activity.HnBindPhoneHintActivity;
import com.bellenor.live.MainModuleImpl;
import com.bellenor.live.ui.bindphone.activity.HnBindPhoneActivity;
import com.bellenor.live.ui.login.activity.HnLoginActivity;
import com.bellenor.live.ui.setting.activity.HnRealNameActivity;
import com.bellenor.live.ui.setting.activity.HnRealNameStateActivity;

import java.util.Map;

/**
 * The route table of group "app", in the shape arouter-compiler generates from the @Route
 * annotations; HnApplication registers it (through ARouter$$Root$$app) where it initialises ARouter.
 */
public class ARouter$$Group$$app implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Every entry passes null where RouteMeta takes the parameter-type map, so no target field
        // is described here.
        atlas.put("/app/HnMainActivity", RouteMeta.build(RouteType.ACTIVITY, HnMainActivity.class, "/app/HnMainActivity", "app", null, -1, -2147483648));
        // Paths under /main still carry group "app", so they sit in this table and not in a table
        // of their own; the path prefix does not decide the group.
        atlas.put("/main/HnLoginActivity", RouteMeta.build(RouteType.ACTIVITY, HnLoginActivity.class, "/main/HnLoginActivity", "app", null, -1, -2147483648));
        // This is the only PROVIDER in the group. "/main/service" builds MainModuleImpl, the same
        // class that ARouter$$Providers$$app files under the MainModule interface name, so both
        // lookups end at one class.
        atlas.put("/main/service", RouteMeta.build(RouteType.PROVIDER, MainModuleImpl.class, "/main/service", "app", null, -1, -2147483648));
        atlas.put("/main/HnBindPhoneActivity", RouteMeta.build(RouteType.ACTIVITY, HnBindPhoneActivity.class, "/main/HnBindPhoneActivity", "app", null, -1, -2147483648));
        atlas.put("/main/HnRechargeCoinActivity", RouteMeta.build(RouteType.ACTIVITY, HnRechargeCoinActivity.class, "/main/HnRechargeCoinActivity", "app", null, -1, -2147483648));
        atlas.put("/main/HnRealNameActivity", RouteMeta.build(RouteType.ACTIVITY, HnRealNameActivity.class, "/main/HnRealNameActivity", "app", null, -1, -2147483648));
        atlas.put("/main/HnRealNameStateActivity", RouteMeta.build(RouteType.ACTIVITY, HnRealNameStateActivity.class, "/main/HnRealNameStateActivity", "app", null, -1, -2147483648));
        atlas.put("/main/HnBindPhoneHintActivity", RouteMeta.build(RouteType.ACTIVITY, HnBindPhoneHintActivity.class, "/main/HnBindPhoneHintActivity", "app", null, -1, -2147483648));
        atlas.put("/main/HnCoinBillActivity", RouteMeta.build(RouteType.ACTIVITY, HnCoinBillActivity.class, "/main/HnCoinBillActivity", "app", null, -1, -2147483648));
    }
}

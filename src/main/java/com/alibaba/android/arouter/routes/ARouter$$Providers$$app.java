/*
 * Maps a service interface name to the RouteMeta of its implementation.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.bellenor.live.MainModuleImpl;

import java.util.Map;

/**
 * The provider index of module "app", in the shape arouter-compiler generates: each service interface
 * by name, for ARouter.navigation(Class).
 */
public class ARouter$$Providers$$app implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        // The key must follow any rename of com.hn.library.MainModule. Its path and group match
        // the "/main/service" entry in ARouter$$Group$$app.
        providers.put("com.hn.library.MainModule", RouteMeta.build(RouteType.PROVIDER, MainModuleImpl.class, "/main/service", "app", null, -1, -2147483648));
    }
}

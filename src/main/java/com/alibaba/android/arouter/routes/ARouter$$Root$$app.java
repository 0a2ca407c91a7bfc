/*
 * Names each group table of the module: "app" and "extra" map to their classes. Only Class objects
 * are stored, so this method neither instantiates nor loads any group table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The root table of module "app", in the shape arouter-compiler generates: each route group by name.
 */
public class ARouter$$Root$$app implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("app", ARouter$$Group$$app.class);
        routes.put("extra", ARouter$$Group$$extra.class);
    }
}

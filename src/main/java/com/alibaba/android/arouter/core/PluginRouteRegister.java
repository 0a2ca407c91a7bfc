package com.alibaba.android.arouter.core;

import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;

/**
 * What the arouter-register build plugin adds to LogisticsCenter.loadRouterMap(): the generated root
 * tables go straight into the warehouse instead of being found by scanning the APK's dex files, which a
 * JVM host has none of. Like the plugin's code, it runs before ARouter.init ends, and it also registers
 * ARouter's own tables (its interceptor service), which every navigation to an activity goes through.
 */
public class PluginRouteRegister {
    public static void register(IRouteRoot... roots) {
        new ARouter$$Root$$arouterapi().loadInto(Warehouse.groupsIndex);
        new ARouter$$Providers$$arouterapi().loadInto(Warehouse.providersIndex);
        for (IRouteRoot root : roots) {
            root.loadInto(Warehouse.groupsIndex);
        }
    }
}

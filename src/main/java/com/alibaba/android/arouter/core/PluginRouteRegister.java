/*
 * Copies route tables into Warehouse's shared static indexes: root tables write group names into
 * groupsIndex, and provider tables write interface names into providersIndex, each through its own
 * loadInto. Both overloads take varargs, so a call with no tables changes nothing.
 */
package com.alibaba.android.arouter.core;

import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

/**
 * What the arouter-register build plugin adds to LogisticsCenter.loadRouterMap(): the generated root
 * tables go straight into the warehouse instead of being found by scanning the APK's dex files, which a
 * JVM host has none of.
 */
public class PluginRouteRegister {
    public static void register(IRouteRoot... roots) {
        for (IRouteRoot root : roots) {
            root.loadInto(Warehouse.groupsIndex);
        }
    }

    public static void register(IProviderGroup... providers) {
        for (IProviderGroup group : providers) {
            group.loadInto(Warehouse.providersIndex);
        }
    }
}

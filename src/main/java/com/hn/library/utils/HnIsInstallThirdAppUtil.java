/*
 * Checks by package name whether the two payment apps are installed. Both public checks go through
 * one package-manager lookup, and a null context or a package that is not found gives false.
 */
package com.hn.library.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the payment apps the recharge page can hand over to are installed.
 */
public class HnIsInstallThirdAppUtil {

    private static final String WECHAT = "com.tencent.mm";
    private static final String ALIPAY = "com.eg.android.AlipayGphone";

    private HnIsInstallThirdAppUtil() {
    }

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, WECHAT);
    }

    public static boolean checkAliPayInstalled(Context context) {
        return isInstalled(context, ALIPAY);
    }

    private static boolean isInstalled(Context context, String packageName) {
        if (context == null) {
            return false;
        }
        try {
            // Flags 0 asks for no extra package details. Only whether the lookup throws matters
            // here.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

// Stand-in for the Aliyun face verification SDK (com.aliyun.aliyunface, vendor AAR, not on
// Maven): only the members this app calls.
package com.aliyun.aliyunface.api;

import android.content.Context;

public final class ZIMFacadeBuilder {
    private ZIMFacadeBuilder() {
    }

    public static ZIMFacade create(Context context) {
        return new ZIMFacade(context);
    }
}

/*
 * Turns system broadcasts into EventBus events for the rest of the app; it acts only on the
 * actions checked here, so whoever registers it decides which of them arrive.
 */
package com.hn.library.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.hn.library.config.HnConstants;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.writelog.HnWriteLogSDCard;
import com.seldarel.event.EventBusBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络监听广播
 * 当网络状态改变时，记录网络类型并通过EventBus发出通知；屏幕亮起、解锁或熄灭时通知启动websocket服务。
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        HnLogUtils.e("", "NetBroadcastReceiver：NetBroadcastReceiver onReceive");
        // A connectivity change writes the current network type to the SD-card log and posts
        // Network_Change_Hint with code 0 and no payload.
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

            HnWriteLogSDCard.writeLog("网络变化", "网络类型=" + HnNetworkUtils.getNetworkType(), null);

            EventBus.getDefault().post(new EventBusBean(0, HnConstants.EventBus.Network_Change_Hint, null));
        }else if(Intent.ACTION_SCREEN_ON.equals(intent.getAction()) ||
                Intent.ACTION_USER_PRESENT.equals(intent.getAction()) ||
                Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            // Screen on, unlock and screen off all post the same event, so subscribers cannot tell
            // which one occurred.
            EventBus.getDefault().post(new EventBusBean(0, "start_websocket_service", null));
        }
    }
}

/*
 * Posts system notifications, queues in-app alert popups and checks or opens the app's
 * notification settings, all for whichever activity ForegroundActivityManager reports as current.
 * Every public method force-unwraps that activity, so a current activity must exist when it is
 * called. The popup path is a queue: showNotificationDialog appends a message to contentMap, and
 * showAlter takes the head, shows it, and from the alert's lambda clears mNowShowDialog and calls
 * itself again until the queue is empty. A single shared instance comes from getInstance.
 */
package com.bellenor.live.manager

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Looper
import androidx.core.app.NotificationManagerCompat
import com.hn.library.alerter.showAlertWithCustomLayout
import com.seldarel.bean.HnChatFriendMsgBean
import com.bellenor.live.R
import com.bellenor.live.foreground.ForegroundActivityManager
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.JvmStatic

class NotificationControlManager {

    /**
     * True while an alert taken from the queue is being shown. showAlter sets it and its alert
     * lambda clears it, so a new message starts showAlter only when no alert chain is running.
     */
    var mNowShowDialog = false

    /**
     * Supplies notification ids and PendingIntent request codes. incrementAndGet makes the first
     * id 1002, then 1003, and so on, so each notification gets its own id instead of replacing the
     * previous one.
     */
    private val autoIncreament: AtomicInteger = AtomicInteger(1001)

    /**
     * 判断app通知权限是否打开
     */
    fun isOpenNotification(): Boolean {
        val mActivity = ForegroundActivityManager.instance.currentActivity
        val notificationManagerCompat = NotificationManagerCompat.from(mActivity!!)
        val isOpen = notificationManagerCompat.areNotificationsEnabled()
        return isOpen
    }

    fun openNotificationInSys() {
        val mActivity = ForegroundActivityManager.instance.currentActivity!!
        val localIntent = Intent()
        try {
            // Tries the app notification settings screen first. If starting it throws, the catch
            // reuses the same intent, switches the action to the app details screen and sets its
            // data to a package URI.
            localIntent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            localIntent.putExtra("android.provider.extra.APP_PACKAGE", mActivity.packageName)
            localIntent.putExtra("android.provider.extra.CHANNEL_ID", mActivity.applicationInfo.uid)
            localIntent.putExtra("app_package", mActivity.packageName)
            localIntent.putExtra("app_uid", mActivity.applicationInfo.uid)
            mActivity.startActivity(localIntent)
        } catch (e: Exception) {
            e.printStackTrace()
            localIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            localIntent.putExtra("package", mActivity.packageName)
            localIntent.data = Uri.fromParts("package", mActivity.packageName, null)
            mActivity.startActivity(localIntent)
        }
    }


    /**
     * 通知
     *
     * @param title
     * @param content
     * @param cls
     */
    fun notify(title: String, content: String, cls: Class<*>) {
        val mActivity = ForegroundActivityManager.instance.currentActivity
        val intent: Intent
        val notificationManager = mActivity!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        intent = Intent(mActivity, cls)
        val notifyId = autoIncreament.incrementAndGet()
        // Using notifyId as the request code keeps the pending intents of different notifications
        // distinct. FLAG_ONE_SHOT lets each one be sent only once.
        val pendingIntent1 = PendingIntent.getActivity(
            mActivity, notifyId, intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder: Notification.Builder
        // From API 26 (O) a notification needs a channel, so the channel is created on every call,
        // always with the same channelId.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel = NotificationChannel(channelId, description, importance)
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED
            notificationChannel.enableVibration(true)
            notificationChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            notificationManager.createNotificationChannel(notificationChannel)
            builder = Notification.Builder(mActivity, channelId)
                    .setSmallIcon(R.drawable.logo)
                    .setContentIntent(pendingIntent1)
                    .setContentTitle(title)
                    .setContentText(content)
        } else {
            // Before O the builder takes no channel and also gets a large icon decoded from the
            // same logo resource.
            builder = Notification.Builder(mActivity)
                    .setSmallIcon(R.drawable.logo)
                    .setLargeIcon(BitmapFactory.decodeResource(mActivity.resources, R.drawable.logo))
                    .setContentIntent(pendingIntent1)
                    .setContentTitle(title)
                    .setContentText(content)
        }
        val notification = builder.build()
        notificationManager.notify(notifyId, notification)
    }

    interface OnNotificationCallback {
        fun onCallback()
    }

    /**
     * 有新消息提示
     */
    fun showNotificationDialog(
        title: String, content: String,
        filterActivityByClassNameList: List<String?>? = null,
        listener: OnNotificationCallback? = null

    ) {
        val mActivity = ForegroundActivityManager.instance.currentActivity!!
        // When the current activity's simple class name matches any entry, the method returns
        // without queuing anything. A null entry never matches.
        if (filterActivityByClassNameList != null) {
            for (filterClassName in filterActivityByClassNameList) {
                if (mActivity.javaClass.getSimpleName() == filterClassName) {
                    return
                }
            }
        }
        // The message is queued even when the app is inactive or an alert is already showing. It
        // is shown later, when a running chain reaches it or a later call starts showAlter.
        contentMap.add(HnChatFriendMsgBean(title, content, content, content))
        if (ForegroundActivityManager.instance.getActive() == true && !mNowShowDialog) {
            // showAlter touches the UI, so when called off the main thread it is posted to the
            // activity's UI thread.
            if (Thread.currentThread() !== Looper.getMainLooper().thread) {
                mActivity.runOnUiThread { showAlter() }
            } else {
                showAlter()
            }
        }
    }

    private fun showAlter() {
        if (contentMap.isEmpty()) {
            mNowShowDialog = false
            return
        }
        // Removing index 0 shows messages first-in first-out. The flag is set before the alert
        // appears so that calls arriving meanwhile only queue their message.
        val bean = contentMap.removeAt(0)
        mNowShowDialog = true
        val mActivity = ForegroundActivityManager.instance.currentActivity
        mActivity!!.showAlertWithCustomLayout(bean.friendUid, bean.content, "", "") {
            // Clearing the flag and recursing shows the next queued message. Once contentMap is
            // empty, the early return ends the chain and leaves the flag false.
            mNowShowDialog = false
            showAlter()
        }
    }

    /**
     * Pending alert messages in arrival order. showAlter shows each one's friendUid as the alert
     * title and its content as the body.
     */
    private val contentMap: MutableList<HnChatFriendMsgBean> = ArrayList()

    companion object {
        // Channel id and user-visible channel name for the notification channel used on O and
        // later.
        const val channelId = "app"
        const val description = "my application"

        @Volatile
        private var sInstance: NotificationControlManager? = null
        @JvmStatic
        fun getInstance(): NotificationControlManager {
            // Double-checked locking: the unlocked check skips synchronization once the instance
            // exists, the locked check stops two threads from both constructing it, and @Volatile
            // makes the assignment visible to other threads.
            if (sInstance == null) {
                synchronized(NotificationControlManager::class.java) {
                    if (sInstance == null) {
                        sInstance = NotificationControlManager()
                    }
                }
            }
            return sInstance!!
        }
    }
}

/*
 * Base for the call-status pages. onAttach takes the host as both an Activity and an
 * HnCallVoiceController. onCreate reads the config and order from the arguments and sets up the
 * request biz with this page as its listener. The view steps then call the subclass hooks in a
 * fixed order: inflate its layout, run initCallViews on it, and run initData once the view exists.
 * Subclasses reach the call screen through the helper methods here, and the in-call preference
 * flag they set with startHeartBeat is cleared again in onDestroy.
 */
package com.bellenor.live.ui.heartbeat.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.bellenor.live.biz.HnHeartBeatCallBiz
import com.bellenor.live.ui.chat.activity.HnPrivateChatActivity
import com.bellenor.live.ui.heartbeat.activity.HnCallVoiceController
import com.bellenor.live.ui.heartbeat.activity.HnHeartbeatCallVoice
import com.hn.library.base.BaseRequestStateListener
import com.hn.library.config.HnConstants
import com.hn.library.utils.HnPrefUtils
import com.hn.library.utils.HnToastUtils
import com.seldarel.bean.HnAcceptVoiceCallBean
import com.seldarel.bean.HnChatFriendMsgBean
import com.seldarel.model.HnHeartbeatConfigModel
import com.seldarel.model.HnSkillOrderCenterModel

/**
 * The call-status page of a heartbeat (心动) call, shown inside the call screen (which must be a
 * HnCallVoiceController). Arguments: the call's config and the order. The call lasts
 * config.call_countdown seconds; after it ends the page waits auto_end_countdown1 seconds before
 * leaving. The call's pushed events arrive through the screen (HnHeartbeatCallVoice).
 */
abstract class HnCallVoiceFragment : Fragment(), HnHeartbeatCallVoice, BaseRequestStateListener {

    companion object {
        const val ARG_CONFIG = "heartbeat_config"
        const val ARG_ORDER = "heartbeat_order"
    }

    lateinit var mActivity: Activity
    lateinit var mCallVoiceController: HnCallVoiceController
    lateinit var mConfig: HnHeartbeatConfigModel.Config
    lateinit var mPlayWithModel: HnSkillOrderCenterModel.DBean.ListBean
    lateinit var mCallBiz: HnHeartBeatCallBiz
    var mOrderId: String = ""
    var mCallingTime = 0
    var mAutoEndWaitingTime = 0
    var isSuperOrder = false

    abstract fun getCallStatusContentViewId(): Int

    abstract fun initCallViews(callContentView: View)

    abstract fun initData()

    /** The call time is up. */
    abstract fun callEnd()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be an Activity that implements HnCallVoiceController; any other host fails
        // here with a ClassCastException.
        mActivity = context as Activity
        mCallVoiceController = context as HnCallVoiceController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // A missing config falls back to a default Config, but a missing order throws, so the
        // order argument is required.
        mConfig = args.getParcelable(ARG_CONFIG) ?: HnHeartbeatConfigModel.Config()
        mPlayWithModel = args.getParcelable(ARG_ORDER)!!
        mOrderId = mPlayWithModel.release_order_id ?: ""
        mCallingTime = mConfig.call_countdown
        mAutoEndWaitingTime = mConfig.auto_end_countdown1
        // Only order_type "senior" counts as a super order; null or any other value gives the
        // normal look.
        isSuperOrder = "senior" == mPlayWithModel.order_type
        // Uses mActivity, which onAttach has already set because attach always comes before
        // onCreate.
        mCallBiz = HnHeartBeatCallBiz(mActivity)
        mCallBiz.setListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(getCallStatusContentViewId(), container, false)
        // The subclass binds its views before initData runs in onViewCreated, so initData can rely
        // on them.
        initCallViews(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    /** The super order's look: the views are drawn selected. */
    fun skin(vararg views: View) {
        // Every view passed in takes the same state. For example, skin(a, b) selects both for a
        // super order and clears both otherwise.
        views.forEach { it.isSelected = isSuperOrder }
    }

    /** While the call runs the user counts as in a call (no other heartbeat order is taken). */
    fun startHeartBeat() {
        HnPrefUtils.setBoolean(HnConstants.Setting.IS_IN_CALL_VOICE, true)
    }

    fun stopHeartBeatObservable() {
        HnPrefUtils.setBoolean(HnConstants.Setting.IS_IN_CALL_VOICE, false)
    }

    fun showCallVoiceControlContainer(show: Boolean) {
        mCallVoiceController.showCallVoiceControlContainer(show)
    }

    open fun closeCallingDialog() {}

    fun closeDialogFragment(dialog: DialogFragment?) {
        // Dismisses only a dialog that is actually showing, and a null dialog does nothing.
        // dismissAllowingStateLoss also works after the host's state was saved.
        if (dialog?.dialog?.isShowing == true) {
            dialog.dismissAllowingStateLoss()
        }
    }

    fun logoutRoomAndDestroyZGEngine() {
        mCallVoiceController.logoutRoomAndDestroyZGEngine()
    }

    /** 私聊: the conversation with the call's partner. */
    fun goToChatPage() {
        // The chat is opened with the id, avatar and nickname from the order passed in the
        // arguments.
        HnPrivateChatActivity.luncher(mActivity, HnChatFriendMsgBean(mPlayWithModel.user_id,
                mPlayWithModel.user_avatar, mPlayWithModel.user_nickname))
    }

    /**
     * Integer division truncates, so 90 seconds gives 1 and 59 gives 0.
     */
    fun calculateMinute(seconds: Int): Int = seconds / 60

    override fun onConnectionSuccess(bean: HnAcceptVoiceCallBean?) {}

    override fun onAgainConnectionSuccess(callBean: HnSkillOrderCenterModel.DBean.ListBean?) {}

    open fun onHangUpSuccess() {}

    override fun requesting() {}

    override fun requestSuccess(type: String, response: String, obj: Any) {}

    override fun requestFail(type: String, code: Int, msg: String?) {
        HnToastUtils.showToastShort(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the in-call flag whenever this page is destroyed, so it does not stay set after
        // the page goes away.
        stopHeartBeatObservable()
    }
}

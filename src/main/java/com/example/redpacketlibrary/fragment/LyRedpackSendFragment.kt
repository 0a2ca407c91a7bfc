/*
 * Builds the screen where a user sets up a red packet for a chat room and posts it to the server.
 * The user enters an amount, a packet count and an optional message, and picks a countdown delay
 * and a claim condition. newInstance stores the room arguments, initView reads them, and initData
 * picks the amount and count limits and wires the listeners. Every edit to the amount or count
 * runs setTopHint, which checks both fields and enables or disables the send button; amount edits
 * also run setServeCoin to show the fee and the total. The send click checks the fields again and
 * calls send, which sends the two picked models along with the fields.
 */
package com.example.redpacketlibrary.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.coorchice.library.SuperTextView
import com.example.redpacketlibrary.R
import com.example.redpacketlibrary.bean.ConditionModel
import com.example.redpacketlibrary.bean.CountDownTimeModel
import com.example.redpacketlibrary.dialog.RedpacketConditionDialog
import com.example.redpacketlibrary.dialog.RedpacketCountDownTimeDialog
import com.hn.library.base.BaseFragment
import com.hn.library.config.NetConstant
import com.hn.library.control.HnAppConfigUtil
import com.hn.library.control.HnUserControl
import com.hn.library.dialog.CommDialog
import com.hn.library.ext.onClick
import com.hn.library.okgocallback.HnHashMap
import com.hn.library.okgocallback.JsonCallback
import com.hn.library.utils.HnToastUtils
import com.hn.library.utils.HnUiUtils
import com.hn.library.utils.HnUtils
import com.lzy.okgo.OkGo
import com.noober.background.BackgroundLibrary
import com.noober.background.drawable.DrawableCreator
import com.calnotix.chatui.util.ChatUiUtils
import com.seldarel.model.BaseResponseModel

class LyRedpackSendFragment : BaseFragment() {

    companion object {

        /**
         * The values go into the fragment's arguments Bundle rather than fields, so the fragment
         * can be recreated with them. "roomNum" is only shown in the member-count label, and isAll
         * switches on the larger limits and the "all" get_type.
         */
        fun newInstance(roomId: String, roomNum: String, isAll: Boolean): Fragment {
            val bundle = Bundle()
            val fragment = LyRedpackSendFragment()
            bundle.putString("roomId", roomId)
            bundle.putString("roomNum", roomNum)
            bundle.putBoolean("isAll", isAll)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set in initView from the arguments, falling back to "0" when no roomId was passed, and sent
     * as room_id.
     */
    var mRoomId: String? = null
    /**
     * These four limits drive the input hints, setTopHint and the send-click checks. initData
     * raises mMinCoin and mMaxNum when mIsAll is set, so any code reading them must run after
     * that.
     */
    var mMaxCoin = 500000
    var mMinCoin = 100
    var mMaxNum = 200
    var mMinNum = 1
    var mIsAll = false
    /**
     * Starts as the last entry of the countdown dialog's shared list, so that list must not be
     * empty when the fragment is built. The dialog callback replaces it, and send reads its
     * getTime() as start_time.
     */
    var mSelectTimeModel: CountDownTimeModel =
        RedpacketCountDownTimeDialog.mDataList[RedpacketCountDownTimeDialog.mDataList.size - 1]
    /**
     * Starts as the last entry of the condition dialog's list, which must be non-empty. send
     * treats getValue() == 1 as the seat condition.
     */
    var mSelectConditionModel: ConditionModel =
        RedpacketConditionDialog.mDataList[RedpacketConditionDialog.mDataList.size - 1]

    override fun getContentViewId(): Int = R.layout.fragment_send_redpack

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        // mIsAll is read here so that initData can choose the limits from it.
        mIsAll = arguments?.getBoolean("isAll", false) ?: false
        mRoomId = arguments?.getString("roomId") ?: "0"
        BackgroundLibrary.inject(mActivity)
    }

    override fun onResume() {
        super.onResume()

        // The balance is refreshed on every resume, so it shows any recharge made in the recharge
        // screen this fragment opens. The null check skips the update when the view is not found.
        if (findViewById<TextView>(R.id.mTvHaveCoin) != null) {
            findViewById<TextView>(R.id.mTvHaveCoin).text =
                "${HnAppConfigUtil.getCoinName()}余额${HnUserControl.getInstance().userCoin}"
        }
        
    }

    override fun initData() {
        // Both branches hide the send-time label, so only the limits differ. With isAll the hints
        // read "20000-500000" and "1-500"; otherwise they read "100-500000" and "1-200".
        if (mIsAll){
            mMinCoin = 20000
            mMaxNum = 500
            findViewById<TextView>(R.id.mTvSendTime).visibility = View.GONE
        }else{
            findViewById<TextView>(R.id.mTvSendTime).visibility = View.GONE
        }

        findViewById<EditText>(R.id.mEtCoin).hint = "$mMinCoin-$mMaxCoin"
        findViewById<EditText>(R.id.mEtNum).hint = "$mMinNum-$mMaxNum"

        //初始化服务费
        setServeCoin(0)

        // The top hint stays hidden until an edit in setTopHint finds a problem.
        findViewById<TextView>(R.id.mTvTopHint).visibility = View.INVISIBLE

        findViewById<TextView>(R.id.mTvCoinName1).text = "${HnAppConfigUtil.getCoinName()}金额"
        findViewById<TextView>(R.id.mTvCoinName2).text = HnAppConfigUtil.getCoinName()
        findViewById<TextView>(R.id.mTvCoinName3).text = HnAppConfigUtil.getCoinName()
        findViewById<TextView>(R.id.mTvUserNum).text = "当前聊天室${arguments?.getString("roomNum")}人"
        findViewById<TextView>(R.id.mTvRecharge).setOnClickListener {
            //进入充值页面
            ARouter.getInstance().build("/main/HnRechargeCoinActivity","app").navigation()
        }

        // Tapping the outer container hides the soft keyboard for all three text fields at once.
        findViewById<LinearLayout>(R.id.mLlClick).setOnClickListener {
            HnUtils.hideSoftInputFrom(mActivity,
                findViewById<EditText>(R.id.mEtCoin),
                findViewById<EditText>(R.id.mEtNum),
                findViewById<EditText>(R.id.mEtRemark)
            )
        }

        // These labels are built after the limits are adjusted, so in all mode they show 20000
        // rather than 100.
        findViewById<TextView>(R.id.mTvMinAmout).text = "*钻石金额最小为【${mMinCoin}】"
        findViewById<TextView>(R.id.mTvMinNum).text = "*红包个数最小为【${mMinNum}】"

        //监听每次改变钻石
        findViewById<EditText>(R.id.mEtCoin).addTextChangedListener(object : TextWatcher {
            // Each amount edit checks the amount together with the current count. It then updates
            // the fee, treating text that is not a number or does not fit in an Int as 0.
            override fun afterTextChanged(s: Editable?) {
                setTopHint(s.toString(), findViewById<EditText>(R.id.mEtNum).text.toString())
                if (TextUtils.isEmpty(s)) {
                    setServeCoin(0)
                } else {
                    setServeCoin(s.toString().toIntOrNull() ?: 0)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        //发红包金额输入框
        findViewById<EditText>(R.id.mEtCoin).setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // Every field uses the same focus pattern: the lighter fill while focused and the
                // darker fill otherwise, applied to the field's container row.
                val build = DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor("#FF3E4252"))
                    .build()
                findViewById<LinearLayout>(R.id.mLlCoins).background = build
            } else {
                val build = DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor("#FF2D2D3B"))
                    .build()
                findViewById<LinearLayout>(R.id.mLlCoins).background = build
            }
        }

        //监听个数变化
        findViewById<EditText>(R.id.mEtNum).addTextChangedListener(object : TextWatcher {
            // Each count edit checks the current amount together with the new count. The unit
            // label turns white when the count has content and gray when it is blank.
            override fun afterTextChanged(s: Editable?) {
                setTopHint(findViewById<EditText>(R.id.mEtCoin).text.toString(), s.toString())

                if (s.toString().trim().isBlank()) {
                    findViewById<TextView>(R.id.mTvUnit)
                        .setTextColor(ContextCompat.getColor(mActivity, R.color.comm_text_color_gray_888A95))
                } else {
                    findViewById<TextView>(R.id.mTvUnit)
                        .setTextColor(ContextCompat.getColor(mActivity, R.color.white))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        //红包个数输入框
        findViewById<EditText>(R.id.mEtNum).setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                val build = DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor("#FF3E4252"))
                    .build()
                findViewById<LinearLayout>(R.id.mLlRedPacketNum).background = build
            } else {
                val build = DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor("#FF2D2D3B"))
                    .build()
                findViewById<LinearLayout>(R.id.mLlRedPacketNum).background = build
            }
        }
        //留言输入框
        findViewById<EditText>(R.id.mEtRemark).setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                val build = DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor("#FF3E4252"))
                    .build()
                findViewById<EditText>(R.id.mEtRemark).background = build
            } else {
                val build = DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor("#FF2D2D3B"))
                    .build()
                findViewById<EditText>(R.id.mEtRemark).background = build
            }
        }
        //监听红包倒计时焦点
        findViewById<EditText>(R.id.mEtCountDownTime).setOnFocusChangeListener { view, isFocus ->
            if (isFocus) {
                // Focusing the countdown field opens its picker as well as highlighting the row,
                // so moving focus onto the field is enough to show the dialog.
                val build = DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor("#FF3E4252"))
                    .build()
                findViewById<LinearLayout>(R.id.mLlCountDownTime).background = build
                showCountDownTimeDialog()
            } else {
                val build = DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor("#FF2D2D3B"))
                    .build()
                findViewById<LinearLayout>(R.id.mLlCountDownTime).background = build
            }
        }
        //监听领取条件焦点
        findViewById<EditText>(R.id.mEtCondition).setOnFocusChangeListener { view, isFocus ->
            if (isFocus) {
                val build = DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor("#FF3E4252"))
                    .build()
                findViewById<LinearLayout>(R.id.mLlCondition).background = build
                showConditionDialog()
            } else {
                val build = DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor("#FF2D2D3B"))
                    .build()
                findViewById<LinearLayout>(R.id.mLlCondition).background = build
            }
        }
        //点击红包倒计时
        findViewById<EditText>(R.id.mEtCountDownTime).onClick {
            showCountDownTimeDialog()
            findViewById<EditText>(R.id.mEtCountDownTime).requestFocus()
        }
        // A tap on the row only moves focus to the field, and the focus listener then opens the
        // picker.
        findViewById<LinearLayout>(R.id.mLlCountDownTime).onClick {
            findViewById<EditText>(R.id.mEtCountDownTime).requestFocus()
        }
        // Shows the default countdown choice before the user picks anything.
        findViewById<EditText>(R.id.mEtCountDownTime).setText(mSelectTimeModel.getDisplayTime())
        //点击领取条件
        findViewById<LinearLayout>(R.id.mLlCondition).onClick {
            findViewById<EditText>(R.id.mEtCondition).requestFocus()
        }
        findViewById<EditText>(R.id.mEtCondition).onClick {
            showConditionDialog()
            findViewById<EditText>(R.id.mEtCondition).requestFocus()
        }
        // Shows the default condition choice before any pick.
        findViewById<EditText>(R.id.mEtCondition).setText(mSelectConditionModel.getDisplay())
        // The click checks the same rules as setTopHint, in this order: tourist account, minimum
        // amount, maximum amount, balance, minimum count, maximum count. Each failure stops at the
        // first message.
        findViewById<SuperTextView>(R.id.mTvSend).onClick {
            // Tourist users are sent to the phone-binding screen before any field is checked.
            if (HnUserControl.getInstance().isTouristUser) {
                ARouter.getInstance().build("/main/HnBindPhoneHintActivity", "app").navigation()
                return@onClick
            }

            if (TextUtils.isEmpty(findViewById<EditText>(R.id.mEtCoin).text.toString())
                || Integer.parseInt(findViewById<EditText>(R.id.mEtCoin).text.toString()) < mMinCoin
            ) {
                HnToastUtils.showToastShort("钻石金额最小为$mMinCoin")
                return@onClick
            }

            if (Integer.parseInt(findViewById<EditText>(R.id.mEtCoin).text.toString()) > mMaxCoin) {
                HnToastUtils.showToastShort("钻石金额最大为$mMaxCoin")
                return@onClick
            }

            // The balance is checked against the raw amount string. In the dialog that appears,
            // the right button opens recharge and the left button does nothing.
            if (!HnUserControl.getInstance()
                    .userCoinEnough(findViewById<EditText>(R.id.mEtCoin).text.toString())
            ) {
                //钻石不够
                CommDialog.newInstance(mActivity)
                    .setClickTwoListener(object : CommDialog.TwoSelDialog {
                        override fun leftClick() {

                        }

                        override fun rightClick() {
                            //点击充值
                            ARouter.getInstance().build("/main/HnRechargeCoinActivity", "app")
                                .navigation()
                        }

                    })
                    .setContent(HnUiUtils.getString(R.string.user_coin_not_enough))
                    .showDialog()
                return@onClick
            }
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.mEtNum).text.toString())
                || Integer.parseInt(findViewById<EditText>(R.id.mEtNum).text.toString()) < mMinNum
            ) {
                HnToastUtils.showToastShort("红包个数不得小于$mMinNum")
                return@onClick
            }

            if (Integer.parseInt(findViewById<EditText>(R.id.mEtNum).text.toString()) > mMaxNum) {
                HnToastUtils.showToastShort("红包个数最大为$mMaxNum")
                return@onClick
            }
            // Only the amount, count and message are passed in. The fee shown by setServeCoin is
            // not sent, and send reads the picked countdown and condition from the fields.
            send(
                findViewById<EditText>(R.id.mEtCoin).text.toString(),
                findViewById<EditText>(R.id.mEtNum).text.toString(),
                findViewById<EditText>(R.id.mEtRemark).text.toString()
            )
        }

        //保存键盘高度
        ChatUiUtils.saveKeyboardHeight(mActivity)

    }

    /**
     * 显示倒计时选择框
     */
    fun showCountDownTimeDialog() {
        // When the fragment manager is null no dialog is shown. The current choice is handed to
        // the dialog, and the callback stores the new pick and updates the field text.
        val fragmentManager = fragmentManager
        if (fragmentManager != null) {
            RedpacketCountDownTimeDialog.newInstance()
                .setOnSelectItemListener {
                    mSelectTimeModel = it
                    findViewById<EditText>(R.id.mEtCountDownTime).setText(it.getDisplayTime())
                }
                .setSelectedModel(mSelectTimeModel)
                .show(fragmentManager, "")
        }
    }

    /**
     * 显示条件选择框
     */
    fun showConditionDialog() {
        // Follows the same steps as showCountDownTimeDialog, for the claim condition and its
        // display text.
        val fragmentManager = fragmentManager
        if (fragmentManager != null) {
            RedpacketConditionDialog.newInstance()
                .setOnSelectItemListener {
                    mSelectConditionModel = it
                    findViewById<EditText>(R.id.mEtCondition).setText(it.getDisplay())
                }
                .setSelectedModel(mSelectConditionModel)
                .show(fragmentManager, "")
        }
    }

    /**
     * 根据钻石数量设置服务费
     */
    fun setServeCoin(coin: Int) {
        // The fee uses integer arithmetic that rounds down, with the config rate divided by 100.
        // For example, coin 1000 at rate 5 gives 5000 / 100 = 50, and coin 150 at rate 3 gives 450
        // / 100 = 4.
        var needServe: Int = coin * HnAppConfigUtil.getRedpacketRate() / 100
        findViewById<TextView>(R.id.mTvNeedServe).text = String.format(
            getString(
                R.string.redpacker_serve_num
            ), needServe.toString(), HnAppConfigUtil.getCoinName()
        )

        //实际发送钻石
        findViewById<TextView>(R.id.mTvNeedCoin).text = (needServe + coin).toString()
    }


    /**
     * 发送红包
     * money：需要发送的钻石
     * list_count : 红包个数
     * content : 文字
     */
    fun send(coin: String, num: String, content: String) {
        val hashMap = HnHashMap()
        // An empty message is replaced by a fixed default greeting, so the content param is never
        // empty.
        if (TextUtils.isEmpty(content)) {
            hashMap["content"] = "恭喜发财，大吉大利"
        } else {
            hashMap["content"] = content
        }
        hashMap["money"] = coin
        hashMap["room_id"] = mRoomId
        // In all mode, get_type is always "all" and the condition reaches the server only through
        // on_seat. Otherwise the condition picks get_type: a value of 1 gives "seat" and any other
        // value gives "room". For example, all mode with value 1 sends get_type "all" and on_seat
        // "Y".
        val value: Int = mSelectConditionModel.getValue()
        val isSeat = value == 1
        if (mIsAll) {
            hashMap["get_type"] = "all"
        } else {
            if (isSeat) {
                hashMap["get_type"] = "seat"
            } else {
                hashMap["get_type"] = "room"
            }
        }
        hashMap["list_count"] = num
        // The delay comes from the picked countdown model, written out as a string.
        hashMap["start_time"] = "${mSelectTimeModel.getTime()}"
        if (mIsAll && isSeat) {
            hashMap["on_seat"] = "Y"
        }else{
            hashMap["on_seat"] = "N"
        }

        // The request runs asynchronously. Both callbacks return early when mActivity is null, so
        // nothing is touched after the fragment has lost its activity.
        OkGo.post<BaseResponseModel>(NetConstant.setHttpUrl("/live/redenvelopet/sendRedEnvelopeT"))
            .params(hashMap)
            .execute(object : JsonCallback<BaseResponseModel>() {

                override fun onRequestSuccess(model: BaseResponseModel?, response: String) {
                    if (mActivity == null) {
                        return
                    }
                    HnToastUtils.showToastShort("发送成功")
                    // A successful send closes the whole hosting activity, not just this fragment.
                    mActivity.finish()
                }

                override fun onRequestFailure(errCode: Int, msg: String) {
                    if (mActivity == null) {
                        return
                    }
                    if (10054 == errCode) {
                        HnToastUtils.showToastShort(msg)
                        return
                    }
                    HnToastUtils.showToastShort(msg)
                }
            })
    }

    /**
     * 设置顶部提示信息
     */
    fun setTopHint(coin: String, num: String) {

        // Any parse failure, such as non-digit text or a number beyond Int range, falls to the
        // catch block. The checks run in order: empty amount, amount minimum and maximum, balance,
        // empty count, count minimum and maximum, and per-packet amount. The first failure shows
        // its hint, gives the button the dark fill, disables it and returns.
        try {
            // While the amount is empty, the button stays disabled and only count problems can
            // show a hint.
            if (TextUtils.isEmpty(coin)) {
                if (TextUtils.isEmpty(num)) {
                    findViewById<TextView>(R.id.mTvTopHint).visibility = View.INVISIBLE
                } else if (Integer.parseInt(num) < mMinNum) {
                    findViewById<TextView>(R.id.mTvTopHint).text = "红包个数不得小于$mMinNum"
                    findViewById<TextView>(R.id.mTvTopHint).visibility = View.VISIBLE
                } else if (Integer.parseInt(num) > mMaxNum) {
                    findViewById<TextView>(R.id.mTvTopHint).text = "红包个数最大为$mMaxNum"
                    findViewById<TextView>(R.id.mTvTopHint).visibility = View.VISIBLE
                }

                findViewById<SuperTextView>(R.id.mTvSend).setSolid(ContextCompat.getColor(mActivity, R.color.comm_bg_2D2D3B))
                findViewById<SuperTextView>(R.id.mTvSend).isEnabled = false
                return
            }

            if (Integer.parseInt(coin) < mMinCoin) {
                findViewById<TextView>(R.id.mTvTopHint).text = "钻石金额最小为$mMinCoin"
                findViewById<TextView>(R.id.mTvTopHint).visibility = View.VISIBLE

                findViewById<SuperTextView>(R.id.mTvSend).setSolid(ContextCompat.getColor(mActivity, R.color.comm_bg_2D2D3B))
                findViewById<SuperTextView>(R.id.mTvSend).isEnabled = false
                return
            }

            if (Integer.parseInt(coin) > mMaxCoin) {
                findViewById<TextView>(R.id.mTvTopHint).text = "钻石金额最大为$mMaxCoin"
                findViewById<TextView>(R.id.mTvTopHint).visibility = View.VISIBLE

                findViewById<SuperTextView>(R.id.mTvSend).setSolid(ContextCompat.getColor(mActivity, R.color.comm_bg_2D2D3B))
                findViewById<SuperTextView>(R.id.mTvSend).isEnabled = false
                return
            }

            // The balance check runs before any count check, so a low balance hides count errors
            // until it is resolved.
            if (!HnUserControl.getInstance().userCoinEnough(coin)) {
                findViewById<TextView>(R.id.mTvTopHint).setText(R.string.user_coin_not_enough)
                findViewById<TextView>(R.id.mTvTopHint).visibility = View.VISIBLE

                findViewById<SuperTextView>(R.id.mTvSend).setSolid(ContextCompat.getColor(mActivity, R.color.comm_bg_2D2D3B))
                findViewById<SuperTextView>(R.id.mTvSend).isEnabled = false
                return
            }

            // A valid amount with no count hides the hint but still keeps the button disabled.
            if (TextUtils.isEmpty(num)) {
                findViewById<TextView>(R.id.mTvTopHint).visibility = View.INVISIBLE

                findViewById<SuperTextView>(R.id.mTvSend).setSolid(ContextCompat.getColor(mActivity, R.color.comm_bg_2D2D3B))
                findViewById<SuperTextView>(R.id.mTvSend).isEnabled = false
                return
            }


            if (Integer.parseInt(num) < mMinNum) {
                findViewById<TextView>(R.id.mTvTopHint).text = "红包个数不得小于$mMinNum"
                findViewById<TextView>(R.id.mTvTopHint).visibility = View.VISIBLE

                findViewById<SuperTextView>(R.id.mTvSend).setSolid(ContextCompat.getColor(mActivity, R.color.comm_bg_2D2D3B))
                findViewById<SuperTextView>(R.id.mTvSend).isEnabled = false
                return
            }

            if (Integer.parseInt(num) > mMaxNum) {
                findViewById<TextView>(R.id.mTvTopHint).text = "红包个数最大为$mMaxNum"
                findViewById<TextView>(R.id.mTvTopHint).visibility = View.VISIBLE
                findViewById<SuperTextView>(R.id.mTvSend).setSolid(ContextCompat.getColor(mActivity, R.color.comm_bg_2D2D3B))
                findViewById<SuperTextView>(R.id.mTvSend).isEnabled = false
                return
            }

            //一个红包金额不能小于1
            if (Integer.parseInt(coin) / Integer.parseInt(num) < 1) {
                findViewById<TextView>(R.id.mTvTopHint).text = "单个红包钻石金额不得小于1"
                findViewById<TextView>(R.id.mTvTopHint).visibility = View.VISIBLE
                findViewById<SuperTextView>(R.id.mTvSend).setSolid(ContextCompat.getColor(mActivity, R.color.comm_bg_2D2D3B))
                findViewById<SuperTextView>(R.id.mTvSend).isEnabled = false
                return
            }

            if (!TextUtils.isEmpty(coin) && !TextUtils.isEmpty(num)) {
                // Every check has passed: the hint is hidden, and the button is enabled with the
                // red fill and white text. The disabling branches change only the fill, not the
                // text color.
                findViewById<TextView>(R.id.mTvTopHint).visibility = View.INVISIBLE
                findViewById<SuperTextView>(R.id.mTvSend).isEnabled = true
                findViewById<SuperTextView>(R.id.mTvSend).setSolid(
                    ContextCompat.getColor(
                        mActivity,
                        R.color.comm_text_color_red_FFFE2B54
                    )
                )
                findViewById<SuperTextView>(R.id.mTvSend).setTextColor(ContextCompat.getColor(mActivity, R.color.white))
            }
        } catch (e: Exception) {
            // Reached when either field holds text that parseInt rejects. The button is disabled,
            // and the hint keeps whatever state it had.
            findViewById<SuperTextView>(R.id.mTvSend).setSolid(ContextCompat.getColor(mActivity, R.color.comm_bg_2D2D3B))
            findViewById<SuperTextView>(R.id.mTvSend).isEnabled = false
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<EditText>(R.id.mEtNum)?.addTextChangedListener(null)
        findViewById<EditText>(R.id.mEtCoin)?.addTextChangedListener(null)
    }

}

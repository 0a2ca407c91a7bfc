/*
 * Screen for sending a coin red packet to one other user in a private chat. The amount field
 * drives the screen: each edit recomputes the fee and total through setServeCoin, and setTopHint
 * shows a hint and enables or greys out the send button. A click rechecks the same rules, then
 * send posts the amount to the server. Only after the server accepts it does sendRedpacketMessage
 * push a red-packet IM message to the peer and report the outcome on the private_send_redpacket
 * bus key. The target user comes from the intent extras that luncher puts in.
 */
package com.example.redpacketlibrary.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.Checkable
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.coorchice.library.SuperTextView
import com.example.redpacketlibrary.R
import com.hn.library.base.BaseActivity
import com.hn.library.config.NetConstant
import com.hn.library.control.HnAppConfigUtil
import com.hn.library.control.HnUserControl
import com.hn.library.dialog.CommDialog
import com.hn.library.ext.getLastClickTime
import com.hn.library.ext.setLastClickTime
import com.hn.library.livedatabus.LiveDataBus
import com.hn.library.okgocallback.HnHashMap
import com.hn.library.okgocallback.JsonCallback
import com.hn.library.utils.HnToastUtils
import com.hn.library.utils.HnUiUtils
import com.hn.library.utils.HnUtils
import com.lzy.okgo.OkGo
import com.calnotix.chatui.enity.IMMessageImpl
import com.calnotix.chatui.enity.MessageBuilder
import com.calnotix.chatui.enity.MessageInfo
import com.calnotix.chatui.imsdk.ChatSendMessageUtil
import com.calnotix.chatui.util.ChatUiUtils
import com.seldarel.event.EventBusBean
import com.seldarel.model.BaseResponseModel
import com.tencent.imsdk.v2.V2TIMMessage
import kotlinx.android.synthetic.main.activity_send_pri_redpack.*

class LyRedpackSendPriActivity : BaseActivity() {

    // Peer identity read from the intent in onCreateNew; the id is both the server's to_user_id
    // and the IM recipient, and all three fill the message's toUser.
    var mOtherUserId: String? = null
    var mOtherUserName: String? = null
    var mOtherUserAvatar: String? = null
    // Inclusive bounds on the amount, shared by the input hint ("100-500000"), setTopHint and the
    // click checks.
    var mMaxCoin: Int = 500000
    var mMinCoin: Int = 100

    override fun getContentViewId(): Int = R.layout.activity_send_pri_redpack

    override fun onCreateNew(savedInstanceState: Bundle?) {
        setShowTitleBar(true)
        setTitle(R.string.send_redpacket)
        setShowBack(true)
        setToolbarColor(R.color.comm_text_color_order_price)
        mBack.setImageResource(R.drawable.icon_white_back)
        setColorStatue(R.color.comm_text_color_order_price, false)
        mTitle.setTextColor(ContextCompat.getColor(this, R.color.white))
        mOtherUserId = intent.getStringExtra("otherUserId")
        mOtherUserName = intent.getStringExtra("otherUserName")
        mOtherUserAvatar = intent.getStringExtra("otherUserAvatar")
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the balance line on every resume, so it shows a top-up made on the recharge
        // screen opened from mTvRecharge; the text is set only when the view is found.
        if (findViewById<TextView>(R.id.mTvHaveCoin) != null)
            mTvHaveCoin.text = HnAppConfigUtil.getCoinName() + "余额" + HnUserControl.getInstance().userCoin
    }

    override fun getInitData() {
        mEtCoin.hint = "${mMinCoin}-${mMaxCoin}"
        // Shows a fee and total of zero before anything is typed.
        setServeCoin(0)
        mTvTopHint.visibility = View.INVISIBLE

        mTvCoinName1.text = "${HnAppConfigUtil.getCoinName()}金额"
        mTvCoinName2.text = HnAppConfigUtil.getCoinName()
        mTvCoinName3.text = HnAppConfigUtil.getCoinName()

        mTvRecharge.setOnClickListener { ARouter.getInstance().build("/main/HnRechargeCoinActivity", "app").navigation() }

        // Tapping the background closes the keyboard for both input fields.
        mLlClick.setOnClickListener { HnUtils.hideSoftInputFrom(this, mEtCoin, mEtRemark) }

        mEtCoin.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                setTopHint(s.toString())
                // Blank, non-numeric or out-of-Int text counts as 0 here, so the fee line never
                // throws; setTopHint decides the button state for those cases.
                if (TextUtils.isEmpty(s)) setServeCoin(0) else setServeCoin(s.toString().toIntOrNull() ?: 0)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        mTvSend.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val now = System.currentTimeMillis()
                // ignore repeated clicks within one second
                if (now - (v as SuperTextView).getLastClickTime() > 1000L || v is Checkable) {
                    v.setLastClickTime(now)
                    // Tourist accounts are sent to the phone-binding screen and nothing is sent.
                    if (HnUserControl.getInstance().isTouristUser()) {
                        ARouter.getInstance().build("/main/HnBindPhoneHintActivity", "app").navigation()
                        return
                    }

                    // These checks repeat setTopHint's rules in the same order, so the click path
                    // validates on its own rather than trusting the button state.
                    if (TextUtils.isEmpty(mEtCoin.text.toString()) || mEtCoin.text.toString().toInt() < mMinCoin) {
                        HnToastUtils.showToastShort("钻石金额最小为${mMinCoin}")
                        return
                    }

                    if (mEtCoin.text.toString().toInt() > mMaxCoin) {
                        HnToastUtils.showToastShort("钻石金额最大为${mMaxCoin}")
                        return
                    }

                    // A short balance opens a dialog whose right button goes to recharge; the left
                    // button only closes it.
                    if (!HnUserControl.getInstance().userCoinEnough(mEtCoin.text.toString())) {
                        CommDialog.newInstance(this@LyRedpackSendPriActivity)
                                .setClickTwoListener(object : CommDialog.TwoSelDialog {
                                    override fun rightClick() {
                                        ARouter.getInstance().build("/main/HnRechargeCoinActivity", "app").navigation()
                                    }

                                    override fun leftClick() {}
                                })
                                .setContent(HnUiUtils.getString(R.string.user_coin_not_enough))
                                .showDialog()
                        return
                    }
                    // Disabled before the request so a second tap cannot send twice; only the
                    // failure callback turns it back on, because success finishes the screen.
                    mTvSend.isEnabled = false
                    send(mEtCoin.text.toString(), mEtRemark.text.toString())
                }
            }
        })
        ChatUiUtils.saveKeyboardHeight(this)
    }

    /**
     * 设置手续费
     */
    fun setServeCoin(coin: Int) {
        // The fee is an integer percentage of the amount, truncated: with a rate of 5, an amount
        // of 1000 gives 50 and a total of 1050, while 150 gives 750/100 = 7.
        val serveCoin = coin * HnAppConfigUtil.getPrivateRedpacketRate() / 100
        mTvNeedServe.text = String.format(getString(R.string.redpacker_serve_num), serveCoin.toString(), HnAppConfigUtil.getCoinName())
        mTvNeedCoin.text = (serveCoin + coin).toString()
    }

    fun send(coin: String, content: String) {

        // The progress state started here is ended by done() in both callbacks unless the screen
        // is already finishing.
        showDoing("", null)
        val map = HnHashMap()
        // An empty remark is replaced with a default greeting, and this same map value later
        // becomes the IM message text.
        if (TextUtils.isEmpty(content))
            map["content"] = "恭喜发财,大吉大利"
        else map["content"] = content
        map["money"] = coin
        map["to_user_id"] = mOtherUserId
        OkGo.post<String>(NetConstant.setHttpUrl("/live/redenvelopet/sendChat"))
            .params(map)
            .execute(object : JsonCallback<BaseResponseModel>() {
                override fun onRequestSuccess(model: BaseResponseModel?, response: String) {
                    //发送消息
                    map["content"]?.let {
                        sendRedpacketMessage(it, coin, "normal")
                    }
                    if (isFinishing) return

                    done()
                    HnToastUtils.showCenterToast("发送成功")
                    finish()
                }

                override fun onRequestFailure(errCode: Int, msg: String) {
                    if (isFinishing) return

                    done()
                    mTvSend.isEnabled = true
                    // Error 10054 opens a real-name prompt instead of a toast; a certification
                    // flag of R or C leads to the status page, and any other flag leads to the
                    // application page.
                    if (10054 == errCode) {
                        CommDialog.newInstance(this@LyRedpackSendPriActivity)
                                .setClickTwoListener(object : CommDialog.TwoSelDialog {
                                    override fun rightClick() {
                                        if ("R" != HnUserControl.getInstance().userInfo.user_certification_flg && "C" != HnUserControl.getInstance().userInfo.user_certification_flg)
                                            ARouter.getInstance().build("/main/HnRealNameActivity", "app").navigation()
                                        else
                                            ARouter.getInstance().build("/main/HnRealNameStateActivity", "app").navigation()
                                    }

                                    override fun leftClick() {}
                                })
                                .setContent("发送红包需要实名认证哦~")
                                .setRightText(HnUiUtils.getString(R.string.to_realname))
                                .showDialog()
                        return
                    }
                    // Any other error shows the server's message.
                    HnToastUtils.showCenterToast(msg)
                }
            })
    }

    /**
     * 设置提示
     */
    fun setTopHint(coin: String) {
        // The try catches toInt failures: text that is not a number or exceeds Int, such as
        // "99999999999", leaves the button grey and disabled without touching the hint.
        try {
            if (TextUtils.isEmpty(coin)) {
                mTvTopHint.visibility = View.INVISIBLE
                mTvSend.setSolid(ContextCompat.getColor(this, R.color.comm_bg_ddd))
                mTvSend.isEnabled = false
            } else if (coin.toInt() < mMinCoin) {
                mTvTopHint.text = "钻石金额最小为${mMinCoin}"
                mTvTopHint.visibility = View.VISIBLE
                mTvSend.setSolid(ContextCompat.getColor(this, R.color.comm_bg_ddd))
                mTvSend.isEnabled = false
            } else if (coin.toInt() > mMaxCoin) {
                mTvTopHint.text = "钻石金额最大为${mMaxCoin}"
                mTvTopHint.visibility = View.VISIBLE
                mTvSend.setSolid(ContextCompat.getColor(this, R.color.comm_bg_ddd))
                mTvSend.isEnabled = false
            } else if (!HnUserControl.getInstance().userCoinEnough(coin)) {
                mTvTopHint.setText(R.string.user_coin_not_enough)
                mTvTopHint.visibility = View.VISIBLE
                mTvSend.setSolid(ContextCompat.getColor(this, R.color.comm_bg_ddd))
                mTvSend.isEnabled = false
            } else if (!TextUtils.isEmpty(coin)) {
                mTvTopHint.visibility = View.INVISIBLE
                mTvSend.isEnabled = true
                mTvSend.setSolid(ContextCompat.getColor(this, R.color.comm_color_follow))
            }
        } catch (e: Exception) {
            mTvSend.setSolid(ContextCompat.getColor(this, R.color.comm_bg_ddd))
            mTvSend.isEnabled = false
        }
    }

    /**
     * 发送红包消息
     */
    fun sendRedpacketMessage(content: String, coin: String, state: String) {
        //先创建对象
        val message = MessageBuilder.createRedpacketMessage(mOtherUserId, "p2p", content)
        // The amount, state and text are stored on the message itself; send always passes the
        // state "normal".
        message.repacket_coin = coin
        message.repacket_state = state
        message.repacket_content = content
        setMessageUserAndDestory(message, false)
        val messageInfo = MessageInfo(message)
        // These callbacks can run after finish() in send's success path, so results go to the bus
        // key rather than to this screen.
        ChatSendMessageUtil.getInstence().sendP2PMessage(
            mOtherUserId, messageInfo, true, object : ChatSendMessageUtil.OnMessageSendListener {
                override fun onSuccess(
                    messageInfo: MessageInfo?,
                    msg: V2TIMMessage?,
                    isStranger: String?
                ) {
                    // A success event carries code 0, isStranger, the MessageInfo and the sent
                    // V2TIMMessage.
                    LiveDataBus.with("private_send_redpacket")
                        .postStickData(EventBusBean(0, isStranger, messageInfo, msg))
                }

                override fun onFailure(
                    code: Int,
                    desc: String?,
                    msg: V2TIMMessage?,
                    messageInfo: MessageInfo?,
                    forbid: Boolean
                ) {
                    // A failure event carries the IM error code and description, with the forbid
                    // flag encoded as "Y" or "N" in the last slot.
                    LiveDataBus.with("private_send_redpacket")
                        .postStickData(EventBusBean(code, desc, messageInfo, if (forbid) "Y" else "N"))


                    // The toast is shown only while the screen is still live.
                    if (isFinishing) return
                    HnToastUtils.showCenterToast(desc)
                }

            })
    }

    /**
     * 设置数据源
     */
    private fun setMessageUserAndDestory(message: IMMessageImpl, destory: Boolean) {
        // A destory value of true would mark the message "once"; this screen's only call passes
        // false.
        message.readType =
            if (destory) "once" else "normal"
        message.toUser =
            IMMessageImpl.UserBean(
                mOtherUserAvatar,
                mOtherUserId,
                mOtherUserName
            )
        // The sender is taken from the logged-in user at send time.
        message.fromUser =
            IMMessageImpl.UserBean(
                HnUserControl.getInstance().userAvatar,
                HnUserControl.getInstance().userId,
                HnUserControl.getInstance().userName
            )
    }

    override fun onDestroy() {
        super.onDestroy()
        mEtCoin?.addTextChangedListener(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is reported as unhandled without calling the base onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        /**
         * Entry point: the three extras set here use the keys that onCreateNew reads.
         */
        fun luncher(activity: Activity, otherUserId: String, otherUserName: String, otherUserAvatar: String) {
            activity.startActivity(
                    Intent(activity, LyRedpackSendPriActivity::class.java)
                            .putExtra("otherUserId", otherUserId)
                            .putExtra("otherUserName", otherUserName)
                            .putExtra("otherUserAvatar", otherUserAvatar)
            )
        }
    }
}

/*
 * Shows one room seat as a vertical avatar-and-name layout whose contents are rewritten on each
 * setData call. setData first branches on whether the seat's user_id marks an occupant, then
 * applies a styling override for position 6, then restarts a per-seat countdown.
 * HnRoomMicSeatNormalAdapter shares both work and state with this view. It loads the emoji, the
 * magical gifs and the speaking halo, and it holds each running CountDownTimer in mCountDownMap
 * under mTvTimeCount.hashCode(). The countdown writes the remaining seconds back into the seat
 * model, so a later bind starts from the time left.
 */
package com.bellenor.live.room.fragment.micseat

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.coorchice.library.SuperTextView
import com.hn.library.control.HnUserControl
import com.hn.library.fresco.FrescoImageView
import com.hn.library.fresco.clearCacheUrl
import com.hn.library.fresco.setControllerDefRes
import com.hn.library.fresco.setControllerRoomHead
import com.hn.library.utils.HnPrefUtils
import com.hn.library.utils.HnUtils
import com.hn.library.view.HnHeadWearContainerView
import com.opensource.svgaplayer.SVGAImageView
import com.bellenor.live.R
import com.bellenor.live.room.adapter.seat.HnRoomMicSeatNormalAdapter
import com.bellenor.live.room.entity.HnMicSeatVacancy
import com.bellenor.live.utils.CommonUtil

import pl.droidsonroids.gif.GifImageView

class SeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    // 布局需在查找子视图前加载
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // Inflating with this as root attaches the layout's views directly under this
        // LinearLayout, where the findViewById initializers below look for them.
        LayoutInflater.from(context).inflate(R.layout.adapter_room_mic_seat_biding, this)
    }

    private val mRlHead: View = findViewById(R.id.mRlHead)
    private val mSVGASpeak: SVGAImageView = findViewById(R.id.mSVGASpeak)
    private val mTvHeart: TextView = findViewById(R.id.mTvHeart)
    private val mTvMicNum: SuperTextView = findViewById(R.id.mTvMicNum)
    private val mTvMicName: TextView = findViewById(R.id.mTvMicName)
    private val mIvHead: FrescoImageView = findViewById(R.id.mIvHead)

    private val mIvHeadWear: HnHeadWearContainerView = findViewById(R.id.mIvHeadWear)
    private val mIvMicEmoji: GifImageView = findViewById(R.id.mIvMicEmoji)
    private val mIvMagical: FrescoImageView = findViewById(R.id.mIvMagical)
    private val mIvCloseMic: ImageView = findViewById(R.id.mIvCloseMic)
    private val bidingValue: TextView = findViewById(R.id.bidingValue)
    private val totalValue: TextView = findViewById(R.id.totalValue)

    private val mLlName: View = findViewById(R.id.mLlName)

    private val bidingIcon: View = findViewById(R.id.bidingIcon)

    /**
     * Holds the timer started by the most recent setData; the next setData cancels it before
     * anything else touches the countdown.
     */
    private var mCountDownTimer: CountDownTimer? = null
    internal val mTvTimeCount: TextView = findViewById(R.id.mTvTimeCount)

    fun setData(
        data: HnMicSeatVacancy,
        position: Int,
        showHeart: Boolean,
        heartValue: String?,
        adapter: HnRoomMicSeatNormalAdapter
    ) {
        // 动画
        data.initAnimator(context, mSVGASpeak)

        // 心动值
        if (showHeart) {
            mTvHeart.visibility = VISIBLE
            mTvHeart.text =
                HnUtils.setRoomMicHeart(data.seat?.room_seat_heart_value)
        } else {
            mTvHeart.visibility = GONE
        }
        // 竞价值
        if (heartValue.isNullOrEmpty()){
            bidingValue.visibility = GONE
        }else{
            bidingValue.text = heartValue
            bidingValue.visibility = VISIBLE
        }

        // Seats are shown one-based: position 0 displays "1".
        mTvMicNum.text = "${position + 1}"

        mIvMicEmoji.tag = position
        mIvMagical.setTag(R.id.tag_room_magical, position)
        // A seat counts as occupied only when user_id is non-empty and not "0"; null, empty or "0"
        // all take the vacant branch.
        if (!data.seat?.user_id.isNullOrEmpty() && data.seat?.user_id != "0") {
            mIvHead.setControllerRoomHead(data.seat?.user_avatar)
            mTvMicNum.visibility = VISIBLE
            if (data.seat?.user_gender == "male") {
                mTvMicNum.setSolid(ContextCompat.getColor(context, R.color.room_boy_color))
            } else {
                mTvMicNum.setSolid(ContextCompat.getColor(context, R.color.room_girl_color))
            }
            mTvMicName.setTextColor(Color.rgb(87, 41, 0))
            mTvMicName.text = data.seat?.user_nickname
            // The headwear is shown when either the frame image or the frame animation is set, and
            // both are passed to loadUrl.
            if (!data.seat?.user_frame_source.isNullOrEmpty() || !data.seat?.user_avatar_frame_svga.isNullOrEmpty()) {
                mIvHeadWear.visibility = VISIBLE
                mIvHeadWear.loadUrl(
                    data.seat?.user_frame_source,
                    CommonUtil.getCompleteUserAvatarFrameSvga(data.seat?.user_avatar_frame_svga)
                )
            } else {
                mIvHeadWear.visibility = View.GONE
                mIvHeadWear.clearFrescoUrl()
            }
            mSVGASpeak.visibility = GONE
            adapter.setSvgaSpeakHalo(
                mSVGASpeak,
                data.seat?.user_sound_wave_source,
                true
            )

            // 话筒状态
            if (data.seatState == "Y") {
                // The closed-mic icon shows only when seatState is "Y", the saved
                // ROOM_SAVE_NOW_MIC_OPEN flag is false and the seated user is the current user;
                // every other combination hides it.
                if (!HnPrefUtils.getBoolean("ROOM_SAVE_NOW_MIC_OPEN", false)) {
                    if (HnUserControl.getInstance().isMe(data.seat?.user_id)) {
                        mIvCloseMic.visibility = VISIBLE
                    } else {
                        mIvCloseMic.visibility = GONE
                    }
                } else {
                    mIvCloseMic.visibility = GONE
                }

            } else {
                mIvCloseMic.visibility = GONE
            }

            // 表情
            if (!data.seat?.emojiEmojiIds.isNullOrEmpty() && mIvMicEmoji.visibility != VISIBLE) {
                // A load starts only when the seat has emoji ids and the view is not already
                // visible; the else hides the view, also when ids exist and it is already showing.
                adapter.loadMicSeatEmoji(mIvMicEmoji, position)
            } else {
                mIvMicEmoji.visibility = View.GONE
            }
            // 礼物
            if (!data.seat?.magicalUrls.isNullOrEmpty() && mIvMagical.visibility != VISIBLE) {
                // Same rule as the emoji above, applied to magicalUrls and the magical view.
                adapter.showMagicalGif(mIvMagical, position)
            } else {
                mIvMagical.visibility = View.GONE
            }
        } else {
            // An empty seat shows one of two default images depending on whether
            // room_seat_open_flg is "Y".
            if (data.seat?.room_seat_open_flg == "Y") {
                mIvHead.setControllerDefRes(R.drawable.icon_room_mic_user_biding)
            } else {
                mIvHead.setControllerDefRes(R.drawable.icon_room_no_open_mic)
            }
            // Clearing these lists on the model itself means a later occupied bind of this seat
            // finds no leftover emoji or magical entries.
            data.seat?.emojiEmojiIds?.clear()
            data.seat?.magicalUrls?.clear()

            mTvMicNum.visibility = VISIBLE
            mTvMicNum.setSolid(Color.rgb(87, 41, 0))
            mTvMicName.text = "虚位以待"
            mTvMicName.setTextColor(Color.rgb(87, 41, 0))

            mSVGASpeak.visibility = GONE
            mSVGASpeak.stopAnimation(true)
            mSVGASpeak.clearAnimation()
            mIvCloseMic.visibility = GONE

            mIvMicEmoji.visibility = GONE
            mIvMagical.visibility = GONE

            mIvHeadWear.visibility = GONE

            mSVGASpeak.clear()
            mIvHead.clearCacheUrl()
            mIvHeadWear.clearFrescoCacheUrl()
        }

        // Position 6 (shown as seat 7) is styled after the occupancy branch, so it overrides it
        // whether occupied or vacant: white name, no seat number, no name background, and
        // bidingIcon shown.
        if (position == 6){
            bidingIcon.visibility = VISIBLE
            mTvMicName.setTextColor(Color.WHITE)
            mTvMicNum.visibility = GONE
            mLlName.setBackgroundResource(0)
        }else{
            bidingIcon.visibility = GONE
            mLlName.setBackgroundResource(R.drawable.room_biding_seat_name_bg)
        }

        // 计时
        if (mCountDownTimer != null) {
            // Cancelling first keeps a reused view from running two timers that write to the same
            // mTvTimeCount.
            mCountDownTimer?.cancel()
            mCountDownTimer = null
        }
        val roomSeatCountDownDuration = data.seat?.room_seat_count_down_duration

        // room_seat_count_down_duration is in seconds; null or a value not above zero means no
        // countdown, and the else branch zeroes the model.
        if (roomSeatCountDownDuration != null && roomSeatCountDownDuration > 0) {
            mTvTimeCount.visibility = VISIBLE
            mCountDownTimer =
                object : CountDownTimer(roomSeatCountDownDuration.toLong() * 1000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Each tick checks the model first. If the duration there is now 0 or
                        // null, the adapter cancels the timer registered under this view's key and
                        // the label is hidden.
                        if (data.seat?.room_seat_count_down_duration != null && data.seat?.room_seat_count_down_duration!! > 0) {
                            // Remaining milliseconds are floored to whole seconds, so 9500 ms
                            // shows "9s". The value is also stored back into the model for the
                            // next setData.
                            val showTime = (millisUntilFinished / 1000).toInt()
                            data.seat?.room_seat_count_down_duration = showTime
                            mTvTimeCount.text = "${showTime}s"

                        } else {
                            adapter.cancelTimer(mTvTimeCount.hashCode())
                            data.seat.room_seat_count_down_duration = 0
                            mTvTimeCount.visibility = GONE
                        }
                    }

                    override fun onFinish() {
                        // When the timer ends the model is zeroed, so the next bind takes the
                        // no-countdown path.
                        data.seat.room_seat_count_down_duration = 0
                        mTvTimeCount.visibility = GONE
                    }
                }
            mCountDownTimer?.start()
            // The adapter keeps the timer under mTvTimeCount.hashCode(), the same key onTick
            // passes to cancelTimer.
            adapter.mCountDownMap.put(mTvTimeCount.hashCode(), mCountDownTimer)
        } else {
            data.seat.room_seat_count_down_duration = 0
            mTvTimeCount.visibility = GONE
        }
    }


    fun setTotal(total: String?) {
        // A null or empty total hides the label rather than showing empty text.
        if (total.isNullOrEmpty()){
            totalValue.visibility = GONE
        }else{
            totalValue.text = total
            totalValue.visibility = VISIBLE
        }
    }



    fun setHeadClickListener(listener: OnClickListener) {
        mRlHead.setOnClickListener(listener)
    }

    /**
     * Returns the avatar image's on-screen x and y in a two-element array. The position is
     * measured on mIvHead, not on the mRlHead container that getHeadView returns.
     */
    fun getHeadLocation(): IntArray {
        val location = IntArray(2)
        mIvHead.getLocationOnScreen(location)
        return location
    }

    fun getHeadView() = mRlHead
}

/*
 * LotsView draws a chat message's game expression (draw lots, dice or rock-paper-scissors) as a
 * horizontal row of images, taken from the bean's content string. setData picks one of two paths
 * from the bean's isLuck flag. The animated path shows one Fresco animation and plays it once.
 * When the animation starts it clears isLuck; when it stops it calls the static path. The static
 * path parses "type#n1,n2,..." and adds one ImageView per number. Both paths begin with
 * removeAllViews, so the view only ever holds the latest rendering.
 */
package com.bellenor.live.room.view

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.BaseAnimationListener
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.hn.library.fresco.FrescoImageView
import com.hn.library.utils.HnSystemUtils
import com.bellenor.live.R
import com.bellenor.live.room.entity.HnRoomPublicChatBean

class LotsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    init {
        // Horizontal, so several draw-lots results such as "#3,17" sit side by side.
        orientation = HORIZONTAL
    }

    /**
     * isLuck selects the animation only until that animation starts. After that, setData with the
     * same bean goes straight to the static pictures, so binding this view again does not replay
     * the animation.
     */
    fun setData(data: HnRoomPublicChatBean) {
        if (data.isLuck) {
            showGif(data)
        } else {
            showPicture(data)
        }
    }

    private fun showGif(data: HnRoomPublicChatBean) {
        // Clears whatever an earlier bean left here. If content is empty or unknown, the view
        // stays empty.
        removeAllViews()
        val content = data.content
        if (content.isNullOrEmpty()) return
        // Unknown content shows nothing; there is no fallback to the static pictures here.
        val res = findGif(content) ?: return
        val view = FrescoImageView(context)
        // Sizes are in dp and converted to pixels, e.g. dice at 40 by 40 dp, draw lots at 35 by 50
        // dp.
        addView(view, HnSystemUtils.dip2px(res.width.toDouble()), HnSystemUtils.dip2px(res.height.toDouble()))
        view.controller = Fresco.newDraweeControllerBuilder()
            .setImageRequest(ImageRequestBuilder.newBuilderWithResourceId(res.res).build())
            .setControllerListener(object : BaseControllerListener<Any?>() {
                override fun onFinalImageSet(
                    id: String?,
                    imageInfo: Any?,
                    animatable: Animatable?
                ) {
                    // The listener and the single-loop backend apply only to an AnimatedDrawable2.
                    // Any other image stays on screen and isLuck is left true.
                    if (animatable is AnimatedDrawable2) {
                        (animatable as AnimatedDrawable2).setAnimationListener(object :
                            BaseAnimationListener() {
                            override fun onAnimationStart(drawable: AnimatedDrawable2) {
                                // Cleared as soon as playback begins, not at the end, so a rebind
                                // during the animation also skips it.
                                data.isLuck = false
                            }

                            override fun onAnimationStop(drawable: AnimatedDrawable2) {
                                // showPicture removes this FrescoImageView and adds the static
                                // images. For example, "room_chat_expression_game_dice#3" becomes
                                // shaizi3_static.
                                showPicture(data)
                            }
                        })
                        val animationBackend = animatable.animationBackend
                        // With no backend there is nothing to wrap, so the loop count is left as
                        // the drawable sets it.
                        if (animationBackend == null) {
                            return
                        }
                        // play the animation only once, then the static result is shown
                        animatable.animationBackend = LoopCountModifyingBackend(animationBackend, 1)
                    }
                }
            })
            .setAutoPlayAnimations(true)
            .setOldController(view.controller)
            .build()
    }

    // content has the form "type#n1,n2,..."
    private fun showPicture(data: HnRoomPublicChatBean) {
        removeAllViews()
        val content = data.content
        if (content.isNullOrEmpty()) return
        // Exactly two parts are required. "room_chat_expression_game_dice#5" gives the type and
        // "5", while "a#b#c" gives three parts and shows nothing.
        val split = content.split("#")
        if (split.size != 2) {
            return
        }
        // Each comma-separated number becomes one image.
        // "send_room_chat_expression_draw_lots#3,17" adds draw_lots_3 and then draw_lots_17.
        val splitNum = split[1].split(",")
        for (s in splitNum) {
            // findPicture returns null only for an unknown type, and every pass uses the same
            // type. So the loop either stops on its first pass, leaving the view empty, or adds
            // every image.
            val res = findPicture(split[0], s) ?: return
            val view = ImageView(context)
            view.setImageResource(res.res)
            addView(view, HnSystemUtils.dip2px(res.width.toDouble()), HnSystemUtils.dip2px(res.height.toDouble()))
        }
    }

    /**
     * Draw lots is matched by prefix, so any numbers after "#" share one animation. Dice and
     * rock-paper-scissors need an exact single value: "room_chat_expression_game_dice#7" returns
     * null and nothing is drawn.
     */
    private fun findGif(content: String): LotsImageRes? {
        if (content.startsWith("send_room_chat_expression_draw_lots#")) {
            return LotsImageRes(R.drawable.draw_lots, 35, 50)
        }
        when (content) {
            "room_chat_expression_game_dice#1" -> return LotsImageRes(R.drawable.shaizi1, 40, 40)
            "room_chat_expression_game_dice#2" -> return LotsImageRes(R.drawable.shaizi2, 40, 40)
            "room_chat_expression_game_dice#3" -> return LotsImageRes(R.drawable.shaizi3, 40, 40)
            "room_chat_expression_game_dice#4" -> return LotsImageRes(R.drawable.shaizi4, 40, 40)
            "room_chat_expression_game_dice#5" -> return LotsImageRes(R.drawable.shaizi5, 40, 40)
            "room_chat_expression_game_dice#6" -> return LotsImageRes(R.drawable.shaizi6, 40, 40)
            "room_chat_expression_game_rock_paper_scissors#1" -> return LotsImageRes(
                R.drawable.finger1,
                40,
                40
            )

            "room_chat_expression_game_rock_paper_scissors#2" -> return LotsImageRes(
                R.drawable.finger2,
                40,
                40
            )

            "room_chat_expression_game_rock_paper_scissors#3" -> return LotsImageRes(
                R.drawable.finger3,
                40,
                40
            )

            else -> return null
        }
    }

    /**
     * A number outside the known cases falls back to the first image of its type: "0" or "53"
     * gives draw_lots_1, and dice "9" gives shaizi1_static. Only an unrecognised type returns
     * null.
     */
    private fun findPicture(type: String?, num: String?): LotsImageRes? {
        if (type == "send_room_chat_expression_draw_lots") {
            var i = R.drawable.draw_lots_1
            when (num) {
                "2" -> i = R.drawable.draw_lots_2
                "3" -> i = R.drawable.draw_lots_3
                "4" -> i = R.drawable.draw_lots_4
                "5" -> i = R.drawable.draw_lots_5
                "6" -> i = R.drawable.draw_lots_6
                "7" -> i = R.drawable.draw_lots_7
                "8" -> i = R.drawable.draw_lots_8
                "9" -> i = R.drawable.draw_lots_9
                "10" -> i = R.drawable.draw_lots_10
                "11" -> i = R.drawable.draw_lots_11
                "12" -> i = R.drawable.draw_lots_12
                "13" -> i = R.drawable.draw_lots_13
                "14" -> i = R.drawable.draw_lots_14
                "15" -> i = R.drawable.draw_lots_15
                "16" -> i = R.drawable.draw_lots_16
                "17" -> i = R.drawable.draw_lots_17
                "18" -> i = R.drawable.draw_lots_18
                "19" -> i = R.drawable.draw_lots_19
                "20" -> i = R.drawable.draw_lots_20
                "21" -> i = R.drawable.draw_lots_21
                "22" -> i = R.drawable.draw_lots_22
                "23" -> i = R.drawable.draw_lots_23
                "24" -> i = R.drawable.draw_lots_24
                "25" -> i = R.drawable.draw_lots_25
                "26" -> i = R.drawable.draw_lots_26
                "27" -> i = R.drawable.draw_lots_27
                "28" -> i = R.drawable.draw_lots_28
                "29" -> i = R.drawable.draw_lots_29
                "30" -> i = R.drawable.draw_lots_30
                "31" -> i = R.drawable.draw_lots_31
                "32" -> i = R.drawable.draw_lots_32
                "33" -> i = R.drawable.draw_lots_33
                "34" -> i = R.drawable.draw_lots_34
                "35" -> i = R.drawable.draw_lots_35
                "36" -> i = R.drawable.draw_lots_36
                "37" -> i = R.drawable.draw_lots_37
                "38" -> i = R.drawable.draw_lots_38
                "39" -> i = R.drawable.draw_lots_39
                "40" -> i = R.drawable.draw_lots_40
                "41" -> i = R.drawable.draw_lots_41
                "42" -> i = R.drawable.draw_lots_42
                "43" -> i = R.drawable.draw_lots_43
                "44" -> i = R.drawable.draw_lots_44
                "45" -> i = R.drawable.draw_lots_45
                "46" -> i = R.drawable.draw_lots_46
                "47" -> i = R.drawable.draw_lots_47
                "48" -> i = R.drawable.draw_lots_48
                "49" -> i = R.drawable.draw_lots_49
                "50" -> i = R.drawable.draw_lots_50
                "51" -> i = R.drawable.draw_lots_51
                "52" -> i = R.drawable.draw_lots_52
            }
            // 35 by 50 dp, the same as the draw-lots animation, so the row keeps the size the
            // animation had.
            return LotsImageRes(i, 35, 50)
        } else if (type == "room_chat_expression_game_dice") {
            var i = R.drawable.shaizi1_static
            when (num) {
                "2" -> i = R.drawable.shaizi2_static

                "3" -> i = R.drawable.shaizi3_static

                "4" -> i = R.drawable.shaizi4_static

                "5" -> i = R.drawable.shaizi5_static

                "6" -> i = R.drawable.shaizi6_static

            }
            // 40 by 40 dp, the same as the dice animation in findGif.
            return LotsImageRes(i, 40, 40)
        } else if (type == "room_chat_expression_game_rock_paper_scissors") {
            var i = R.drawable.finger1_static
            when (num) {
                "2" -> i = R.drawable.finger2_static

                "3" -> i = R.drawable.finger3_static

            }
            // 40 by 40 dp, the same as the rock-paper-scissors animation in findGif.
            return LotsImageRes(i, 40, 40)
        }
        // Reached for any type that is not one of the three above, including a null type.
        return null
    }
}

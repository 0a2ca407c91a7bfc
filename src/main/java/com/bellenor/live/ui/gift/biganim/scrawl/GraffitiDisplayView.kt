/*
 * Replays a graffiti gift by drawing a gift bitmap at each path point. display() adds the points
 * one at a time on a timer, and each redraw paints every point added so far from the bitmaps keyed
 * by gift image. startAnim() changes the shared scale valuas and redraws, so every image grows and
 * shrinks together. dismiss(), also run on detach, sets cleared so the next onDraw wipes the
 * canvas, and empties the points and bitmaps.
 */
package com.bellenor.live.ui.gift.biganim.scrawl

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.hn.library.utils.HnDimenUtil
import com.hn.library.utils.HnUiUtils
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 涂鸦礼物展示View，按路径逐个绘制礼物图片
 */
class GraffitiDisplayView @JvmOverloads constructor(
  context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {
  
  
  /**
   * Set by dismiss. The next onDraw does one clearing pass and then resets it.
   */
  private var cleared = false
  /**
   * Points drawn so far. They are only added on the main thread through post and are emptied by
   * dismiss.
   */
  private var toDrawGraffitiPositions: ArrayList<GraffitiPosition> = ArrayList()
  
  
  /**
   * 记录涂鸦动画数据集
   */
  private var bitmapData = HashMap<String, Bitmap>()
  
  
  fun display(
    originWidth: Int, originHeight: Int, path: List<GraffitiPosition>,
    bitmaps: HashMap<String, Bitmap>, finishCallback: (() -> Unit)? = null
  ) {
    visibility = View.VISIBLE
    // Resets the scale, because a previous startAnim ends with it at 0.2.
    valuas = 1.0f
    
    cleared = false
    bitmapData.clear()
    // The caller's map is kept by reference, not copied, so dismiss later empties the caller's map
    // too. Points from an earlier display stay unless dismiss ran in between.
    bitmapData = bitmaps
    val size = path.size.toLong()
    // Emits size + 1 ticks, 70 ms apart, starting at once. For 3 points, ticks 0, 1 and 2 add a
    // point, and tick 3 at 210 ms runs finishCallback. Ticks run on an io thread, so points are added
    // and redrawn on the main thread via post, and the callback is not on the main thread.
    Observable.intervalRange(0, size + 1, 0, 70, TimeUnit.MILLISECONDS)
      .subscribeOn(Schedulers.io())
      .observeOn(Schedulers.io())
      .subscribe {
        if (it == size) {
          finishCallback?.invoke()
        } else {
          val index = it.toInt()
          post {
            toDrawGraffitiPositions.add(path[index])
            invalidate()
          }
        }
      }
  }
  
  /**
   * The scale applied to every image. It is 1 by default and is written by startAnim's update
   * listener.
   */
  var valuas = 1f
  override fun onDraw(canvas: Canvas) {
    //使用CLEAR做擦除任务
    if (cleared) {
      val paint = Paint().apply {
        color = Color.TRANSPARENT
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
      }
      //Bounds为需要用paint填充的区域
      val bounds = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
      //首先新建一个离屏图层
      val save = canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG)
      //向离屏图层填充一个区域
      canvas.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), paint)
      //将离屏图层覆盖到原始Canvas上,先要把laye图层的原图层恢复
      canvas.restoreToCount(save)
      cleared = false
    } else {
      // Draws nothing until at least one bitmap and one point exist.
      if (bitmapData.size > 0 && toDrawGraffitiPositions.size > 0) {
        val positions = toDrawGraffitiPositions
        val size = positions.size
        for (index in 0 until size) {
          val graffitiPosition = positions[index]
          // Every position must carry a gift. A point whose image key has no bitmap is skipped.
          val giftImage = graffitiPosition.gift!!.giftImage
          if (bitmapData.containsKey(giftImage)) {
            val bitmap = bitmapData[giftImage]
            if (!bitmap!!.isRecycled) {

              val matrix = Matrix()
              matrix.postScale(valuas, valuas)
              val w = bitmap.width
              val h = bitmap.height
              //做缩放效果
              val createBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);

              // Moves the image up and left from the point by 18 dp times valuas, which is 27 dp
              // at a scale of 1.5.
              canvas.drawBitmap(
                createBitmap,
                graffitiPosition.x - HnDimenUtil.dp2px(HnUiUtils.getContext(), 18f).toFloat()
                  .times(valuas),
                graffitiPosition.y - HnDimenUtil.dp2px(HnUiUtils.getContext(), 18f).toFloat()
                  .times(valuas),
                null
              )
              // createBitmap can return the source bitmap itself when nothing changes, so only a
              // separate copy is recycled and the source stays usable.
              if (createBitmap !== bitmap) createBitmap.recycle()
            }

          }
        }
      }
    }
  }
  
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    dismiss()
  }
  
  fun dismiss() {
    // Repeat calls do nothing until a new display resets cleared.
    if (cleared) return
    cleared = true
    invalidate()
    
    toDrawGraffitiPositions.clear()
    bitmapData.clear()
  }

  fun startAnim(finishCallback: (() -> Unit)? = null) {
    // Moves through 1, then 1.5, then 0.2, with the keyframes evenly spaced, so the peak of 1.5
    // comes at 750 ms.
    val startAnimval = ValueAnimator.ofFloat(1f, 1.5f, 0.2f)
    startAnimval.setRepeatCount(0)
    startAnimval.setDuration(1500)
    startAnimval?.addUpdateListener {
      valuas = it.animatedValue as Float
      // postInvalidate can be called from any thread and schedules the redraw.
      postInvalidate()
    }
    startAnimval?.addListener(object :AnimatorListenerAdapter(){
      override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        finishCallback?.invoke()
      }
      override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)
        // A cancelled ValueAnimator also reports end, so after a cancel finishCallback runs twice.
        finishCallback?.invoke()
      }
      override fun onAnimationPause(animation: Animator) {
        super.onAnimationPause(animation)
        finishCallback?.invoke()
      }
    })
    startAnimval.start()
  }
  
}

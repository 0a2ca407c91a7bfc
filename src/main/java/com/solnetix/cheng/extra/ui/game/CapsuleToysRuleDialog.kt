/*
 * Shows a rule image, loaded from the given URL, in a bottom sheet. The sheet and its background
 * are sized from the width reported by getWidthInPx. Fresco then loads the image. When the final
 * image arrives, the loading view is hidden and the image view is resized to keep the image's
 * aspect ratio. Tapping outside dismisses the sheet.
 */
package com.solnetix.cheng.extra.ui.game

import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.hn.library.utils.HnUtils
import com.solnetix.cheng.extra.base.ViewBindingBottomSheetDialog
import com.solnetix.cheng.extra.databinding.SceneCapsuleToysRuleDialogBinding

class CapsuleToysRuleDialog(private val url: String) :
    ViewBindingBottomSheetDialog<SceneCapsuleToysRuleDialogBinding>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        canceledOnTouchOutside = true
        val widthInPx = HnUtils.getWidthInPx(sceneContext)
        // Height is 1.2 times the width from getWidthInPx: at 1080 px wide, both the sheet and its
        // background become 1296 px tall.
        binding.rootView.layoutParams =
            binding.rootView.layoutParams.apply {
                height = (widthInPx * 1.2).toInt()
            }
        binding.bgIv.layoutParams = binding.bgIv.layoutParams.apply {
            height = (widthInPx * 1.2).toInt()
        }

        // Passing the old controller lets Fresco reuse it instead of discarding it each time the
        // view is set up.
        binding.contentSdv.controller = Fresco.newDraweeControllerBuilder()
            .setOldController(binding.contentSdv.controller)
            .setImageRequest(
                ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setResizeOptions(
                        ResizeOptions(
                            Int.MAX_VALUE,
                            Int.MAX_VALUE,
                            9999f
                        )
                    )
                    .build()
            )
            .setControllerListener(object : BaseControllerListener<ImageInfo?>() {
                override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                    binding.mZLoadingView.visibility = View.GONE
                    // The spinner is already hidden at this point. A missing image or a zero width
                    // returns early, which keeps the division below from dividing by zero.
                    if (imageInfo == null || imageInfo.width == 0) {
                        return
                    }
                    // Keep the image's aspect ratio at the view's measured width
                    val measuredWidth = binding.contentSdv.measuredWidth
                    val layoutParams = binding.contentSdv.layoutParams
                    layoutParams.width = measuredWidth
                    // Multiplying before dividing keeps integer precision: a 1000x1500 image in a
                    // 720 px wide view gives 720*1500/1000 = 1080 px.
                    layoutParams.height = measuredWidth * imageInfo.height / imageInfo.width
                    binding.contentSdv.layoutParams = layoutParams
                }
            })
            .build()
    }
}

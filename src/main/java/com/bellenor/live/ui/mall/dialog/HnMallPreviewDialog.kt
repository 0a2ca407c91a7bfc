/*
 * Shows a full-screen preview of a mall item from a URL. URLs ending in ".svga" are decoded and
 * played as an SVGA animation, and any other URL is shown as a still image through Fresco. Before
 * an SVGA load it enlarges the frame size of the shared SVGAParser to the view or screen size. It
 * puts back 180x320 on success, on error and on dismiss, and a flag keeps that reset to at most
 * once per enlargement. The dialog closes on a tap of the root layout or when the animation
 * finishes, and instances must come from getInstance so the lazy argument reads find their Bundle.
 */
package com.bellenor.live.ui.mall.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.hn.library.ext.lastClickTime
import com.hn.library.ext.loadSVGAWithCache
import com.hn.library.ext.loadSVGAWithSecret
import com.hn.library.ext.stopAnim
import com.hn.library.ext.visible
import com.hn.library.fresco.FrescoImageView
import com.hn.library.fresco.setControllerOriginal
import com.hn.library.utils.HnLogUtils
import com.hn.library.view.group.HnRelativeLayout
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.bellenor.live.R
import com.bellenor.live.base.dialog.BaseDialogFragment
import com.bellenor.live.base.dialog.DialogBuilder
import java.io.File

class HnMallPreviewDialog : BaseDialogFragment {
    var mSVGAImage: SVGAImageView? = null
    /**
     * Arguments are read once on first access, so they must be set before initView runs; a missing
     * Bundle or key yields "".
     */
    private val mUrl by lazy { arguments?.getString(PARAM_URL, "") ?: "" }
    private val mId by lazy { arguments?.getString(PARAM_ID, "") ?: "" }
    private val mIsNeedCache by lazy {
        arguments?.getBoolean(
            PARAM_IS_NEED_CACHE,
            false
        ) ?: false
    }

    /**
     * Holds the string returned by loadSVGAWithSecret, which onFinished treats as a file path and
     * deletes.
     */
    var mDecrypt: String = ""
    /**
     * True only between a successful setFrameSize call and the next restore.
     */
    private var mHasPreparedSvgaDecode = false

    constructor()
    constructor(dialogBuilder: DialogBuilder) : super(dialogBuilder)

    override fun initView(rootView: View?) {
        // The id is used only for this check, so a blank id still closes the dialog even when the
        // URL is valid.
        if (TextUtils.isEmpty(mUrl) || TextUtils.isEmpty(mId)) {
            dismissAllowingStateLoss()
            return
        }

        // Cleared so that onFinished can only delete a path set by this view's own load.
        mDecrypt = ""

        rootView?.apply {
            findViewById<RelativeLayout>(R.id.rlRoot)?.let { layout ->
                layout.setOnClickListener {
                    // Ignore repeated clicks within one second
                    val currentTimeMillis = System.currentTimeMillis()
                    // Taps at 0 ms and 600 ms dismiss only on the first; a Checkable layout skips
                    // the time check.
                    if (currentTimeMillis - layout.lastClickTime > 1000L || layout is Checkable) {
                        layout.lastClickTime = currentTimeMillis
                        dismissAllowingStateLoss()
                    }
                }
            }

            val tvLoading = findViewById<TextView>(R.id.tvLoadingText)
            mSVGAImage = findViewById<SVGAImageView>(R.id.mSVGAImage)
            val ivImage = findViewById<FrescoImageView>(R.id.mIvImage)
            val hrlRoot = findViewById<HnRelativeLayout>(R.id.hrlRoot)

            if (mUrl.endsWith(".svga")) {
                mSVGAImage?.let {
                    it.scaleType = ImageView.ScaleType.FIT_CENTER
                    it.callback = object : SVGACallback {
                        override fun onPause() {

                        }

                        override fun onFinished() {
                            try {
                                dismissAllowingStateLoss()

                                if (!TextUtils.isEmpty(mDecrypt)) {
                                    val file = File(mDecrypt)
                                    if (file.exists()) {
                                        file.delete()
                                        HnLogUtils.e("svga文件删除")
                                    }
                                }
                            } catch (ex: Exception) {
                            }
                        }

                        override fun onRepeat() {

                        }

                        override fun onStep(frame: Int, percentage: Double) {
                        }
                    }

                    // Posting waits until after layout, so the view usually has a measured size
                    // when the decode size is chosen.
                    it.post {
                        prepareHighQualitySvgaDecode()
                        if (mIsNeedCache) {
                            // Both branches end by restoring the default decode size, so the
                            // enlarged size covers only this one decode.
                            mDecrypt = loadSVGAWithSecret(
                                mUrl, { videoItem ->
                                    restoreDefaultSvgaDecodeSize()
                                    tvLoading.visible(false)
                                    mSVGAImage?.visible(true)
                                    it.videoItem = videoItem
                                    // Jumps to frame 0 and starts playback at once.
                                    it.stepToFrame(0, true)
                                },
                                {
                                    restoreDefaultSvgaDecodeSize()
                                    tvLoading.text = "出错啦，请稍后重试"
                                }
                            )
                        } else {
                            loadSVGAWithCache(
                                mUrl, { videoItem ->
                                    restoreDefaultSvgaDecodeSize()
                                    tvLoading.visible(false)
                                    mSVGAImage?.visible(true)
                                    it.videoItem = videoItem
                                    it.stepToFrame(0, true)
                                },
                                {
                                    restoreDefaultSvgaDecodeSize()
                                    tvLoading.text = "出错啦，请稍后重试"
                                }
                            )
                        }
                    }
                }
            } else {
                // This path never touches the SVGA parser, so the restore calls that follow do
                // nothing.
                tvLoading.visible(false)
                hrlRoot.visible(true)
                ivImage.setControllerOriginal(mUrl)
            }
        }
    }

    /**
     * Restores here as well, in case the dialog closes before either load callback runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        restoreDefaultSvgaDecodeSize()
        mSVGAImage?.stopAnim(true)
    }

    /**
     * If the view is still 0x0 it uses the screen size; for example, a 1080x2340 screen gives
     * setFrameSize(1080, 2340). If both sizes are unusable, it leaves the parser and the flag
     * unchanged.
     */
    private fun prepareHighQualitySvgaDecode() {
        val targetView = mSVGAImage ?: return
        var width = targetView.width
        var height = targetView.height
        if (width <= 0 || height <= 0) {
            width = resources.displayMetrics.widthPixels
            height = resources.displayMetrics.heightPixels
        }
        if (width <= 0 || height <= 0) {
            return
        }
        SVGAParser.shareParser().setFrameSize(width, height)
        mHasPreparedSvgaDecode = true
    }

    /**
     * The flag makes repeated calls, from a load callback and then from onDismiss, reset the
     * shared parser at most once.
     */
    private fun restoreDefaultSvgaDecodeSize() {
        if (!mHasPreparedSvgaDecode) {
            return
        }
        SVGAParser.shareParser().setFrameSize(DEFAULT_SVGA_FRAME_WIDTH, DEFAULT_SVGA_FRAME_HEIGHT)
        mHasPreparedSvgaDecode = false
    }


    companion object {
        private const val PARAM_URL = "PARAM_URL"
        private const val PARAM_ID = "PARAM_ID"
        private const val PARAM_IS_NEED_CACHE = "PARAM_IS_NEED_CACHE"
        /**
         * The frame size written back to the shared parser after each preview.
         */
        private const val DEFAULT_SVGA_FRAME_WIDTH = 180
        private const val DEFAULT_SVGA_FRAME_HEIGHT = 320

        /**
         * Packs the URL, the item id and the cache choice into arguments and uses the
         * dialog_mall_preview layout; isNeedCache picks the secret loader, whose result is deleted
         * after playback.
         */
        fun getInstance(
            giftId: String,
            url: String,
            isNeedCache: Boolean
        ): HnMallPreviewDialog {
            return HnMallPreviewDialog(
                DialogBuilder().setShowBottomEnable(false).setResId(R.layout.dialog_mall_preview)
            ).apply {
                arguments = Bundle().apply {
                    putString(PARAM_URL, url)
                    putString(PARAM_ID, giftId)
                    putBoolean(PARAM_IS_NEED_CACHE, isNeedCache)
                }
            }
        }
    }

}

/*
 * Loads images into a SimpleDraweeView through one private loader, loadUri, which every public
 * variant calls with its own placeholder, decode size, animation setting and postprocessor. The
 * loader first records the Uri in a view tag, then updates the drawee hierarchy, then builds a new
 * controller. clearCacheUrl later reads that tag to evict the image, and setControllerNull clears
 * it.
 */
package com.hn.library.fresco

import android.net.Uri
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.facebook.common.util.UriUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.facebook.imagepipeline.request.Postprocessor
import com.hn.library.R
import com.hn.library.config.NetConstant
import java.io.File

/**
 * Fresco 加载图片的扩展方法
 *
 * Every loader remembers the loaded Uri on the view, so clearCacheUrl can evict it later. Sizes
 * are in dp and only bound the decoded bitmap; the view keeps its own size. Nothing is loaded
 * while Fresco is not initialised (before the privacy consent).
 */

private const val DEF_SIZE_DP = 80f

/**
 * Rounds to the nearest pixel: 80 dp at density 3 gives 240.5, which is truncated to 240.
 */
private fun SimpleDraweeView.dp2px(dp: Float): Int =
    (dp * resources.displayMetrics.density + 0.5f).toInt()

/**
 * Shared loader: placeholderRes 0 shows nothing while loading; the same drawable is used on
 * failure, so a broken link keeps the placeholder.
 */
private fun SimpleDraweeView.loadUri(
    uri: Uri?,
    placeholderRes: Int,
    sizeDp: Float,
    autoPlay: Boolean,
    postprocessor: Postprocessor? = null,
    scaleType: ScalingUtils.ScaleType? = null
) {
    // The Uri is stored before any early return, so even a null or skipped load replaces the
    // previous one and clearCacheUrl never evicts a stale image.
    setTag(R.id.lib_tag_fresco_uri, uri)
    // The hierarchy is updated before the null and initialisation check, so the placeholder and
    // scale type change even when nothing is loaded.
    if (hasHierarchy()) {
        val placeholder = if (placeholderRes != 0) ContextCompat.getDrawable(context, placeholderRes) else null
        hierarchy.setPlaceholderImage(placeholder)
        hierarchy.setFailureImage(
            if (placeholderRes != 0) ContextCompat.getDrawable(context, placeholderRes) else null
        )
        if (scaleType != null) {
            hierarchy.actualImageScaleType = scaleType
        }
    }
    // Building a controller needs Fresco to be initialised, so without initialisation or without a
    // Uri the view is left with no controller.
    if (uri == null || !Fresco.hasBeenInitialized()) {
        controller = null
        return
    }
    val requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri)
    // Only the decoded bitmap is bounded, to a square of px by px, and a size of 0 or less decodes
    // at full size. For example, 80 dp at density 3 caps decoding at 240 x 240.
    if (sizeDp > 0) {
        val px = dp2px(sizeDp)
        requestBuilder.resizeOptions = ResizeOptions(px, px)
    }
    if (postprocessor != null) {
        requestBuilder.postprocessor = postprocessor
    }
    // Passing the current controller lets Fresco reuse it instead of allocating a new one for each
    // load.
    controller = Fresco.newDraweeControllerBuilder()
        .setImageRequest(requestBuilder.build())
        .setOldController(controller)
        .setAutoPlayAnimations(autoPlay)
        .build()
}

/**
 * Every network variant sends its url through NetConstant.setImageUriMax before loading.
 */
private fun urlToUri(url: String?): Uri = NetConstant.setImageUriMax(url)

/**
 * 网络图片, 带默认占位图, 动图自动播放
 */
@JvmOverloads
fun SimpleDraweeView.setControllerDefUrl(url: String?, size: Float = DEF_SIZE_DP) {
    loadUri(urlToUri(url), R.drawable.lib_fresco_def_place, size, true)
}

/**
 * 网络图片, 不带占位图
 */
@JvmOverloads
fun SimpleDraweeView.setControllerDefUrlNoPlace(url: String?, size: Float = DEF_SIZE_DP) {
    loadUri(urlToUri(url), 0, size, true)
}

/**
 * 网络图片, 带占位图, 完整显示在控件内(不裁剪)
 */
fun SimpleDraweeView.setControllerDefUrlCenterInside(url: String?) {
    loadUri(urlToUri(url), R.drawable.lib_fresco_def_place, DEF_SIZE_DP, true, null, ScalingUtils.ScaleType.CENTER_INSIDE)
}

/**
 * 头像框(静态或动态), 原尺寸解码; 空地址清空
 */
fun SimpleDraweeView.setControllerHeadWear(url: String?) {
    // An empty address also clears the tag, so clearCacheUrl does nothing afterwards.
    if (url.isNullOrEmpty()) {
        setControllerNull()
        return
    }
    // No placeholder and a size of 0f: the frame shows nothing while loading and is decoded at
    // full size.
    loadUri(urlToUri(url), 0, 0f, true)
}

/**
 * 本地资源图片(支持gif), size 为 0 时不限制解码尺寸
 */
@JvmOverloads
fun SimpleDraweeView.setControllerDefRes(resId: Int, size: Float = 0f) {
    // The resource is also the placeholder: XML drawables, which Fresco cannot decode, still show.
    loadUri(UriUtil.getUriForResourceId(resId), resId, size, true)
}

/**
 * 网络图片, 动图只显示第一帧
 */
@JvmOverloads
fun SimpleDraweeView.setControllerDefStatic(url: String?, size: Float = DEF_SIZE_DP) {
    // autoPlay is false, so animated images are not started.
    loadUri(urlToUri(url), R.drawable.lib_fresco_def_place, size, false)
}

/**
 * 网络图片原图(不压缩尺寸), 用于礼物等需要清晰显示的图
 */
fun SimpleDraweeView.setControllerOriginal(url: String?) {
    loadUri(urlToUri(url), R.drawable.lib_fresco_def_place, 0f, true)
}

/**
 * 房间麦位/主持人头像
 */
fun SimpleDraweeView.setControllerRoomHead(url: String?) {
    loadUri(urlToUri(url), R.drawable.lib_fresco_def_place, DEF_SIZE_DP, true)
}

/**
 * 本地文件图片(刚发送的图片/表情)
 */
fun SimpleDraweeView.setControllerDefFile(path: String?) {
    // A null or empty path gives a null Uri, which leaves the placeholder settings applied and no
    // controller.
    val uri = if (path.isNullOrEmpty()) null else Uri.fromFile(File(path))
    loadUri(uri, R.drawable.lib_fresco_def_place, 0f, true)
}

/**
 * 高斯模糊的网络图片: iterations 次模糊, 每次半径 blurRadius
 */
fun SimpleDraweeView.setControllerBlur(url: String?, iterations: Int, blurRadius: Int) {
    // A size of 0f hands the full-size bitmap to the blur postprocessor, and animations are not
    // started.
    loadUri(urlToUri(url), R.drawable.lib_fresco_def_place, 0f, false,
        IterativeBoxBlurPostProcessor(iterations, blurRadius))
}

/**
 * 高斯模糊的本地资源图片
 */
fun SimpleDraweeView.setControllerBlurRes(resId: Int, iterations: Int, blurRadius: Int) {
    // The resource serves as both the placeholder and the failure image, as in
    // setControllerDefRes.
    loadUri(UriUtil.getUriForResourceId(resId), resId, 0f, false,
        IterativeBoxBlurPostProcessor(iterations, blurRadius))
}

/**
 * 清空图片
 */
fun SimpleDraweeView.setControllerNull() {
    setTag(R.id.lib_tag_fresco_uri, null)
    controller = null
}

/**
 * 把这个控件上次加载的图片移出内存缓存
 */
fun SimpleDraweeView.clearCacheUrl() {
    // Returns without doing anything when nothing was loaded or the view was cleared; only the
    // memory cache is touched.
    val uri = getTag(R.id.lib_tag_fresco_uri) as? Uri ?: return
    if (Fresco.hasBeenInitialized()) {
        Fresco.getImagePipeline().evictFromMemoryCache(uri)
    }
}

/**
 * 内存紧张时清空 Fresco 的内存缓存
 */
fun clearCacheAll() {
    if (Fresco.hasBeenInitialized()) {
        Fresco.getImagePipeline().clearMemoryCaches()
    }
}

/**
 * 用 Glide 加载本地 gif 资源
 */
fun ImageView.setGlideGif(resId: Int) {
    FrescoConfig.getGlideGif(context, this, resId)
}

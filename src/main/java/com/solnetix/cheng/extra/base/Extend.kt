/*
 * Top-level Android extension helpers covering unit conversion, number and countdown formatting,
 * view visibility and measurement, Scene navigation, lifecycle-aware flow collection, and
 * GroupScene child, ViewPager and toolbar setup. For navigation, toNamed resolves a route path
 * into a new Scene through String.toScene. It then passes that Scene to Scene.toScene, which
 * builds PushOptions and pushes it on the navigation scene. finish later removes a scene,
 * optionally handing back a result. The density conversions default to the context returned by
 * HnBaseApplication.getContext().
 */
package com.solnetix.cheng.extra.base

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.bytedance.scene.Scene
import com.bytedance.scene.animation.NavigationAnimationExecutor
import com.bytedance.scene.animation.animatorexecutor.Android8DefaultSceneAnimatorExecutor
import com.bytedance.scene.group.GroupScene
import com.bytedance.scene.group.UserVisibleHintGroupScene
import com.bytedance.scene.interfaces.PushOptions
import com.bytedance.scene.ktx.navigationScene
import com.bytedance.scene.ui.ScenePageAdapter
import com.hn.library.HnBaseApplication
import com.hn.library.tab.SlidingTabLayout
import com.solnetix.cheng.extra.R
import java.text.DecimalFormat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.math.min
import kotlin.math.roundToLong

/**
 * dp转px
 */
fun Int.dp2px(context: Context = HnBaseApplication.getContext()) =
    (this * context.resources.displayMetrics.density)

/**
 * px转dp
 */
fun Int.px2dp(context: Context = HnBaseApplication.getContext()) =
    run {
        val density = context.resources.displayMetrics.density
        // A non-positive density falls back to 1 so the division never divides by zero. For
        // example, 30 with density 3.0 gives 10.0, and the result is a Float.
        this / (if (density > 0.0f) density else 1.0f)
    }

/**==============以下是数字处理相关=====================*/
/**
 * 金币专用格式化数据
 */
fun Double?.goldFormat(): String {
    if (this == null) return "0"
    // The "#.##" pattern keeps at most two decimals and drops trailing zeros, so 12.5 gives "12.5"
    // and 3.0 gives "3".
    return DecimalFormat("#.##").format(this)
}

/**
 * 浮点型保留几位小数
 */
fun Double.toFixed(s: Int): String {
    // With s of 0 the value is rounded to a whole number. Otherwise the pattern is "0." followed
    // by s zeros, so s=2 builds "0.00" and 3.14159 formats as "3.14" while 2.0 formats as "2.00".
    if (s == 0) return this.roundToLong().toString()
    val sb = StringBuilder()
    sb.append("0.")
    for (i in 0 until s) {
        sb.append("0")
    }
    return DecimalFormat(sb.toString()).format(this)
}

/**
 * 浮点型保留几位小数
 */
fun Float.toFixed(s: Int): String {
    // This works the same as the Double version, with the Float passed to the same kind of
    // fixed-zero pattern.
    if (s == 0) return this.roundToLong().toString()
    val sb = StringBuilder()
    sb.append("0.")
    for (i in 0 until s) {
        sb.append("0")
    }
    return DecimalFormat(sb.toString()).format(this)
}

/**
 * 商城倒计时格式化
 */
fun Long.mallCountdownFormat(): String {
    return when {
        this <= 0L -> {
            "已过期"
        }
        else -> {
            // The value is treated as seconds and split into days, hours, minutes and seconds. For
            // example, 90061 gives 1 day, remainder 3661, then 1 hour, remainder 61, then 1 minute
            // and 1 second, which formats as "1天01:01:01".
            var surplusSeconds = this

            val day = surplusSeconds / (60 * 60 * 24)
            if (day > 0) {
                //若还能拆分出多余的天 则从余秒中减去多余天的秒数
                surplusSeconds %= (60 * 60 * 24)
            }

            val hour = surplusSeconds / (60 * 60)
            if (hour > 0) {
                //若还能拆分出多余的小时 则从余秒中减去多余小时的秒数
                surplusSeconds %= (60 * 60)
            }

            val minute = surplusSeconds / 60
            if (minute > 0) {
                //若还能拆分出多余的分钟 则从余秒中减去多余分钟的秒数
                surplusSeconds %= 60
            }

            val sb = StringBuilder()
            // The day prefix appears only when at least one whole day remains. Hours, minutes and
            // seconds are always zero-padded to two digits, so 59 formats as "00:00:59".
            if (day > 0) {
                sb.append(day)
                sb.append("天")
            }
            if (hour < 10) {
                sb.append("0")
            }
            sb.append(hour)
            sb.append(":")
            if (minute < 10) {
                sb.append("0")
            }
            sb.append(minute)
            sb.append(":")
            if (surplusSeconds < 10) {
                sb.append("0")
            }
            sb.append(surplusSeconds)
            sb.toString()
        }
    }
}

/** 判断view是否完全可见 */
fun View.isCompleteVisible(): Boolean {
    // getGlobalVisibleRect returns false when the view is fully clipped. Only the visible height
    // is compared with the measured height, so a view cut off vertically counts as not fully
    // visible, while its width is not checked.
    if (!isShown) {
        return false
    }
    val rect = Rect()
    if (!this.getGlobalVisibleRect(rect)) {
        return false
    }
    return (rect.bottom - rect.top) >= this.measuredHeight
}

/** 根据 View 测量的模式和大小算出 View 的目标大小
 * @param mode View 测量的大小模式
 * @param sizeExpect 期望的大小
 * @param sizeActual 实际的大小
 * */
fun View.measureSize(mode: Int, sizeExpect: Int, sizeActual: Int): Int {
    // EXACTLY takes the expected size, and AT_MOST caps the actual size at the expected one, so an
    // actual 300 with an expected 200 gives 200. Any other mode, such as UNSPECIFIED, keeps the
    // actual size.
    val size: Int
    when (mode) {
        MeasureSpec.EXACTLY -> {
            size = sizeExpect
        }
        MeasureSpec.AT_MOST -> {
            size = min(sizeActual, sizeExpect)
        }
        else -> {
            size = sizeActual
        }
    }
    return size
}

/**==============以下是Scene相关=====================*/
fun String.toScene(): Scene {
    // The route lookup is used only to learn the class. A fresh instance is then created through
    // its no-arg constructor, so the routed object itself is never pushed. Any non-Scene result
    // becomes an EmptyHolderScene.
    val obj = ARouter.getInstance().build(this).navigation()
    return when (obj) {
        is Scene -> {
            obj.javaClass.newInstance()
        }
        else -> {
            EmptyHolderScene()
        }
    }
}

fun Scene.toNamed(path: String, args: Bundle? = null, launchMode: Int = 0, resultCallback: ((Any?) -> Unit)? = null) {
    // The target's arguments are replaced only when args is non-null.
    val target = path.toScene()
    if (args != null) {
        target.arguments = args
    }
    toScene(target, launchMode, resultCallback)
}

/** 大页面跳大页面 */
fun Scene.toScene(other: Scene, launchMode: Int = 0, resultCallback: ((Any?) -> Unit)? = null) {
    // Launch mode 0 or any unlisted value sets no remove predicate, giving a plain push. Every
    // push uses the same default animator, and nothing is pushed when there is no navigation
    // scene.
    val optionBuilder = PushOptions.Builder()
    if (resultCallback != null) {
        optionBuilder.setPushResultCallback { result ->
            resultCallback(result)
        }
    }
    when (launchMode) {
        // 直接替换当前页面，即finish当前页面
        1 -> {
            optionBuilder.setRemovePredicate(PushOptions.ReplacePredicate())
        }
        // 将上个页面之后所有的页面全部移除，包含上个页面
        2 -> {
            optionBuilder.setRemovePredicate(PushOptions.ClearTaskPredicate())
        }
        3 -> {
            // 如果已经在栈顶，不需要创建新页面
            optionBuilder.setRemovePredicate(PushOptions.SingleTopPredicate(other.javaClass))
        }
        // 将上个页面之后所有的页面全部移除，不包含上个页面
        4 -> {
            optionBuilder.setRemovePredicate(PushOptions.SingleTaskPredicate(other.javaClass))
        }
    }
    optionBuilder.setAnimation(Android8DefaultSceneAnimatorExecutor() as NavigationAnimationExecutor)

    navigationScene?.push(other, optionBuilder.build())
}

fun Scene.finish(result: Any? = null) {
    // The result is set before this scene is removed. Without a navigation scene, neither step
    // runs.
    navigationScene?.let {
        if (result != null) {
            it.setResult(this, result);
        }
        it.remove(this)
    }
}

/**============不同生命周期相关的操作================*/
/** 在至少处于 STARTED 状态时收集 flow */
fun <T> LifecycleOwner.repeatOnStarted(flow: Flow<T>, collector: FlowCollector<T>) {
    // repeatOnLifecycle cancels collection when the owner drops below STARTED and launches a new
    // collection each time it returns to STARTED. lifecycleScope ends the whole loop when the
    // owner is destroyed.
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect(collector)
        }
    }
}

/**============GroupScene与View相关的扩展函数================*/
/** 显示指定下标的子页面，并隐藏其他已显示的子页面 */
fun GroupScene.showChild(containerId: Int, children: Array<Scene>, index: Int) {
    // Children are tagged by their index as a string. A scene already registered under that tag is
    // reused in preference to the array entry. The chosen scene is added if new or shown if
    // hidden, and then every other indexed child that is currently showing is hidden.
    val tag = index.toString()
    var scene: Scene? = findSceneByTag(tag)
    if (scene == null) {
        scene = children[index]
    }

    if (!isAdded(scene)) {
        add(containerId, scene, tag)
    } else if (!isShowing(scene)) {
        show(scene)
    }

    for (i in children.indices) {
        if (i != index){
            val fragment: Scene? = findSceneByTag(i.toString())
            if (fragment != null && isAdded(fragment) && isShowing(fragment)) {
                hide(fragment)
            }
        }
    }
}

/** 嵌套fragment时操作viewPager的扩展函数 */
fun GroupScene.setupViewPager(viewPager: ViewPager, tabLayout: SlidingTabLayout,
    children: Array<out UserVisibleHintGroupScene>, labels: Array<String>, firstItem: Int = 0) {
    // The adapter serves scenes straight from the array, and the page count is children.size.
    // labels therefore needs at least as many entries as children.
    viewPager.adapter = object : ScenePageAdapter(this) {
        override fun getCount(): Int {
            return children.size
        }

        override fun getItem(position: Int): UserVisibleHintGroupScene {
            return children[position]
        }

        override fun getPageTitle(position: Int): CharSequence {
            return labels[position]
        }
    }
    tabLayout.setViewPager(viewPager)
    // The listener resizes every tab title on each page selection, setting the selected title to
    // 17 and all others to 15.
    tabLayout.currentTab = firstItem
    viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            for (i in children.indices) {
                val titleView: TextView = tabLayout.getTitleView(i)
                if (i == position) {
                    titleView.textSize = 17f
                } else {
                    titleView.textSize = 15f
                }
            }
        }
    })
}

/** 标题设置
 * @param toolbar 标题栏根布局
 */
fun Scene.setupTitle(toolbar: View, title: String, subTitle: String = "", onClickSubTitle: View.OnClickListener ?= null) {
    //返回按钮
    toolbar.findViewById<View>(R.id.toolbar_back).setOnClickListener {
        // The back button first asks the navigation scene to handle back. Only an explicit false
        // finishes the host activity, so a null result or a missing activity does nothing.
        val handle = navigationScene?.onBackPressed()
        if (handle == false) {
            val activity = activity?:return@setOnClickListener
            activity.finish()
        }
    }
    //标题栏
    val toolbarTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)
    toolbarTitle.text = title

    //副标题信息
    val hasSubTitle = subTitle.isNotEmpty()
    // The subtitle view is shown only for non-empty text. It is recolored black when the title is
    // empty, and its click listener may be null.
    if (hasSubTitle) {
        //其他说明，用于设置按钮的
        val toolbarSubTitle = toolbar.findViewById<TextView>(R.id.toolbar_subtitle)
        toolbarSubTitle.visibility = View.VISIBLE
        toolbarSubTitle.text = subTitle

        if (title.isEmpty()) {
            toolbarSubTitle.setTextColor(ContextCompat.getColor(toolbarSubTitle.context,R.color.comm_text_color_black))
        }

        toolbarSubTitle.setOnClickListener(onClickSubTitle)
    }
}

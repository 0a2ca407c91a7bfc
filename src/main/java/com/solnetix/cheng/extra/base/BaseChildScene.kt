/*
 * Base for group Scenes that track user visibility hints and act as ARouter providers with a no-op
 * init.
 */
package com.solnetix.cheng.extra.base

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider
import com.bytedance.scene.group.UserVisibleHintGroupScene

/**
 * 立即嵌入的场景ViewPager
 */
abstract class BaseChildScene : UserVisibleHintGroupScene(), IProvider {

    override fun init(context: Context?) {

    }
}

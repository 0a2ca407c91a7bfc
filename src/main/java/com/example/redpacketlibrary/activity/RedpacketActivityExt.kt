package com.example.redpacketlibrary.activity

import android.widget.ImageView
import com.example.redpacketlibrary.LyRedpacketBiz
import com.hn.library.base.BaseLayoutActivity

/**
 * The title bar's back button, under the name the red packet screens use for it
 * (BaseLayoutActivity keeps it as mIvBack).
 */
val BaseLayoutActivity.mBack: ImageView
    get() = findViewById(com.hn.library.R.id.lib_iv_back)

/**
 * The tag LyRedpacketBiz hands its listener with the detail result, read Java-style as a getter
 * (the Kotlin property is RedpacketDetail).
 */
fun LyRedpacketBiz.getRedpacketDetail(): String = RedpacketDetail

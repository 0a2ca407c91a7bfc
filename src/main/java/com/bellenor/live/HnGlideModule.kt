package com.bellenor.live

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * 这个类用于设置Glide图片框架的一些设置参数。
 */
@GlideModule
class HnGlideModule : AppGlideModule()

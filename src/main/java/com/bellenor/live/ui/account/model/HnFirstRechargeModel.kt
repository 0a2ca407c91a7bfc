package com.bellenor.live.ui.account.model

import androidx.annotation.DrawableRes

/**
 * 首充奖励的一项：图标资源与名称
 */
data class HnFirstRechargeModel(@DrawableRes val iconRes: Int, val title: String)

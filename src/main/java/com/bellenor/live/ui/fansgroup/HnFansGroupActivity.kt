/*
 * Lists the fan groups the user has joined, reusing HnMineInfoActivity with this title and API
 * path. render turns each entry of the list into two lines, with a blank line between entries. For
 * example, nickname A at level 3 with value 50 gives A  粉丝团Lv.3, then 亲密值：50 on the next line.
 */
package com.bellenor.live.ui.fansgroup

import android.content.Context
import android.content.Intent
import com.bellenor.live.R
import com.bellenor.live.ui.mine.activity.HnMineInfoActivity

/**
 * 我的粉丝团：我加入的粉丝团（主播昵称、粉丝团等级、亲密值）。
 */
class HnFansGroupActivity : HnMineInfoActivity() {

    override fun getScreenTitle(): String = getString(R.string.minea_fans_group_title)

    override fun getApiPath(): String = "/user/fansGroup/myGroup"

    override fun render(d: Map<String, Any>): CharSequence =
        list(d, "list").joinToString("\n\n") { item ->
            "${str(item, "user_nickname")}  粉丝团Lv.${str(item, "fans_level")}\n亲密值：${str(item, "fans_value")}"
        }

    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, HnFansGroupActivity::class.java))
        }
    }
}

/*
 * Supplies HnMineInfoActivity with a title, an endpoint path and render, which formats the level,
 * the experience and the distance to the next level from the d map.
 */
package com.bellenor.live.ui.level.activity;

import com.bellenor.live.R;
import com.bellenor.live.ui.mine.activity.HnMineInfoActivity;

import java.util.Map;

/**
 * 我的等级：当前等级、经验值和升到下一级还差的经验。
 */
public class HnMyLevelActivity extends HnMineInfoActivity {

    @Override
    protected String getScreenTitle() {
        return getString(R.string.minea_level_title);
    }

    @Override
    protected String getApiPath() {
        return "/user/level/index";
    }

    @Override
    protected CharSequence render(Map<String, Object> d) {
        String level = str(d, "user_level");
        // An empty user_level is treated as no data, and empty text is returned.
        if (level.isEmpty()) return "";
        String exp = str(d, "user_exp");
        String next = str(d, "next_level_exp");
        StringBuilder sb = new StringBuilder();
        sb.append("当前等级：Lv.").append(level).append("\n当前经验：").append(exp.isEmpty() ? "0" : exp);
        try {
            // An empty exp counts as 0. For example, exp "120" and next "300" give 180; exp "350"
            // and next "300" give −50, which is clamped to 0.
            long need = Long.parseLong(next) - Long.parseLong(exp.isEmpty() ? "0" : exp);
            sb.append("\n距离下一级还需：").append(Math.max(need, 0)).append(" 经验");
        } catch (NumberFormatException e) {
            // No next level (top level) or a non-numeric value: the distance line is left out.
        }
        return sb;
    }
}

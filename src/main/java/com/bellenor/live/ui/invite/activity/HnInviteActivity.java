/*
 * Supplies HnMineInfoActivity with a title, an endpoint path and render, which turns the reply's d
 * map into one text block through the str and list helpers.
 */
package com.bellenor.live.ui.invite.activity;

import android.content.Context;
import android.content.Intent;

import com.bellenor.live.R;
import com.bellenor.live.ui.mine.activity.HnMineInfoActivity;

import java.util.Map;

/**
 * 邀请好友：我的邀请码、已邀请人数、获得的奖励以及邀请记录。
 */
public class HnInviteActivity extends HnMineInfoActivity {

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, HnInviteActivity.class));
    }

    @Override
    protected String getScreenTitle() {
        return getString(R.string.minea_invite_title);
    }

    @Override
    protected String getApiPath() {
        return "/user/invite/index";
    }

    @Override
    protected CharSequence render(Map<String, Object> d) {
        String code = str(d, "invite_code");
        // An empty invite_code is treated as no data, and the empty text is returned in place of
        // the block.
        if (code.isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        sb.append("我的邀请码：").append(code)
                .append("\n已邀请：").append(str(d, "invite_count")).append(" 人")
                .append("\n累计奖励：").append(str(d, "invite_reward"));
        // Each record adds a blank line and then "nickname  time". For example, two records add
        // two such paragraphs after the totals.
        for (Map<String, Object> item : list(d, "list")) {
            sb.append("\n\n").append(str(item, "user_nickname")).append("  ").append(str(item, "create_time"));
        }
        return sb;
    }
}

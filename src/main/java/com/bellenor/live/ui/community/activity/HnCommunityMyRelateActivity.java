/*
 * Supplies a title, a request path and a text renderer to HnMineInfoActivity; render turns the
 * reply body d into one text block. Each entry of d.list becomes the nickname, a full-width colon
 * and the content, with the relative create time on the next line.
 */
package com.bellenor.live.ui.community.activity;

import com.bellenor.live.R;
import com.bellenor.live.ui.mine.activity.HnMineInfoActivity;
import com.hn.library.utils.DataTimeUtils;

import java.util.Map;

/**
 * 与我相关：别人对我的动态的评论、点赞。
 */
public class HnCommunityMyRelateActivity extends HnMineInfoActivity {

    @Override
    protected String getScreenTitle() {
        return getString(R.string.minea_community_relate_title);
    }

    @Override
    protected String getApiPath() {
        return "/community/dynamic/myRelate";
    }

    @Override
    protected CharSequence render(Map<String, Object> d) {
        StringBuilder sb = new StringBuilder();
        for (Map<String, Object> item : list(d, "list")) {
            // Puts a blank line between entries and none before the first; an empty list yields
            // empty text.
            if (sb.length() > 0) sb.append("\n\n");
            sb.append(str(item, "user_nickname")).append("：").append(str(item, "content"))
                    .append("\n").append(DataTimeUtils.timecha(str(item, "create_time")));
        }
        return sb;
    }
}

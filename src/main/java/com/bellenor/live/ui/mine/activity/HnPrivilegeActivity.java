/*
 * Gives HnMineInfoActivity the privilege screen's title, its request path and a renderer that
 * writes each privilege as its name with an unlock mark, followed by its description when it has
 * one.
 */
package com.bellenor.live.ui.mine.activity;

import com.bellenor.live.R;

import java.util.Map;

/**
 * 我的特权：当前等级/贵族身份已解锁与未解锁的特权。
 */
public class HnPrivilegeActivity extends HnMineInfoActivity {

    @Override
    protected String getScreenTitle() {
        return getString(R.string.minea_privilege_title);
    }

    @Override
    protected String getApiPath() {
        return "/user/privilege/index";
    }

    @Override
    protected CharSequence render(Map<String, Object> d) {
        StringBuilder sb = new StringBuilder();
        for (Map<String, Object> item : list(d, "list")) {
            // The separator goes in only before the second and later entries, so the text never
            // starts with blank lines.
            if (sb.length() > 0) sb.append("\n\n");
            // A privilege counts as unlocked only when is_unlock is exactly "Y"; any other value
            // shows the not-unlocked mark.
            sb.append(str(item, "privilege_name"))
                    .append("Y".equals(str(item, "is_unlock")) ? "（已解锁）" : "（未解锁）");
            String desc = str(item, "privilege_desc");
            // An empty description adds no line, so that privilege takes a single line.
            if (!desc.isEmpty()) sb.append("\n").append(desc);
        }
        return sb;
    }
}

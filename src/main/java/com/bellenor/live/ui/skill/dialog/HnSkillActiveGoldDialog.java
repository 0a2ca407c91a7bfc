/*
 * Shows a fixed-width explanation dialog whose sentence is a string resource with the level name
 * filled in. newInstance stores that name in the fragment arguments, so it is restored if the
 * fragment is recreated. The OK button dismisses the dialog with state loss allowed.
 */
package com.bellenor.live.ui.skill.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bellenor.live.R;
import com.bellenor.live.base.dialog.BaseDialogFragment;
import com.bellenor.live.base.dialog.DialogBuilder;

/**
 * 活跃金主说明：成为活跃金主需达到的消费等级（服务端下发的等级名）。
 */
public class HnSkillActiveGoldDialog extends BaseDialogFragment {
    private static final String KEY_DESC = "desc";

    public HnSkillActiveGoldDialog() {
        super(new DialogBuilder().setResId(R.layout.dialog_mineb_skill_question).setWidth(300));
    }

    public static HnSkillActiveGoldDialog newInstance(String desc) {
        HnSkillActiveGoldDialog dialog = new HnSkillActiveGoldDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_DESC, desc);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void initView(@Nullable View rootView) {
        if (rootView == null) {
            return;
        }
        String level = getArguments() == null ? null : getArguments().getString(KEY_DESC);
        // Missing arguments or a null level fill the placeholder with an empty string rather than
        // the text "null".
        String desc = getString(R.string.skill_active_gold_hint, level == null ? "" : level);
        ((TextView) rootView.findViewById(R.id.mineBTvQuestionDesc)).setText(desc);
        rootView.findViewById(R.id.mineBTvQuestionOk).setOnClickListener(v -> dismissAllowingStateLoss());
    }
}

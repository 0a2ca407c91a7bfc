/*
 * Shows a fixed-width explanation dialog whose body is the text passed to newInstance. The text is
 * kept in the arguments bundle, so it is restored if the fragment is recreated. The OK button
 * dismisses the dialog with state loss allowed.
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
 * 五秒回复规则说明：显示服务端下发的说明文字。
 */
public class HnSkillQuestionDialog extends BaseDialogFragment {
    private static final String KEY_DESC = "desc";

    public HnSkillQuestionDialog() {
        super(new DialogBuilder().setResId(R.layout.dialog_mineb_skill_question).setWidth(300));
    }

    public static HnSkillQuestionDialog newInstance(String desc) {
        HnSkillQuestionDialog dialog = new HnSkillQuestionDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_DESC, desc);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void initView(@Nullable View rootView) {
        // initView may receive a null root view, and in that case nothing is bound.
        if (rootView == null) {
            return;
        }
        // Missing arguments or a null text give an empty body.
        String desc = getArguments() == null ? null : getArguments().getString(KEY_DESC);
        ((TextView) rootView.findViewById(R.id.mineBTvQuestionDesc)).setText(desc == null ? "" : desc);
        rootView.findViewById(R.id.mineBTvQuestionOk).setOnClickListener(v -> dismissAllowingStateLoss());
    }
}

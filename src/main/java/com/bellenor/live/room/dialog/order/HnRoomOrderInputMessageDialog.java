/*
 * Shows a centered form in which a host files an order demand for a boss. newInstance puts bossId
 * and roomId, plus an existing demand's id, skill_id and remark, into the arguments and copies the
 * skill list into mSkills. onCreateDialog makes one radio button per skill, pre-checks the stored
 * skill and prefills the remark. Confirm validates both fields, posts /live/room/setOrderDemand
 * and closes on success.
 */
package com.bellenor.live.room.dialog.order;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.bellenor.live.R;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.HnToastUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnRoomOrderSkillModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 点单房：主持为老板填写点单需求（选择技能、填写需求），提交后房间收到 room_order_demand 推送
 */
public class HnRoomOrderInputMessageDialog extends AppCompatDialogFragment {

    /**
     * Filled by newInstance before the dialog is shown.
     */
    private final List<HnRoomOrderSkillModel.DBean.ListBean> mSkills = new ArrayList<>();
    /**
     * The selected skill id. It starts as the stored demand's skill_id, or null for a new demand,
     * and is replaced whenever a skill button is clicked.
     */
    private String mSkillId;

    public static HnRoomOrderInputMessageDialog newInstance(String bossId, String roomId, List<HnRoomOrderSkillModel.DBean.ListBean> skills, TtEnterRoomMessageModel.DBean.OrderDemandBean order) {
        HnRoomOrderInputMessageDialog dialog = new HnRoomOrderInputMessageDialog();
        Bundle args = new Bundle();
        args.putString("bossId", bossId);
        args.putString("roomId", roomId);
        // Only a demand with an id is treated as an edit. Otherwise no id is stored and the submit
        // sends "" for it.
        if (order != null && order.haveId()) {
            args.putString("id", order.getId());
            args.putString("skillId", order.getSkill_id());
            args.putString("remark", order.getRemark());
        }
        dialog.setArguments(args);
        if (skills != null) {
            dialog.mSkills.addAll(skills);
        }
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.PXCenterDialog);
        View view = View.inflate(requireContext(), R.layout.dialog_room_order_input, null);
        dialog.setContentView(view);
        RadioGroup rgSkill = view.findViewById(R.id.mRgSkill);
        EditText etRemark = view.findViewById(R.id.mEtRemark);
        mSkillId = getArguments().getString("skillId");
        etRemark.setText(getArguments().getString("remark"));
        for (int i = 0; i < mSkills.size(); i++) {
            HnRoomOrderSkillModel.DBean.ListBean skill = mSkills.get(i);
            RadioButton button = new RadioButton(requireContext());
            // A RadioGroup can uncheck the other buttons only when each button has its own id.
            button.setId(View.generateViewId());
            button.setText(skill.getSkill_name());
            // The comparison starts from the skill side, so a null mSkillId leaves every button
            // unchecked. If no skill matches, mSkillId keeps the stored id until a button is
            // clicked.
            button.setChecked(skill.getSkill_id().equals(mSkillId));
            button.setOnClickListener(v -> mSkillId = skill.getSkill_id());
            rgSkill.addView(button);
        }
        ((TextView) view.findViewById(R.id.mTvCancel)).setOnClickListener(v -> dismissAllowingStateLoss());
        ((TextView) view.findViewById(R.id.mTvSure)).setOnClickListener(v -> {
            // Both checks run before any request. The remark is trimmed, so "  " counts as empty,
            // and the trimmed text is what gets sent.
            if (TextUtils.isEmpty(mSkillId)) {
                HnToastUtils.showToastShort("请选择技能");
                return;
            }
            String remark = etRemark.getText().toString().trim();
            if (TextUtils.isEmpty(remark)) {
                HnToastUtils.showToastShort("请填写需求");
                return;
            }
            // A new demand sends id "". Success toasts and closes the dialog; failure shows the
            // server message and leaves the form open for another try.
            OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/live/room/setOrderDemand"))
                    .params("room_id", getArguments().getString("roomId"))
                    .params("boss_user_id", getArguments().getString("bossId"))
                    .params("id", getArguments().getString("id", ""))
                    .params("skill_id", mSkillId)
                    .params("remark", remark)
                    .execute(new JsonCallback<BaseResponseModel>() {
                        @Override
                        public void onRequestSuccess(BaseResponseModel responseModel, String msg) {
                            HnToastUtils.showToastShort("派单成功");
                            dismissAllowingStateLoss();
                        }

                        @Override
                        public void onRequestFailure(int code, String msg) {
                            HnToastUtils.showToastShort(msg);
                        }
                    });
        });
        return dialog;
    }
}

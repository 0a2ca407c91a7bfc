/*
 * Filter dialog with three radio groups. The values passed to newInstance are mapped to buttons
 * through parallel value and id arrays. On confirm, the checked buttons are mapped back to values,
 * handed to the listener, and the dialog closes. idOf and valueOf share the same arrays, so index
 * i of a values array must match index i of its ids array.
 */
package com.bellenor.live.ui.skill.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.bellenor.live.R;

/**
 * 陪玩筛选: gender ("all"/"male"/"female"), level ("0" = any, "1".."3") and status ("all"/"online").
 * Opens on the current choice and hands the new one to the listener on 确定.
 */
public class HnSkillSelectDialog extends AppCompatDialogFragment {

    private static final String ARG_SEX = "sex";
    private static final String ARG_LV = "lv";
    private static final String ARG_OTHER = "other";

    /**
     * Each values array is parallel to the ids array listed with it. Adding an option needs an
     * entry in both arrays at the same position.
     */
    private static final String[] SEX_VALUES = {"all", "male", "female"};
    private static final int[] SEX_IDS = {R.id.mHpRbSexAll, R.id.mHpRbSexMale, R.id.mHpRbSexFemale};
    private static final String[] LV_VALUES = {"0", "1", "2", "3"};
    private static final int[] LV_IDS = {R.id.mHpRbLvAll, R.id.mHpRbLv1, R.id.mHpRbLv2, R.id.mHpRbLv3};
    private static final String[] OTHER_VALUES = {"all", "online"};
    private static final int[] OTHER_IDS = {R.id.mHpRbOtherAll, R.id.mHpRbOtherOnline};

    /**
     * The listener is not kept in the arguments, so after the fragment is recreated it is null
     * until it is set again.
     */
    private ZySkillSelectListener mListener;

    public interface ZySkillSelectListener {
        void onSelect(String sex, String lv, String other);
    }

    public static HnSkillSelectDialog newInstance(String sex, String lv, String other) {
        HnSkillSelectDialog dialog = new HnSkillSelectDialog();
        Bundle args = new Bundle();
        args.putString(ARG_SEX, sex);
        args.putString(ARG_LV, lv);
        args.putString(ARG_OTHER, other);
        dialog.setArguments(args);
        return dialog;
    }

    public HnSkillSelectDialog setZySkillSelectListener(ZySkillSelectListener listener) {
        mListener = listener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.homepages_dialog_skill_select, container, false);
        // Without arguments an empty bundle is used, so every group opens on its first button.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        final RadioGroup sex = view.findViewById(R.id.mHpRgSex);
        final RadioGroup lv = view.findViewById(R.id.mHpRgLv);
        final RadioGroup other = view.findViewById(R.id.mHpRgOther);
        sex.check(idOf(args.getString(ARG_SEX), SEX_VALUES, SEX_IDS));
        lv.check(idOf(args.getString(ARG_LV), LV_VALUES, LV_IDS));
        other.check(idOf(args.getString(ARG_OTHER), OTHER_VALUES, OTHER_IDS));
        view.findViewById(R.id.mHpTvSelectOk).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onSelect(valueOf(sex.getCheckedRadioButtonId(), SEX_VALUES, SEX_IDS),
                        valueOf(lv.getCheckedRadioButtonId(), LV_VALUES, LV_IDS),
                        valueOf(other.getCheckedRadioButtonId(), OTHER_VALUES, OTHER_IDS));
            }
            // The dialog closes on confirm even when no listener is set, and the choice is then
            // discarded.
            dismissAllowingStateLoss();
        });
        return view;
    }

    /** The button of a value; an unknown value selects the first ("any") button. */
    private static int idOf(String value, String[] values, int[] ids) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) {
                return ids[i];
            }
        }
        // For example, a level of "5" or null matches nothing and checks the all-levels button.
        return ids[0];
    }

    private static String valueOf(int id, String[] values, int[] ids) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == id) {
                return values[i];
            }
        }
        // Reached when no button is checked, because getCheckedRadioButtonId then returns -1,
        // which matches no id. The first value is returned, for example "all" for gender.
        return values[0];
    }
}

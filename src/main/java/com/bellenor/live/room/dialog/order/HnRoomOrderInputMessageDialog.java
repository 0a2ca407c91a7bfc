package com.bellenor.live.room.dialog.order;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.bellenor.live.room.model.TtEnterRoomMessageModel;

/**
 * 点单房：老板填写点单需求
 */
public class HnRoomOrderInputMessageDialog extends AppCompatDialogFragment {

    public static HnRoomOrderInputMessageDialog newInstance(String bossId, String roomId, java.util.List<?> skills, TtEnterRoomMessageModel.DBean.OrderDemandBean order) {
        HnRoomOrderInputMessageDialog dialog = new HnRoomOrderInputMessageDialog();
        Bundle args = new Bundle();
        args.putString("bossId", String.valueOf(bossId));
        args.putString("roomId", String.valueOf(roomId));
        args.putString("skills", String.valueOf(skills));
        args.putString("order", String.valueOf(order));
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("点单需求")
                .setMessage("请选择技能并填写需求")
                .setPositiveButton("知道了", null)
                .create();
    }
}

/*
 * Announces the winning team of a team battle; newInstance stores the winner in the arguments, and
 * onCreateDialog reads it back when the dialog is built.
 */
package com.bellenor.live.room.dialog.team;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * 团战结束：获胜的队伍
 */
public class HnRoomTeamWinDialog extends AppCompatDialogFragment {

    public static HnRoomTeamWinDialog newInstance(String successTeam, String resultFlg) {
        HnRoomTeamWinDialog dialog = new HnRoomTeamWinDialog();
        Bundle args = new Bundle();
        // String.valueOf turns a null into the text "null", so neither stored argument is ever
        // null.
        args.putString("successTeam", String.valueOf(successTeam));
        args.putString("resultFlg", String.valueOf(resultFlg));
        dialog.setArguments(args);
        return dialog;
    }

    public void showDialog(androidx.fragment.app.FragmentManager manager, String tag) {
        show(manager, tag);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("团战结束")
                .setMessage(("red".equals(getArguments().getString("successTeam")) ? "红队" : "蓝队") + "获得胜利")
                .setPositiveButton("知道了", null)
                .create();
    }
}

/*
 * Shows a centered dialog that lists PK reward gifts in a grid. The gift list travels through the
 * fragment arguments as a Gson JSON string: newInstance(list) serialises it, and onCreateDialog
 * parses it back. A missing, blank, malformed or null JSON value falls back to an empty list. The
 * grid's width and column count depend on how many gifts there are. show removes any earlier
 * instance of this fragment before showing it.
 */
package com.bellenor.live.room.dialog.pk;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hn.library.base.BaseActivity;
import com.bellenor.live.R;
import com.bellenor.live.room.adapter.pk.HnPkRoomRewardAdapter;
import com.bellenor.live.room.model.pk.HnRoomPkRewardModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HnRoomPkRewardDialog extends AppCompatDialogFragment {

    /**
     * Set in onCreate by casting the host activity. A host that is not a BaseActivity makes that
     * cast throw.
     */
    private BaseActivity mActivity;
    private RecyclerView rvPkReward;
    private Gson mGson;

    /**
     * With no gift_list_json key the dialog shows an empty grid, and a size of zero takes the
     * two-column branch.
     */
    public static HnRoomPkRewardDialog newInstance() {
        HnRoomPkRewardDialog fragment = new HnRoomPkRewardDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static HnRoomPkRewardDialog newInstance(List<HnRoomPkRewardModel.DataBean.GiftListBean> list) {
        HnRoomPkRewardDialog fragment = new HnRoomPkRewardDialog();
        Bundle args = new Bundle();
        // A null list serialises to the text "null", which parses back to null and is then
        // replaced by an empty list.
        args.putString("gift_list_json", new Gson().toJson(list));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();
        mGson = new Gson();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View v = View.inflate(mActivity, R.layout.dialog_room_pk_reward, null);
        List<HnRoomPkRewardModel.DataBean.GiftListBean> list = new ArrayList<>();
        if (getArguments() != null) {
            String giftListJson = getArguments().getString("gift_list_json");
            if (!TextUtils.isEmpty(giftListJson)) {
                try {
                    // A TypeToken subclass keeps the generic List element type, which a plain
                    // class literal cannot carry after erasure.
                    Type type = new TypeToken<List<HnRoomPkRewardModel.DataBean.GiftListBean>>() {}.getType();
                    list = mGson.fromJson(giftListJson, type);
                } catch (Exception e) {
                    // Malformed JSON produces an empty dialog instead of a crash.
                    list = new ArrayList<>();
                }
            }
        }
        if (list == null) {
            list = new ArrayList<>();
        }

        // The dialog width is 80% of the display width. For example, a 1080-pixel display gives
        // 864.
        int screenWidth = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        rvPkReward = (RecyclerView) v.findViewById(R.id.rvPkReward);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rvPkReward.getLayoutParams();
        if (list != null) {
            // A single gift gets one column at half the dialog width (432 for the 864 example).
            // Every other count, zero included, gets two columns at the full 864.
            if (list.size() == 1) {
                layoutParams.width = screenWidth / 2;
                GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 1, GridLayoutManager.VERTICAL, false);
                rvPkReward.setLayoutManager(layoutManager);
            } else {
                layoutParams.width = screenWidth;
                GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2, GridLayoutManager.VERTICAL, false);
                rvPkReward.setLayoutManager(layoutManager);
            }
        }
        rvPkReward.setLayoutParams(layoutParams);
        HnPkRoomRewardAdapter adapter = new HnPkRoomRewardAdapter();
        rvPkReward.setAdapter(adapter);
        adapter.setNewInstance(list);

        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        // No onCreateView is overridden here, so getView is null at this point, and the inflated v
        // set next is the content.
        if (getView() != null) {
            dialog.setContentView(getView());
        }
        dialog.setContentView(v);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = screenWidth;
        // A tap outside the dialog closes it.
        dialog.setCanceledOnTouchOutside(true);
        dialogWindow.setAttributes(lp);

        return dialog;
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // The fragment is removed from the manager first, so showing it again does not fail as
            // already added. The tag argument is ignored, and a fixed tag is used.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "HnRoomPkEarlyTerminationDialog");
        } catch (Exception e) {
            // Failures such as state loss are printed rather than thrown, so the dialog simply
            // does not appear.
            e.printStackTrace();
        }
    }
}

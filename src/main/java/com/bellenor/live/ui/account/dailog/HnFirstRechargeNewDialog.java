/*
 * Shows a centred first-recharge promotion dialog built from one inflated layout. The close image
 * dismisses it, the recharge image opens the coin recharge screen, and the reward image opens a
 * web page titled "抽奖" at the user's device recharge URL. Below these sits a vertical list of
 * exactly three cards, each with a title image and a nested grid of reward icons sized from one
 * width computed once per dialog. The host activity is captured in onCreate and used by every
 * later step, and show replaces any earlier transaction for this fragment before adding it again.
 */
package com.bellenor.live.ui.account.dailog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.control.HnUserControl;
import com.hn.library.ext.ExtKt;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.utils.HnUtils;
import com.bellenor.live.R;
import com.bellenor.live.ui.account.activity.HnRechargeCoinActivity;
import com.bellenor.live.ui.account.adapter.HnFirstRechargeAdapter;
import com.bellenor.live.ui.account.model.HnFirstRechargeModel;
import com.bellenor.live.ui.web.HnWebActivity;

import java.util.ArrayList;
import java.util.List;

public class HnFirstRechargeNewDialog extends AppCompatDialogFragment {
    /**
     * Host activity cast to BaseActivity in onCreate. onCreateDialog runs after onCreate, so it is
     * already set when the view is inflated.
     */
    private BaseActivity mActivity;

    /**
     * Attaches an empty argument bundle. Nothing in this class reads arguments.
     */
    public static HnFirstRechargeNewDialog newInstance() {
        Bundle args = new Bundle();
        HnFirstRechargeNewDialog fragment = new HnFirstRechargeNewDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment is hosted by an activity that is not
        // a BaseActivity.
        this.mActivity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_first_recharge_new, null);
        // Unlike the two images below, this lookup has no null check, so the inflated layout must
        // contain a view with this id.
        view.findViewById(com.wanyou.chat.app.R.id.ivClose)
            .setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissAllowingStateLoss();
                    }
                });
        ImageView mivGotoRecharge = view.findViewById(R.id.ivGotoRecharge);
        if (mivGotoRecharge != null) {
            // ExtKt.onClick takes the view, a 1000L interval argument and a callback. The callback
            // returns null because, from Java, it implements a function interface that must return
            // a value.
            ExtKt.onClick(
                    mivGotoRecharge,
                    1000L,
                    it -> {
                        if (mActivity != null) {
                            HnRechargeCoinActivity.luncher(mActivity);
                        }
                        return null;
                    });
        }
        ImageView mIvReward = view.findViewById(R.id.ivReward);
        if (mIvReward != null) {
            ExtKt.onClick(
                    mIvReward,
                    1000L,
                    it -> {
                        if (mActivity != null) {
                            // Opens the web screen with a fixed title, the device recharge URL
                            // read from HnUserControl at click time and the type "Other".
                            HnWebActivity.luncher(
                                    mActivity,
                                    "抽奖",
                                    HnUserControl.getInstance().getDeviceRechargeUrl(),
                                    "Other");
                        }
                        return null;
                    });
        }

        // The same icon width is used for every card, including the 3-column one. Example at 1080
        // px wide and density 3: 152 dp is 456 px, and (1080 - 456) / 4 = 156 px after integer
        // division.
        int ivIconWidth = (ExtKt.screenWidth(mActivity) - HnUtils.dip2px(mActivity, 152f)) / 4;
        RecyclerView mRvFirstRecharge = view.findViewById(R.id.rvFirstRecharge);
        mRvFirstRecharge.setLayoutManager(new HnLinearLayoutManager(mActivity));
        mRvFirstRecharge.setAdapter(
                new CommRecyclerAdapter() {
                    @Override
                    protected int getLayoutID(int viewType) {
                        return R.layout.adapter_first_recharge_item;
                    }

                    @Override
                    public int getItemCount() {
                        // The card count is fixed at 3, so onBindView only sees positions 0, 1 and
                        // 2. Position 2 is handled by the default branch.
                        return 3;
                    }

                    @Override
                    protected void onBindView(BaseViewHolder holder, int position) {
                        if (mActivity == null) {
                            return;
                        }
                        // Each bind builds a fresh model list, grid manager and adapter for the
                        // inner list, so a recycled holder never keeps the icons of another card.
                        RecyclerView mRvSmall = (RecyclerView) holder.getView(R.id.rvSmall);
                        List<HnFirstRechargeModel> rechargeModelList = new ArrayList<>();
                        RecyclerView.LayoutParams layoutParams =
                                (RecyclerView.LayoutParams)
                                        holder.getView(R.id.rlRoot).getLayoutParams();
                        // Margins are written on every bind because holders are reused. Every
                        // branch also sets bottomMargin, so only the last card keeps an 8 dp gap
                        // below it.
                        layoutParams.topMargin = HnUtils.dip2px(mActivity, 8f);
                        layoutParams.leftMargin = HnUtils.dip2px(mActivity, 8f);
                        layoutParams.rightMargin = HnUtils.dip2px(mActivity, 8f);
                        GridLayoutManager gridLayoutManager;
                        // Card 0 uses 3 columns with three icons. Cards 1 and 2 use 4 columns with
                        // four icons and different title images.
                        switch (position) {
                            case 0:
                                layoutParams.bottomMargin = 0;
                                gridLayoutManager = new GridLayoutManager(mActivity, 3);
                                rechargeModelList.add(
                                        new HnFirstRechargeModel(
                                                R.drawable.icon_first_recharge_icon_1, "头像框"));
                                rechargeModelList.add(
                                        new HnFirstRechargeModel(
                                                R.drawable.icon_first_recharge_icon_2, "撒娇卡"));
                                rechargeModelList.add(
                                        new HnFirstRechargeModel(
                                                R.drawable.icon_first_recharge_icon_3, "抽奖"));
                                ((ImageView) holder.getView(R.id.ivTitle))
                                        .setImageResource(
                                                R.drawable.icon_first_recharge_title_6);
                                break;
                            case 1:
                                layoutParams.bottomMargin = 0;
                                gridLayoutManager = new GridLayoutManager(mActivity, 4);
                                rechargeModelList.add(
                                        new HnFirstRechargeModel(
                                                R.drawable.icon_first_recharge_icon_4, "头像框"));
                                rechargeModelList.add(
                                        new HnFirstRechargeModel(
                                                R.drawable.icon_first_recharge_icon_5, "撒娇卡"));
                                rechargeModelList.add(
                                        new HnFirstRechargeModel(
                                                R.drawable.icon_first_recharge_icon_6, "表白卡"));
                                rechargeModelList.add(
                                        new HnFirstRechargeModel(
                                                R.drawable.icon_first_recharge_icon_7, "抽奖"));
                                ((ImageView) holder.getView(R.id.ivTitle))
                                        .setImageResource(
                                                R.drawable.icon_first_recharge_title_98);
                                break;
                            default:
                                layoutParams.bottomMargin = HnUtils.dip2px(mActivity, 8f);
                                gridLayoutManager = new GridLayoutManager(mActivity, 4);
                                rechargeModelList.add(
                                        new HnFirstRechargeModel(
                                                R.drawable.icon_first_recharge_icon_8, "头像框"));
                                rechargeModelList.add(
                                        new HnFirstRechargeModel(
                                                R.drawable.icon_first_recharge_icon_9, "撒娇卡"));
                                rechargeModelList.add(
                                        new HnFirstRechargeModel(
                                                R.drawable.icon_first_recharge_icon_10, "表白卡"));
                                rechargeModelList.add(
                                        new HnFirstRechargeModel(
                                                R.drawable.icon_first_recharge_icon_11, "抽奖"));
                                ((ImageView) holder.getView(R.id.ivTitle))
                                        .setImageResource(
                                                R.drawable.icon_first_recharge_title_298);
                                break;
                        }
                        // gridLayoutManager is definitely assigned here because the switch has a
                        // default branch.
                        mRvSmall.setLayoutManager(gridLayoutManager);
                        mRvSmall.setAdapter(new HnFirstRechargeAdapter(ivIconWidth, rechargeModelList));
                    }
                });
        return initDialog(view);
    }

    private Dialog initDialog(View view) {
        // The dialog is not cancelled by touches outside it and dims the background to 0.8. Its
        // width is 86% of the display width, so 1080 px gives (int) 928.8 = 928 px.
        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.8f;
        lp.width = (int) (0.86 * mActivity.getWindowManager().getDefaultDisplay().getWidth());
        dialogWindow.setAttributes(lp);
        return dialog;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // Removes this fragment in its own transaction before show adds it again.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "firstRecharge");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

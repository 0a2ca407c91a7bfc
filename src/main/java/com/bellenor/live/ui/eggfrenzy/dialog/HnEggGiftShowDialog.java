/*
 * Shows the gift won from an egg hammer as a bottom dialog, with the prize image, its name with
 * count and its coin value, while the image scales in. Callers go through newInstance, which
 * reuses one static instance and replaces its arguments. onCreateDialog then inflates the layout,
 * binds the views, fills them from those arguments and starts the animation. The more-log button
 * is visible only when hammerOne is false, and it opens HnEggNowLogDialog with a gift list.
 * dialogDismiss and onDismiss both clear the static instance, so the next newInstance call builds
 * a fresh dialog.
 */
package com.bellenor.live.ui.eggfrenzy.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hn.library.base.BaseActivity;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.bellenor.live.R;
import com.bellenor.live.ui.eggfrenzy.model.HnEggHammerModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HnEggGiftShowDialog extends AppCompatDialogFragment {

    @BindView(R.id.fivGift)
    FrescoImageView mFivGift;
    @BindView(R.id.tvGiftNameAndNum)
    TextView mTvGiftNameAndNum;
    @BindView(R.id.tvGiftCoin)
    TextView mTvGiftCoin;
    @BindView(com.wanyou.chat.app.R.id.ivBg)
    ImageView mIvBg;
    @BindView(R.id.rlRootView)
    View mRlRootView;
    @BindView(R.id.ivMoreLog)
    View mIvMoreLog;
    private BaseActivity mActivity;
    /**
     * Shared by both newInstance overloads; while it is non-null, newInstance returns it with new
     * arguments instead of building another dialog.
     */
    private static HnEggGiftShowDialog sDialog;
    private Unbinder mUnbinder;
    private HnEggHammerModel.DBean.GiftBean mGiftBean;
    /**
     * True hides the more-log button; initData overwrites this from the arguments and defaults to
     * true when the key is missing.
     */
    private boolean mHammerOne = true;
    private List<HnEggHammerModel.DBean.GiftBean> mAllGiftData;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Omits allGiftData, so the more-log click falls back to a list holding only the shown gift.
     */
    public static HnEggGiftShowDialog newInstance(HnEggHammerModel.DBean.GiftBean giftBean, boolean hammerOne) {
        if (sDialog == null) {
            sDialog = new HnEggGiftShowDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("giftBean", giftBean);
        bundle.putBoolean("hammerOne", hammerOne);
        sDialog.setArguments(bundle);
        return sDialog;
    }




    public static HnEggGiftShowDialog newInstance(HnEggHammerModel.DBean.GiftBean giftBean, boolean hammerOne, List<HnEggHammerModel.DBean.GiftBean> allGiftData) {
        if (sDialog == null) {
            sDialog = new HnEggGiftShowDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("giftBean", giftBean);
        bundle.putBoolean("hammerOne", hammerOne);
        // The cast requires the passed list to be Serializable at run time; a null list is stored
        // as null, and initData then skips it.
        bundle.putSerializable("allGiftData", (Serializable) allGiftData);
        sDialog.setArguments(bundle);
        return sDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast means the host must be a BaseActivity; mActivity later supplies the inflate
        // context, the display width and the fragment manager.
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View inflate = View.inflate(mActivity, R.layout.dialog_egg_gift_show, null);
        // Binding must precede initData and startAnimation, because both write to the bound views.
        mUnbinder = ButterKnife.bind(this, inflate);
        initData();
        startAnimation();
        Dialog dialog = new Dialog(mActivity, R.style.PXBottomTraDialog);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        // The window spans the display width and is 1.2 times as tall: a 1080-pixel-wide display
        // gives a 1080 by 1296 window.
        attributes.height = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 1.2);
        window.setAttributes(attributes);
        return dialog;
    }

    private void initData() {
        if (getArguments().getSerializable("giftBean") != null) {
            mGiftBean = (HnEggHammerModel.DBean.GiftBean) getArguments().getSerializable("giftBean");
            if (mGiftBean != null) {
                FrescoExtKt.setControllerOriginal(mFivGift, mGiftBean.getGift_logo());
                // Shows the name, a space, x, then the count: a gift named Rose with number 3
                // reads "Rose x3".
                mTvGiftNameAndNum.setText(mGiftBean.getGift_name() + " x" + mGiftBean.getGift_number());
                mTvGiftCoin.setText(mGiftBean.getGift_coin());
            }
        }
        if(getArguments().getSerializable("allGiftData") != null){
            mAllGiftData = (List<HnEggHammerModel.DBean.GiftBean>) getArguments().getSerializable("allGiftData");
        }
        mHammerOne = getArguments().getBoolean("hammerOne",true);
        if (mIvMoreLog != null) {
            mIvMoreLog.setVisibility(mHammerOne ? View.GONE : View.VISIBLE);
        }

    }

    private void startAnimation() {
        // Grows from half size to full size on both axes around the view's centre over 500 ms; the
        // overshoot interpolator passes full size briefly before it settles.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1, 0.5f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setInterpolator(new OvershootInterpolator());
        mFivGift.startAnimation(scaleAnimation);


    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removing this fragment first lets the shared instance be shown again even if an
            // earlier transaction still holds it; any exception is printed, not passed to the
            // caller.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dialogDismiss() {
        if(sDialog != null){
            sDialog.dismissAllowingStateLoss();
            sDialog = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        sDialog = null;
    }

    @OnClick({R.id.ivMoreLog, com.wanyou.chat.app.R.id.ivClose,R.id.rlRootView})
    public void onViewClicked(View view) {
        if(view.getId() == R.id.ivMoreLog){
            // Uses the passed list when there is one, otherwise a new empty list. If the result is
            // empty, the shown gift is added to it, which modifies an empty passed list in place.
            List<HnEggHammerModel.DBean.GiftBean> giftBeans = mAllGiftData == null? new ArrayList<>():mAllGiftData;
            if(giftBeans.isEmpty() && mGiftBean != null){
                giftBeans.add(mGiftBean);
            }
            HnEggNowLogDialog.newInstance(giftBeans).show(mActivity.getSupportFragmentManager(),"nowLog");
            dialogDismiss();
        }else{
            dialogDismiss();
        }

    }

}

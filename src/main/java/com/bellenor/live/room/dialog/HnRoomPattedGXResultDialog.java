/*
 * Displays a relationship result for two users as a centered 280 dp dialog, built from one Dbean
 * passed in through newInstance. initData picks one of two paths. With fewer than two users it
 * hides the head view, plays a failure title animation and sets a fixed hint. Otherwise it shows
 * the relation name and days, both nicknames and a success title animation, then loads the two
 * avatars one after the other. Once both are ready, it plays a head animation with the avatars cut
 * into circles and placed into named image slots. The circular bitmaps are kept in fields so that
 * onDismiss can recycle them.
 */
package com.bellenor.live.room.dialog;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hn.library.config.NetConstant;
import com.hn.library.dialog.TxBaseDialogBuilder;
import com.hn.library.dialog.TxBaseDialogFragment;
import com.hn.library.svga.SVGAUtilKt;
import com.hn.library.utils.HnDimenUtil;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.bellenor.live.R;
import com.bellenor.live.room.model.HnRoomPattedGxResultModel;
import com.bellenor.live.utils.HnBitmapUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class HnRoomPattedGXResultDialog extends TxBaseDialogFragment {

    @BindView(R.id.mTvHint)
    TextView mTvHint;
    @BindView(R.id.mTvUserName1)
    TextView mTvUserName1;
    @BindView(R.id.mTvUserName2)
    TextView mTvUserName2;
    @BindView(R.id.mSVGATitle)
    SVGAImageView mSVGATitle;
    @BindView(R.id.mSVGAHead)
    SVGAImageView mSVGAHead;
    /**
     * Read from the arguments in initData. A null bean, a missing user list or fewer than two
     * users selects the failure path.
     */
    private HnRoomPattedGxResultModel.Dbean mBean;
    /**
     * Circular copies of the two avatars, set only after the head animation asset has loaded and
     * recycled in onDismiss.
     */
    private Bitmap mLeftBitmap;
    private Bitmap mRightBitmap;

    public static HnRoomPattedGXResultDialog newInstance(HnRoomPattedGxResultModel.Dbean bean) {
        Bundle args = new Bundle();
        args.putParcelable("bean", bean);
        HnRoomPattedGXResultDialog fragment = new HnRoomPattedGXResultDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_room_patted_gx_result;
    }

    @Override
    public TxBaseDialogBuilder getDialogBuilder() {
        return new TxBaseDialogBuilder()
                .setStyleId(R.style.PXCenterDialog)
                .setGravity(Gravity.CENTER)
                .setHeight(PARAMS_WrapContent)
                .setWidth(HnDimenUtil.dp2px(getContext(), 280));
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initData() {
        // getArguments() is non-null for instances made through newInstance, which stores the bean
        // under "bean".
        mBean = getArguments().getParcelable("bean");
        if(mBean == null || mBean.getUsers() == null || mBean.getUsers().size() < 2){
            // With no pair of users there are no avatars to place, so the head view is hidden and
            // only the failure title plays.
            mSVGAHead.setVisibility(View.GONE);
            SVGAUtilKt.loadSVGAFromAssets("svga_patted_fail.svga",  new Function1<SVGAVideoEntity, Unit>() {
                @Override
                public Unit invoke(SVGAVideoEntity svgaVideoEntity) {
                    if(mSVGATitle != null){
                        mSVGATitle.setVideoItem(svgaVideoEntity);
                        mSVGATitle.startAnimation();
                    }
                    return null;
                }
            }, () -> {
                // The second callback passed to loadSVGAFromAssets does nothing and returns null;
                // every call in this class uses the same empty callback.
                return null;
            });
            mTvHint.setText("本场没有拍成关系的用户");
            return;
        }
        // %1s and %2s are width specifiers, not argument positions, so the arguments fill in order
        // (name, then days). A one-character day value gets a leading space, e.g. days 7 prints as
        // " 7".
        mTvHint.setText(String.format("拍成【%1s】的关系%2s天",mBean.getRelationship_info().getRelation_name(),mBean.getRelationship_info().getAdd_days()));
        mTvUserName1.setText(mBean.getUsers().get(0).getNickname());
        mTvUserName2.setText(mBean.getUsers().get(1).getNickname());
        SVGAUtilKt.loadSVGAFromAssets("svga_patted_success.svga",  new Function1<SVGAVideoEntity, Unit>() {
            @Override
            public Unit invoke(SVGAVideoEntity svgaVideoEntity) {
                if(mSVGATitle != null){
                    mSVGATitle.setVideoItem(svgaVideoEntity);
                    mSVGATitle.startAnimation();
                }
                return null;
            }
        }, () -> {
            return null;
        });
        // The second avatar request is issued only from inside the first one's callback. So when
        // the innermost callback runs, both bitmaps are available as resource and resource2, each
        // center-cropped to 300 by 300.
        Glide.with(requireContext()).asBitmap().load(NetConstant.setImageUriMin(mBean.getUsers().get(0).getAvatar())).diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop().override(300,300)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                        // A detached fragment has no activity, so the chain stops here, and the
                        // same check runs again before the head animation.
                        if(getActivity() == null)return;
                        Glide.with(requireContext()).asBitmap().load(NetConstant.setImageUriMin(mBean.getUsers().get(1).getAvatar())).diskCacheStrategy(DiskCacheStrategy.ALL)
                                .centerCrop().override(300,300).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource2, Transition<? super Bitmap> transition) {
                                if (getActivity() == null){
                                    return;
                                }
                                try {
                                    // Any exception thrown while starting the head animation load
                                    // is swallowed, which leaves the head view without its images.
                                    SVGAUtilKt.loadSVGAFromAssets("svga_patted_head.svga", new Function1<SVGAVideoEntity, Unit>() {
                                        @Override
                                        public Unit invoke(SVGAVideoEntity svgaVideoEntity) {
                                            if (mSVGAHead != null) {
                                                // The head animation's image keys "psd_28" and
                                                // "psd_30" receive the first and second user's
                                                // circular avatars respectively.
                                                mLeftBitmap = HnBitmapUtil.getCirleBitmap(resource);
                                                mRightBitmap = HnBitmapUtil.getCirleBitmap(resource2);
                                                SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                                                dynamicEntity.setDynamicImage(mLeftBitmap, "psd_28");
                                                dynamicEntity.setDynamicImage(mRightBitmap, "psd_30");
                                                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity, dynamicEntity);
                                                mSVGAHead.setImageDrawable(drawable);
                                                mSVGAHead.startAnimation();
                                            }
                                            return null;
                                        }
                                    }, () -> {
                                        return null;
                                    });
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Each circular avatar is recycled once: the isRecycled check skips a bitmap already
        // freed, and a null field means the head animation never received its images.
        if(mLeftBitmap != null && !mLeftBitmap.isRecycled()){
            mLeftBitmap.recycle();
        }

        if(mRightBitmap != null && !mRightBitmap.isRecycled()){
            mRightBitmap.recycle();
        }
    }
}

/*
 * Shows two users' heads and names above a fixed hint that the host is choosing their
 * relationship, with no list or buttons. newInstance packs two ids and two names into the
 * arguments, and initData reads them back under the same keys and fills the head and name views.
 */
package com.bellenor.live.room.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hn.library.dialog.TxBaseDialogBuilder;
import com.hn.library.dialog.TxBaseDialogFragment;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.bellenor.live.R;

public class HnRoomPattedGXShowDialog extends TxBaseDialogFragment {

    @BindView(R.id.mTvHint)
    TextView mTvHint;
    @BindView(R.id.mViewLine1)
    View mViewLine1;
    @BindView(R.id.mIvHead1)
    FrescoImageView mIvHead1;
    @BindView(R.id.mTvUserName1)
    TextView mTvUserName1;
    @BindView(R.id.mIvHead2)
    FrescoImageView mIvHead2;
    @BindView(R.id.mTvUserName2)
    TextView mTvUserName2;

    /**
     * These keys must match the ones read in initData; a missing key comes back as null from
     * getString.
     */
    public static HnRoomPattedGXShowDialog newInstance(String userId1, String userId2, String name1, String name2) {
        Bundle args = new Bundle();
        args.putString("userId1", userId1);
        args.putString("userId2", userId2);
        args.putString("name1", name1);
        args.putString("name2", name2);
        HnRoomPattedGXShowDialog fragment = new HnRoomPattedGXShowDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_room_patted_gx_show;
    }

    @Override
    public TxBaseDialogBuilder getDialogBuilder() {
        return new TxBaseDialogBuilder()
                .setStyleId(R.style.PXCenterDialog)
                .setGravity(Gravity.CENTER)
                .setHeight(PARAMS_WrapContent)
                .setWidth(80);
    }

    /**
     * Nothing to set up here, since the views come from binding and initData fills them.
     */
    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        String userId1 = getArguments().getString("userId1");
        String userId2 = getArguments().getString("userId2");
        String name1 = getArguments().getString("name1");
        String name2 = getArguments().getString("name2");

        FrescoExtKt.setControllerDefUrl(mIvHead1, userId1);
        mTvUserName1.setText(name1);
        FrescoExtKt.setControllerDefUrl(mIvHead2, userId2);
        mTvUserName2.setText(name2);

        // Always uses the second-person wording, unlike the set dialog, which first checks whether
        // the viewer is one of the pair.
        mTvHint.setVisibility(View.VISIBLE);
        mViewLine1.setVisibility(View.VISIBLE);
        mTvHint.setText("主持人正在为你们\n选择关系~");
    }

}

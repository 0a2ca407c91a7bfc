/*
 * Shows one ranking for a room. The first three entries go to a podium of fixed slots, the rest to
 * a RecyclerView, and taps open HnUserHomeActivity for the tapped user's id. initView reads the
 * arguments, builds the adapter and the HnRankBiz helper with this fragment as its listener, and
 * wires the click handlers. fetchData then sends the request. requestSuccess splits the response
 * into mHeadData and mData, redraws the podium through setHeadMessage and lets setEmpty choose
 * between content and the empty image; requestFail leaves both lists untouched. The podium and
 * list click handlers read those same two lists, so they act on whatever the last successful
 * response stored.
 */
package com.bellenor.live.ui.userrank.all;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.HnViewPagerBaseFragment;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.view.edit.HnSkinTextView;
import com.seldarel.model.HnRankModel;
import com.bellenor.live.R;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;
import com.bellenor.live.ui.userrank.HnRankBiz;
import com.bellenor.live.ui.userrank.adapter.HnRoomPartyRankAdapter;

import java.util.ArrayList;
import java.util.List;

public class HnRoomPartyRankChildFragment extends HnViewPagerBaseFragment implements BaseRequestStateListener {

    @BindView(R.id.mIvImgTwo)
    FrescoImageView mIvImgTwo;
    @BindView(R.id.mTvNameTwo)
    TextView mTvNameTwo;
    @BindView(R.id.mIvImgOne)
    FrescoImageView mIvImgOne;
    @BindView(R.id.mTvNameOne)
    TextView mTvNameOne;
    @BindView(R.id.mIvImgThree)
    FrescoImageView mIvImgThree;
    @BindView(R.id.mTvNameThree)
    TextView mTvNameThree;
    @BindView(R.id.mTvNumTwo)
    HnSkinTextView mTvNumTwo;
    @BindView(R.id.mTvNumOne)
    HnSkinTextView mTvNumOne;
    @BindView(R.id.mTvNumThree)
    HnSkinTextView mTvNumThree;
    @BindView(R.id.mLlRankTwo)
    RelativeLayout mLlRankTwo;
    @BindView(R.id.mLlRankOne)
    RelativeLayout mLlRankOne;
    @BindView(R.id.mLlRankThree)
    RelativeLayout mLlRankThree;
    @BindView(com.hn.library.R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mHnLoadingLayout)
    HnLoadingLayout mLoadingLayout;
    private HnRoomPartyRankAdapter mAdapter;
    /**
     * Holds the entries from the fourth place on, which are shown in the list. It is cleared and
     * refilled in place on each successful response before the adapter is notified.
     */
    private List<HnRankModel.DBean.RankBean> mData = new ArrayList<>();
    /**
     * Holds at most three entries, with index 0 for first place. The podium click handlers and
     * setHeadMessage read it by these fixed indices.
     */
    private List<HnRankModel.DBean.RankBean> mHeadData = new ArrayList<>();
    private String mRoomId;
    private HnRankBiz mRankBiz;

    private View mHeadView;

    /**
     * Period key passed to the request and to the adapter. It defaults to "day" and is replaced
     * from the "type" argument. The value "all" hides the podium score labels.
     */
    private String mRankType = "day";

    /**
     * Read from the "isRich" argument. It is passed to the request and to the adapter, and it
     * picks the coin icon instead of the hot-value icon for the podium scores.
     */
    private boolean mIsRick = false;
    private String rankType;

    /**
     * Puts only the "rankType" key into the arguments. initView also reads "roomId", "type" and
     * "isRich". Unless the caller adds them to the bundle, they fall back to null, "day" and
     * false.
     */
    public static HnRoomPartyRankChildFragment newInstance(String rankType) {
        HnRoomPartyRankChildFragment fragment = new HnRoomPartyRankChildFragment();
        Bundle extras = new Bundle();
        extras.putString("rankType", rankType);
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must be non-null here. A fragment created without setArguments would
        // throw at this line.
        mRoomId = getArguments().getString("roomId");
        mRankType = getArguments().getString("type", "day");
        mIsRick = getArguments().getBoolean("isRich", false);
        rankType = getArguments().getString("rankType");
        mRankBiz = new HnRankBiz(mActivity);
        mRankBiz.setListener(this);

        // The same status is set again by the reload handler before it fetches again.
        mLoadingLayout.setStatus(4);

        // The last flag is true only for a room id that is non-empty and not "0", the same test
        // setHeadMessage uses. For example, null or "0" gives false, while "123" gives true.
        mAdapter = new HnRoomPartyRankAdapter(mIsRick, mData, mRankType,
                !"0".equals(mRoomId) && !TextUtils.isEmpty(mRoomId));
        mRecycler.setLayoutManager(new HnLinearLayoutManager(mActivity, LinearLayout.VERTICAL, false));
        mRecycler.setAdapter(mAdapter);

        // setHeadMessage returns early while this is null, so it must be inflated before the first
        // response is handled.
        mHeadView = getLayoutInflater().inflate(R.layout.layout_room_rank_head, null);

        // Each podium avatar opens a home page only if its place is filled and that entry's show
        // flag is not "N". The size check covers short lists: with two entries, tapping the third
        // avatar does nothing.
        mIvImgOne.setOnClickListener(view -> {
            if (mHeadData.size() > 0) {
                if (!"N".equals(mHeadData.get(0).getUser_rank_show_flg())) {
                    HnUserHomeActivity.luncher(mActivity, mHeadData.get(0).getUser_id());
                }
            }

        });
        mIvImgTwo.setOnClickListener(view -> {
            if (mHeadData.size() > 1) {
                if (!"N".equals(mHeadData.get(1).getUser_rank_show_flg())) {
                    HnUserHomeActivity.luncher(mActivity, mHeadData.get(1).getUser_id());
                }
            }

        });
        mIvImgThree.setOnClickListener(view -> {
            if (mHeadData.size() > 2) {
                if (!"N".equals(mHeadData.get(2).getUser_rank_show_flg())) {
                    HnUserHomeActivity.luncher(mActivity, mHeadData.get(2).getUser_id());
                }

            }

        });

        // The bounds check ignores positions beyond mData. A null show flag counts as not "N", so
        // the page opens.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position >= mData.size()) {
                return;
            }
                if (!"N".equals(mData.get(position).getUser_rank_show_flg())) {
                    HnUserHomeActivity.luncher(mActivity, mData.get(position).getUser_id());
                }

        });


        // Reload repeats the same request with the stored room id, flag and period.
        mLoadingLayout.setOnReloadListener(v -> {
            mLoadingLayout.setStatus(4);
            fetchData();
        });



    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_room_child_rank_new;
    }

    @Override
    public void fetchData() {
        // mRankBiz is created in initView, so this must not run before it. The helper was given
        // this fragment as its listener, and responses tagged "RankData" are handled in
        // requestSuccess.
        mRankBiz.getRankData(mRoomId, mIsRick, mRankType);
    }


    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String tag, String msg, Object object) {
        // These guards drop a response that arrives while the fragment has no activity or no
        // helper, so no views are touched then.
        if (mActivity == null) {
            return;
        }

        if (mRankBiz == null) {
            return;
        }
        // Only the "RankData" tag is handled. Any other tag leaves the lists and views unchanged.
        if ("RankData".equals(tag)) {

            if (mActivity == null) {
                return;
            }
            // The loading layout is set to state 0 before parsing. setEmpty, called on every path
            // below, then makes the final choice.
            setLoadViewState(0, mLoadingLayout);
            HnRankModel model = (HnRankModel) object;
            if (model.getD() == null) {
                setEmpty(HnUiUtils.getString(R.string.now_no_data));
                return;
            }
            // A null rank list is treated like a missing d object. It returns before the lists are
            // cleared, so a previously loaded ranking stays, and setEmpty keeps showing it.
            if (model.getD().getRank() == null
                    || model.getD().getRank() == null) {
                setEmpty(HnUiUtils.getString(R.string.now_no_data));
                return;
            }
            mData.clear();
            mHeadData.clear();
            // The first three entries go to the podium header, the rest to the list
            if (model.getD().getRank().size() > 3) {
                // Example: 10 entries put indices 0 to 2 in the header and 3 to 9 (seven items) in
                // the list, and the adapter receives third place's score. With three or fewer
                // entries, all go to the header, the list stays empty and setThreeCoin is not
                // called.
                mHeadData.addAll(model.getD().getRank().subList(0, 3));
                mData.addAll(model.getD().getRank().subList(3, model.getD().getRank().size()));
                mAdapter.setThreeCoin(mHeadData.get(2).getRank_score());
            } else {
                mHeadData.addAll(model.getD().getRank());
            }
            setHeadMessage();
            if (mAdapter != null)
                mAdapter.notifyDataSetChanged();
            // setEmpty judges the refreshed lists. One or more entries in either list shows the
            // content; none shows the empty image.
            setEmpty(HnUiUtils.getString(R.string.now_no_data));

        }
    }

    @Override
    public void requestFail(String tag, int status, String error) {
        if (mActivity == null) {
            return;
        }
        setLoadViewState(0, mLoadingLayout);
        HnToastUtils.showToastShort(error);
        setEmpty(HnUiUtils.getString(R.string.now_no_data));
    }

    /**
     * Does nothing when the fragment is not added, has no activity, or lacks the adapter or
     * loading layout. Otherwise it shows the empty image with blank text only when both lists are
     * empty, and content in every other case.
     */
    protected void setEmpty(String msg) {
        if (!isAdded()) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        if (mAdapter != null && mLoadingLayout != null) {
            if (mHeadData.size() < 1 && mData.size() < 1) {
                mLoadingLayout.setEmptyText("").setEmptyImage(com.bellenor.live.R.drawable.icon_def_empty);
                setLoadViewState(1, mLoadingLayout);
            } else {
                setLoadViewState(0, mLoadingLayout);
            }


            setNetwork(mLoadingLayout);
        }
    }

    /**
     * Fills the podium slots One, Two and Three from mHeadData indices 0, 1 and 2. Unfilled slots
     * become INVISIBLE rather than GONE, so they keep their space. With no entries, all three
     * slots become GONE and nothing else changes.
     */
    private void setHeadMessage() {

        if (mHeadView == null) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        // Under "all" the score labels are hidden, but the code below still sets their text and
        // icons.
        if ("all".equals(mRankType)) {
            mTvNumOne.setVisibility(View.GONE);
            mTvNumTwo.setVisibility(View.GONE);
            mTvNumThree.setVisibility(View.GONE);
        } else {
            mTvNumOne.setVisibility(View.VISIBLE);
            mTvNumTwo.setVisibility(View.VISIBLE);
            mTvNumThree.setVisibility(View.VISIBLE);
        }
        // For a real room id the icon is chosen here. For a non-empty header it is chosen again
        // below regardless of the room id, so in that case the icon depends only on mIsRick.
        if (!"0".equals(mRoomId) && !TextUtils.isEmpty(mRoomId)) {
            if (mIsRick) {
                mTvNumOne.setLeftDrawable(com.bellenor.live.R.drawable.icon_coin_36);
                mTvNumTwo.setLeftDrawable(com.bellenor.live.R.drawable.icon_coin_36);
                mTvNumThree.setLeftDrawable(com.bellenor.live.R.drawable.icon_coin_36);

            } else {
                mTvNumOne.setLeftDrawable(com.bellenor.live.R.drawable.icon_home_hot_value_gif_red);
                mTvNumTwo.setLeftDrawable(com.bellenor.live.R.drawable.icon_home_hot_value_gif_red);
                mTvNumThree.setLeftDrawable(com.bellenor.live.R.drawable.icon_home_hot_value_gif_red);
            }
        }
        // mHeadData is assigned only at its declaration and is otherwise just cleared and
        // refilled. So the empty-size test is the branch that applies, and it hides all three
        // slots.
        if (mHeadData == null || mHeadData.size() < 1) {
            mLlRankOne.setVisibility(View.GONE);
            mLlRankTwo.setVisibility(View.GONE);
            mLlRankThree.setVisibility(View.GONE);
            return;
        }

        if (getActivity() == null) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        if (mIsRick) {
            mTvNumOne.setLeftDrawable(com.bellenor.live.R.drawable.icon_coin_36);
            mTvNumTwo.setLeftDrawable(com.bellenor.live.R.drawable.icon_coin_36);
            mTvNumThree.setLeftDrawable(com.bellenor.live.R.drawable.icon_coin_36);
        } else {
            mTvNumOne.setLeftDrawable(com.bellenor.live.R.drawable.icon_home_hot_value_gif_red);
            mTvNumTwo.setLeftDrawable(com.bellenor.live.R.drawable.icon_home_hot_value_gif_red);
            mTvNumThree.setLeftDrawable(com.bellenor.live.R.drawable.icon_home_hot_value_gif_red);
        }
        // requestSuccess adds at most three entries, so these three branches cover every non-empty
        // header. Each branch fills only the slots that have data.
        if (mHeadData.size() == 1) {
            mLlRankOne.setVisibility(View.VISIBLE);
            mLlRankTwo.setVisibility(View.INVISIBLE);
            mLlRankThree.setVisibility(View.INVISIBLE);
            FrescoExtKt.setControllerDefUrlNoPlace(mIvImgOne,
                    mHeadData.get(0).getUser_avatar());
            mTvNameOne.setText(mHeadData.get(0).getUser_nickname());
            mTvNumOne.setText(mHeadData.get(0).getRank_score() + "");
            return;
        } else if (mHeadData.size() == 2) {
            mLlRankOne.setVisibility(View.VISIBLE);
            mLlRankTwo.setVisibility(View.VISIBLE);
            mLlRankThree.setVisibility(View.INVISIBLE);
            FrescoExtKt.setControllerDefUrlNoPlace(mIvImgOne,
                    mHeadData.get(0).getUser_avatar());
            mTvNameOne.setText(mHeadData.get(0).getUser_nickname());
            mTvNumOne.setText(mHeadData.get(0).getRank_score() + "");
            FrescoExtKt.setControllerDefUrlNoPlace(mIvImgTwo,
                    mHeadData.get(1).getUser_avatar());
            mTvNameTwo.setText(mHeadData.get(1).getUser_nickname());
            mTvNumTwo.setText(mHeadData.get(1).getRank_score() + "");

            return;
        } else if (mHeadData.size() == 3) {
            mLlRankOne.setVisibility(View.VISIBLE);
            mLlRankTwo.setVisibility(View.VISIBLE);
            mLlRankThree.setVisibility(View.VISIBLE);
            FrescoExtKt.setControllerDefUrlNoPlace(mIvImgOne,
                    mHeadData.get(0).getUser_avatar());
            mTvNameOne.setText(mHeadData.get(0).getUser_nickname());
            mTvNumOne.setText(mHeadData.get(0).getRank_score() + "");
            FrescoExtKt.setControllerDefUrlNoPlace(mIvImgTwo,
                    mHeadData.get(1).getUser_avatar());
            mTvNameTwo.setText(mHeadData.get(1).getUser_nickname());
            mTvNumTwo.setText(mHeadData.get(1).getRank_score() + "");
            FrescoExtKt.setControllerDefUrlNoPlace(mIvImgThree,
                    mHeadData.get(2).getUser_avatar());
            mTvNameThree.setText(mHeadData.get(2).getUser_nickname());
            mTvNumThree.setText(mHeadData.get(2).getRank_score() + "");


            return;
        }

    }


    /**
     * Holds the same podium views as the fragment and binds them from a given view when
     * constructed. Here the three rank containers are typed LinearLayout.
     */
    static class ViewHolder {
        @BindView(R.id.mIvImgTwo)
        FrescoImageView mIvImgTwo;
        @BindView(R.id.mTvNameTwo)
        TextView mTvNameTwo;
        @BindView(R.id.mIvImgOne)
        FrescoImageView mIvImgOne;
        @BindView(R.id.mTvNameOne)
        TextView mTvNameOne;
        @BindView(R.id.mIvImgThree)
        FrescoImageView mIvImgThree;
        @BindView(R.id.mTvNameThree)
        TextView mTvNameThree;
        @BindView(R.id.mTvNumTwo)
        HnSkinTextView mTvNumTwo;
        @BindView(R.id.mTvNumOne)
        HnSkinTextView mTvNumOne;
        @BindView(R.id.mTvNumThree)
        HnSkinTextView mTvNumThree;
        @BindView(R.id.mLlRankTwo)
        LinearLayout mLlRankTwo;
        @BindView(R.id.mLlRankOne)
        LinearLayout mLlRankOne;
        @BindView(R.id.mLlRankThree)
        LinearLayout mLlRankThree;

        /**
         * Binding runs during construction, so the passed view must contain every listed id with a
         * matching type.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

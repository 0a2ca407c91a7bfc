/*
 * Shows one confession-wall post as the list header, with its comments below in pages and a box
 * for posting a new comment. onCreateNew binds the header from the passed item when there is one.
 * getInitData then loads the detail, which replaces mItem and rebinds the header, along with page
 * 1 of comments. Every server call goes through HnWallBiz and returns by tag to requestSuccess or
 * requestFail, which update mItem, mPage and the adapter. Likes and comments change the screen
 * only after the server confirms them: a like flips the flag and count locally, and a new comment
 * reloads page 1.
 */
package com.bellenor.live.ui.wall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.R;
import com.bellenor.live.biz.HnWallBiz;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.DataTimeUtils;
import com.hn.library.utils.HnToastUtils;
import com.seldarel.model.HnConfessionWallCommentModel;
import com.seldarel.model.HnConfessionWallDetailModel;
import com.seldarel.model.HnWallModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 表白详情：上方是这条表白（送出人、收礼人、礼物、内容、时间、点赞），下方是评论列表（分页加载），
 * 底部输入框发表评论。可以只带 id 打开（系统消息），此时表白内容由详情接口补上。
 */
public class HnConfessionWallDetailActivity extends BaseActivity implements BaseRequestStateListener {

    private static final String EXTRA_ITEM = "item";
    private static final String EXTRA_ID = "id";

    private HnWallBiz mWallBiz;
    /**
     * Post shown in the header. It is null until passed in or loaded, and bindHeader does nothing
     * while it is null.
     */
    private HnWallModel.DBean.ListBean mItem;
    private String mWallId;
    /**
     * Last comment page requested. It starts at 1, rises on load-more, and drops back by one when
     * a later page fails.
     */
    private int mPage = 1;

    private View mHeader;
    private EditText mEtComment;
    private CommentAdapter mAdapter;

    /**
     * @param item 列表里的这条表白，可为 null
     * @param id   表白 id
     */
    public static void luncher(Activity activity, HnWallModel.DBean.ListBean item, String id) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, HnConfessionWallDetailActivity.class);
        if (item != null) {
            intent.putExtra(EXTRA_ITEM, item);
        }
        // The id is always sent, even with an item, and it takes priority over the item's own id.
        intent.putExtra(EXTRA_ID, id);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_confession_wall_detail;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle("表白详情");
        mItem = getIntent().getParcelableExtra(EXTRA_ITEM);
        mWallId = getIntent().getStringExtra(EXTRA_ID);
        // Falls back to the item's love_wall_id only when the launcher passed no id.
        if (TextUtils.isEmpty(mWallId) && mItem != null) {
            mWallId = mItem.getLove_wall_id();
        }
        mWallBiz = new HnWallBiz(this);
        mWallBiz.setListener(this);

        RecyclerView recycler = findViewById(R.id.rvWallComment);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommentAdapter();
        // The header reuses the wall list row layout, inflated against the recycler but not
        // attached, so the adapter owns it.
        mHeader = LayoutInflater.from(this).inflate(R.layout.adapter_item_love_wall, recycler, false);
        mAdapter.addHeaderView(mHeader);
        recycler.setAdapter(mAdapter);
        // The page is raised before asking, which lets requestFail roll it back if that page
        // fails.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            mPage++;
            mWallBiz.getWallComment(mWallId, "", mPage);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the comment avatar opens a profile, and only for positions inside the data
            // list.
            if (view.getId() == R.id.fivWallCommentHead && position < mAdapter.getData().size()) {
                HnUserHomeActivity.luncher(this, mAdapter.getData().get(position).getUser_id());
            }
        });

        mEtComment = findViewById(R.id.etWallComment);
        findViewById(R.id.tvWallCommentSend).setOnClickListener(v -> {
            // Trimmed, so input made only of spaces counts as empty.
            String content = mEtComment.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                HnToastUtils.showToastShort("请输入评论内容");
                return;
            }
            // The box is cleared only when WallCommAdd succeeds, so the typed text survives a
            // failed post.
            mWallBiz.addComm("", content, mWallId, "");
        });
        bindHeader();
    }

    @Override
    public void getInitData() {
        // Without an id nothing is loaded, and the header keeps whatever the passed item showed.
        if (TextUtils.isEmpty(mWallId)) {
            return;
        }
        mWallBiz.getWallDetail(mWallId, false);
        // Reset before the request, so the reply replaces the list instead of appending to it.
        mPage = 1;
        mWallBiz.getWallComment(mWallId, "", mPage);
    }

    private void bindHeader() {
        // Runs from onCreateNew and again after each detail or like result. Until an item exists,
        // it leaves the header as inflated.
        if (mHeader == null || mItem == null) {
            return;
        }
        // Final copy for the click lambdas, so each binding's listeners use the item bound at that
        // time.
        final HnWallModel.DBean.ListBean item = mItem;
        FrescoExtKt.setControllerDefUrl((FrescoImageView) mHeader.findViewById(R.id.mIvSendHead), item.getUser_avatar());
        FrescoExtKt.setControllerDefUrl((FrescoImageView) mHeader.findViewById(R.id.mIvToHead), item.getGet_user_avatar());
        FrescoExtKt.setControllerOriginal((FrescoImageView) mHeader.findViewById(R.id.mIvGiftImg), item.getLove_wall_gift_logo());
        bindHeadWear((FrescoImageView) mHeader.findViewById(R.id.mIvSendHeadWear), item.getUser_frame_source());
        bindHeadWear((FrescoImageView) mHeader.findViewById(R.id.mIvToHeadWear), item.getGet_user_frame_source());
        ((TextView) mHeader.findViewById(R.id.tvContent)).setText(
                item.getUser_nickname() + "对" + item.getGet_user_nickname() + "表白：" + item.getLove_wall_content());
        ((TextView) mHeader.findViewById(R.id.mTvTime)).setText(DataTimeUtils.timecha(item.getLove_wall_create_time()));
        ((ImageView) mHeader.findViewById(R.id.ivLike)).setImageResource("Y".equals(item.getMy_like_flg())
                ? R.drawable.icon_love_wall_love_select : R.drawable.icon_love_wall_love_unselect);
        mHeader.findViewById(R.id.mIvSendHead).setOnClickListener(v -> HnUserHomeActivity.luncher(this, item.getUser_id()));
        mHeader.findViewById(R.id.mIvToHead).setOnClickListener(v -> HnUserHomeActivity.luncher(this, item.getGet_user_id()));
        // Sends the flag as it stood when the header was last bound. bindHeader reruns after each
        // like result, so the next tap sends the flipped flag.
        mHeader.findViewById(R.id.ivLike).setOnClickListener(v -> mWallBiz.getWallLike(mWallId, item.getMy_like_flg(), 0));
    }

    private void bindHeadWear(FrescoImageView view, String source) {
        if (TextUtils.isEmpty(source)) {
            // INVISIBLE rather than GONE keeps the frame's space, so the avatar layout does not
            // shift when there is no frame.
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
            FrescoExtKt.setControllerHeadWear(view, source);
        }
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String type, String response, Object obj) {
        // Results that arrive while the screen is closing are ignored.
        if (isFinishing()) {
            return;
        }
        if (mWallBiz.WallDetail.equals(type)) {
            HnConfessionWallDetailModel model = (HnConfessionWallDetailModel) obj;
            if (model != null && model.getD() != null) {
                mItem = model.getD();
                bindHeader();
            }
        } else if (mWallBiz.WallCommData.equals(type)) {
            HnConfessionWallCommentModel model = (HnConfessionWallCommentModel) obj;
            // A null model, d or list becomes an empty list, which still ends load-more below.
            List<HnConfessionWallCommentModel.DBean.ListBean> list =
                    model != null && model.getD() != null && model.getD().getList() != null
                            ? model.getD().getList() : new ArrayList<>();
            // Page 1 replaces the list, e.g. on first load or after posting; later pages append.
            if (mPage == 1) {
                mAdapter.setList(list);
            } else {
                mAdapter.addData(list);
            }
            // A page with fewer than 20 rows ends load-more. A full page keeps it open, so 40
            // comments take a third, empty request to reach the end.
            if (list.size() < 20) {
                mAdapter.getLoadMoreModule().loadMoreEnd(true);
            } else {
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }
        } else if (mWallBiz.WallLike.equals(type)) {
            if (mItem != null) {
                // Flips the flag and moves the count one step the same way, never below 0. "N"
                // with "5" becomes "Y" with "6", and an unparsable count is read as 0.
                boolean liked = "Y".equals(mItem.getMy_like_flg());
                mItem.setMy_like_flg(liked ? "N" : "Y");
                int count = 0;
                try {
                    count = Integer.parseInt(mItem.getLove_wall_like_number());
                } catch (Exception ignored) {
                }
                mItem.setLove_wall_like_number(String.valueOf(Math.max(0, count + (liked ? -1 : 1))));
                bindHeader();
            }
        } else if (mWallBiz.WallCommAdd.equals(type)) {
            // Clears the box and reloads page 1, so the new comment shows up in a fresh list.
            mEtComment.setText("");
            HnToastUtils.showToastShort("评论成功");
            mPage = 1;
            mWallBiz.getWallComment(mWallId, "", mPage);
        }
    }

    @Override
    public void requestFail(String type, int code, String msg) {
        if (isFinishing()) {
            return;
        }
        if (mWallBiz.WallCommData.equals(type)) {
            // Undoes the load-more increment, so the retry asks for the same page; page 1 stays 1.
            if (mPage > 1) {
                mPage--;
            }
            mAdapter.getLoadMoreModule().loadMoreFail();
        } else {
            // Other failures, including like and post, only show the server message and leave
            // state unchanged.
            HnToastUtils.showToastShort(msg);
        }
    }

    /**
     * 评论行：头像、昵称、内容（回复某人时带上"回复 昵称："）和时间。
     */
    private static class CommentAdapter extends BaseQuickAdapter<HnConfessionWallCommentModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {

        CommentAdapter() {
            super(R.layout.item_confession_wall_comment);
            // Registers the avatar as a clickable child, so its taps reach the activity's
            // child-click listener.
            addChildClickViewIds(R.id.fivWallCommentHead);
        }

        @Override
        protected void convert(BaseViewHolder holder, HnConfessionWallCommentModel.DBean.ListBean item) {
            FrescoExtKt.setControllerDefUrl((FrescoImageView) holder.getView(R.id.fivWallCommentHead), item.getUser_avatar());
            holder.setText(R.id.tvWallCommentName, item.getUser_nickname());
            String content = item.getLove_wal_reply_content();
            // Reply rows get a prefix naming the at-user: at-user "X" with text "hi" shows "回复
            // X：hi".
            if (!TextUtils.isEmpty(item.getAt_user_nickname())) {
                content = "回复 " + item.getAt_user_nickname() + "：" + content;
            }
            holder.setText(R.id.tvWallCommentContent, content);
            holder.setText(R.id.tvWallCommentTime, DataTimeUtils.timecha(item.getLove_wall_reply_create_time()));
        }
    }
}

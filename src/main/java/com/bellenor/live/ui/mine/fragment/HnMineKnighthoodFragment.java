/*
 * One page of the knighthood pager. initView looks up the header views and installs a three-column
 * grid adapter that reads the shared mRules list. fetchData later fills the header from the level
 * selected by "position" and refills mRules from that level's rules. Because the adapter reads
 * mRules directly, fetchData has to run after initView, and every refill of mRules is followed by
 * notifyDataSetChanged.
 */
package com.bellenor.live.ui.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.HnViewPagerBaseFragment;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.HnMyKnighthoodModel;
import com.bellenor.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的爵位里某一级爵位的页面：显示该级的形象图、标题、说明和特权列表（已激活 x/共 y 项）。
 * 参数由宿主 HnMineKnighthoodActivity 放进 arguments："position"（第几级，对应 bean.getList() 的下标）、
 * "type"（等级）和整个 "bean"。
 */
public class HnMineKnighthoodFragment extends HnViewPagerBaseFragment {

    private FrescoImageView mIvLevelImg;
    private TextView mTvTopWord;
    private TextView mTvSubtitle;
    private TextView mTvRuleCount;
    private RecyclerView mRecycler;

    /**
     * This is the grid's backing list. It is final and only refilled in place, so the adapter
     * always reads this same instance.
     */
    private final List<HnMyKnighthoodModel.DBean.ListBean.RuleBean> mRules = new ArrayList<>();

    public static HnMineKnighthoodFragment getInstance() {
        return new HnMineKnighthoodFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_mine_knighthood;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mIvLevelImg = mRootView.findViewById(R.id.mIvLevelImg);
        mTvTopWord = mRootView.findViewById(R.id.mTvTopWord);
        mTvSubtitle = mRootView.findViewById(R.id.mTvSubtitle);
        mTvRuleCount = mRootView.findViewById(R.id.mTvRuleCount);
        mRecycler = mRootView.findViewById(R.id.mRecycler);
        // Three privileges per row.
        mRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecycler.setAdapter(new CommRecyclerAdapter() {
            @Override
            protected int getLayoutID(int position) {
                return R.layout.adapter_knighthood_upgrade;
            }

            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                // A bind for a position past the end of the list draws nothing.
                if (position >= mRules.size()) return;
                HnMyKnighthoodModel.DBean.ListBean.RuleBean rule = mRules.get(position);
                FrescoExtKt.setControllerDefUrl((FrescoImageView) holder.getView(R.id.mIvImg), rule.getShow_img());
                holder.setTextViewText(R.id.mTvName, rule.getNobility_rule_name());
                TextView subtitle = (TextView) holder.getView(R.id.mTvSubtitle);
                // The subtitle line is hidden when the rule has no subtitle, so the name stands
                // alone in that cell.
                subtitle.setVisibility(TextUtils.isEmpty(rule.getNobility_rule_subtitle()) ? View.GONE : View.VISIBLE);
                subtitle.setText(rule.getNobility_rule_subtitle());
            }

            @Override
            public int getItemCount() {
                return mRules.size();
            }
        });
    }

    /**
     * 数据全部来自 arguments，不发请求。
     */
    @Override
    public void fetchData() {
        Bundle args = getArguments();
        if (args == null) return;
        HnMyKnighthoodModel.DBean bean = args.getParcelable("bean");
        int position = args.getInt("position", 0);
        // A missing bean or list, or a position outside 0..size-1, leaves the page blank. For
        // example, position 3 with a three-level list stops here.
        if (bean == null || bean.getList() == null || position < 0 || position >= bean.getList().size()) return;
        HnMyKnighthoodModel.DBean.ListBean level = bean.getList().get(position);
        FrescoExtKt.setControllerDefUrl(mIvLevelImg, level.getNobility_show_img());
        // When top_word is empty, the level's name is shown instead.
        mTvTopWord.setText(TextUtils.isEmpty(level.getTop_word()) ? level.getNobility_name() : level.getTop_word());
        mTvSubtitle.setText(level.getTop_subtitle());
        // The counts come straight from the level; 2 active out of 8 reads 已激活 2/8 项特权.
        mTvRuleCount.setText("已激活 " + level.getActivity_rule_number() + "/" + level.getAll_rule_number() + " 项特权");
        // The rules are cleared first so running fetchData again does not append duplicates. A
        // null rule list leaves the grid empty.
        mRules.clear();
        if (level.getRule() != null) {
            mRules.addAll(level.getRule());
        }
        mRecycler.getAdapter().notifyDataSetChanged();
    }
}

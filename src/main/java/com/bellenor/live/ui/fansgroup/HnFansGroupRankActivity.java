/*
 * Hosts a fan group ranking. onCreateNew fills the footer with the logged-in user's avatar and
 * name, then adds HnFansGroupRankChildFragment for the user id taken from the intent.
 * updateMineData takes a ranking response, finds the logged-in user in its list, and shows their
 * rank, intimacy value and the eye icon; hideEyes only hides that icon. Both write to views that
 * onCreateNew looks up, so they depend on it having run first.
 */
package com.bellenor.live.ui.fansgroup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hn.library.base.BaseActivity;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.HnFansGroupRankModel;
import com.bellenor.live.R;
import com.bellenor.live.ui.fansgroup.fragment.HnFansGroupRankChildFragment;

/**
 * 粉丝团排行页：上方是某个用户粉丝团的排行（HnFansGroupRankChildFragment），
 * 底部是当前登录用户自己在这个粉丝团里的名次和亲密值。
 */
public class HnFansGroupRankActivity extends BaseActivity {

    private static final String EXTRA_USER_ID = "user_id";

    private FrescoImageView mIvMineHead;
    private TextView mTvMineName;
    private TextView mTvMineRank;
    private TextView mTvMineValue;
    private ImageView mIvEyes;

    /**
     * @param userId 粉丝团所属用户的 id
     */
    public static void luncher(Context context, String userId) {
        Intent intent = new Intent(context, HnFansGroupRankActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_fans_group_rank;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle("粉丝团排行");
        setShowBack(true);
        mIvMineHead = findViewById(R.id.ivMineHead);
        mTvMineName = findViewById(R.id.tvMineName);
        mTvMineRank = findViewById(R.id.tvMineRank);
        mTvMineValue = findViewById(R.id.tvMineValue);
        mIvEyes = findViewById(R.id.ivEyes);

        FrescoExtKt.setControllerDefUrl(mIvMineHead, HnUserControl.getInstance().getUserAvatar());
        mTvMineName.setText(HnUserControl.getInstance().getUserName());

        String userId = getIntent().getStringExtra(EXTRA_USER_ID);
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores it, and replacing it here would load it a second time.
        if (savedInstanceState == null) {
            // An absent or empty user id is sent as 0.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.flFansGroupRank, HnFansGroupRankChildFragment.Companion.getInstance(TextUtils.isEmpty(userId) ? "0" : userId))
                    .commit();
        }
    }

    @Override
    public void getInitData() {
    }

    /**
     * 排行结果到达后由子页面调用：在榜单里找当前登录用户，显示名次与亲密值；不在榜单里显示“未上榜”。
     */
    public void updateMineData(HnFansGroupRankModel.DBean d) {
        if (d == null || isFinishing()) return;
        String myId = HnUserControl.getInstance().getUserId();
        // Defaults for a user who is not found: rank stays -1 and shows as 未上榜, and the value
        // shows 0.
        int rank = -1;
        String value = "0";
        // A linear search in list order where the first match wins, so the rank is index plus one:
        // a match at index 2 shows 3. An empty myId never matches.
        for (int i = 0; i < d.getList().size(); i++) {
            HnFansGroupRankModel.DBean.ListBean bean = d.getList().get(i);
            if (bean != null && !TextUtils.isEmpty(myId) && myId.equals(bean.getUser_id())) {
                rank = i + 1;
                value = TextUtils.isEmpty(bean.getFans_value()) ? "0" : bean.getFans_value();
                break;
            }
        }
        mTvMineRank.setText(rank > 0 ? String.valueOf(rank) : "未上榜");
        mTvMineValue.setText(value);
        // The eye icon is shown only when fans_group_show is exactly Y.
        mIvEyes.setVisibility("Y".equals(d.getFans_group_show()) ? View.VISIBLE : View.GONE);
    }

    /**
     * 排行请求失败时由子页面调用，隐藏“可见”图标。
     */
    public void hideEyes() {
        // The view is null until onCreateNew has run, so a call before that does nothing.
        if (mIvEyes != null) {
            mIvEyes.setVisibility(View.GONE);
        }
    }
}

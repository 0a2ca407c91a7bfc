/*
 * Binds user search results into rows with avatar, ID, gender icon, nickname, follow button and
 * online state. The first occurrence of the keyword set by setKeyword is colored in the nickname.
 * Tapping the follow button calls followUser, which asks HnUserControl to toggle the follow state.
 * On success it updates every matching row in the data list and the tapped button.
 */
package com.bellenor.live.ui.search.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.edit.HnSkinTextView;
import com.seldarel.model.HnSearchResultUserModel;
import com.bellenor.live.R;

import java.util.List;

public class HnSearchResultUserAdapter extends BaseQuickAdapter<HnSearchResultUserModel.DBean.ListBean,BaseViewHolder> implements LoadMoreModule{
    private String keyword = "";

    public  HnSearchResultUserAdapter(List<HnSearchResultUserModel.DBean.ListBean> data){
        super(R.layout.adapter_search_result_user,data);
    }

    public void setKeyword(String keyword){
        this.keyword = keyword;
    }
    @Override
    protected void convert(BaseViewHolder helper, HnSearchResultUserModel.DBean.ListBean item) {
        FrescoExtKt.setControllerDefUrl(helper.getView(R.id.mIvHead), item.getUser_avatar());
        helper.setText(R.id.mTvId, "ID: " + item.getUser_number());
        HnSkinTextView mTvName = helper.getView(R.id.mTvName);
        // Only "male" gets the boy icon; any other value, including null, gets the girl icon.
        if ("male".equals(item.getUser_gender())) {
            mTvName.setRightDrawable(R.drawable.icon_boy_single_community);
        } else {
            mTvName.setRightDrawable(R.drawable.icon_gril_single_cummunity);
        }
        if(!TextUtils.isEmpty(item.getUser_nickname())){
            // Highlight works as in the room adapter: with nickname "LuckyStar" and keyword
            // "Star", index is 5 and length is 9, so characters 5 to 8 are colored; if the keyword
            // is not found, the plain nickname is shown.
            int index = item.getUser_nickname().indexOf(keyword);
            int length = keyword.length()+index;
            if(index>-1 && length>-1){
                SpannableString stringStyle = new SpannableString(item.getUser_nickname());
                stringStyle.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6B64")),index,length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvName.setText(stringStyle);
            }else{
                mTvName.setText(item.getUser_nickname());
            }
        }
        // A follow flag of "Y" shows the followed state; any other value shows the follow button.
        if ("Y".equals(item.getUser_follow_flg())){
            helper.setText(R.id.mTvFollow,"已关注");
            helper.setBackgroundResource(R.id.mTvFollow,R.drawable.shape_search_unattion);
        }else{
            helper.setText(R.id.mTvFollow," 关注 ");
            helper.setBackgroundResource(R.id.mTvFollow,R.drawable.shape_search_attion);
        }
        if ("Y".equals(item.getUser_online_flg())) {
            helper.setText(R.id.mSpTvOnline,"在线");
            helper.setImageDrawable(R.id.mSpTvOnlinePoint,
                    getContext().getDrawable(R.drawable.indicator_onlion));

        } else {
            helper.setText(R.id.mSpTvOnline,"离线");
            helper.setImageDrawable(R.id.mSpTvOnlinePoint,
                    getContext().getDrawable(R.drawable.indicator_unonlion));
        }
        // Good user numbers, as judged by HnUserControl, get a marker icon on the left of the ID;
        // others have it cleared with 0.
        if (HnUserControl.getInstance().isGoodUserNumber(item.getUser_number(), "")) {
            ((HnSkinTextView) helper.getView(R.id.mTvId)).setLeftDrawable(R.drawable.icon_goodnumber_type);
        } else {
            ((HnSkinTextView) helper.getView(R.id.mTvId)).setLeftDrawable(0);
        }
        helper.setGone(R.id.mLlLv,true);
        helper.getView(R.id.mTvFollow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag read at click time is passed along, so the request toggles from the
                // item's current state.
                followUser(item.getUser_id(), item.getUser_follow_flg(), helper.getView(R.id.mTvFollow));
            }
        });
    }


    /**
     * Toggles following for one user and, on success, keeps the model and the tapped button in
     * step; on error only the message toast is shown.
     */
    private void followUser(String mUserId, String follow_flg, TextView textView) {
        //关注或者取消关注
        HnUserControl.getInstance().setFollowState(mUserId, follow_flg, new HnUserControl.OnUserFollowListener() {
            @Override
            public void onSuccess(String userId, String followFlg, Object o) {
                // followFlg is the state before the toggle, so "Y" becomes "N" and anything else
                // becomes "Y".
                String newFlg = "Y".equals(followFlg) ? "N" : "Y";
                // Every list entry with the same user id is updated, not only the tapped row, so
                // duplicates of one user stay consistent when rebound.
                for (HnSearchResultUserModel.DBean.ListBean bean : getData()) {
                    if (TextUtils.equals(mUserId, bean.getUser_id())) {
                        bean.setUser_follow_flg(newFlg);
                    }
                }
                if ("Y".equals(followFlg)) {//取消关注
                    textView.setText(" 关注 ");
                    textView.setBackgroundResource(R.drawable.shape_search_attion);
                } else {//关注
                    textView.setText("已关注");
                    textView.setBackgroundResource(R.drawable.shape_search_unattion);
                    HnToastUtils.showBottomToast("关注成功！");
                }
            }

            @Override
            public void onError(int code, String msg) {
                HnToastUtils.showCenterToast(msg);
            }
        });
    }
}

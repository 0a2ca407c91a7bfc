/*
 * Plugs the user search into HnSearchPageFragment in the same shape as the room tab: a fixed path,
 * the response class, row extraction, an adapter and the empty text, with searchUser forwarding to
 * the base search. Unlike the room tab, the adapter built here also handles row taps, opening the
 * tapped user's home page.
 */
package com.bellenor.live.ui.search.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldarel.event.HnSearchEvent;
import com.seldarel.model.HnSearchResultUserModel;
import com.bellenor.live.R;
import com.bellenor.live.ui.search.adapter.HnSearchResultUserAdapter;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * "找用户" tab of HnSearchResultActivity: users whose nickname or number matches the key. Tapping a
 * row opens the user's home page.
 */
public class HnSearchUserFragment extends HnSearchPageFragment<HnSearchResultUserModel, HnSearchResultUserModel.DBean.ListBean> {

    public static HnSearchUserFragment getInstance() {
        return new HnSearchUserFragment();
    }

    public void searchUser(HnSearchEvent event) {
        search(event);
    }

    @Override
    protected int tabPos() {
        return 0;
    }

    @Override
    protected String path() {
        return "/user/search/user";
    }

    @Override
    protected Class<HnSearchResultUserModel> modelClass() {
        return HnSearchResultUserModel.class;
    }

    @Override
    protected List<HnSearchResultUserModel.DBean.ListBean> rows(HnSearchResultUserModel model) {
        // Null when the response has no d object, so no rows can be read; otherwise d's list as it
        // is.
        return model.getD() == null ? null : model.getD().getList();
    }

    @Override
    protected BaseQuickAdapter<HnSearchResultUserModel.DBean.ListBean, BaseViewHolder> newAdapter() {
        HnSearchResultUserAdapter adapter = new HnSearchResultUserAdapter(new ArrayList<>());
        adapter.setOnItemClickListener((a, view, position) -> {
            // The tap is dropped when the fragment has no activity or the position is past the
            // current data, for example after the list was replaced by a shorter result.
            if (mActivity != null && position < adapter.getData().size()) {
                HnUserHomeActivity.luncher(mActivity, adapter.getData().get(position).getUser_id());
            }
        });
        return adapter;
    }

    /**
     * Valid only while mAdapter is the HnSearchResultUserAdapter made by newAdapter.
     */
    @Override
    protected void setKeyword(String key) {
        ((HnSearchResultUserAdapter) mAdapter).setKeyword(key);
    }

    @Override
    protected int emptyText() {
        return R.string.ranks_search_no_user;
    }
}

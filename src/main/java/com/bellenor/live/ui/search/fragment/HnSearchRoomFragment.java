/*
 * Supplies the room-specific pieces to the shared HnSearchPageFragment: the request path, the
 * response class, how rows are pulled out of a response, the adapter, the keyword hook and the
 * empty-state text. searchRoom only forwards the event to the base search.
 */
package com.bellenor.live.ui.search.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldarel.event.HnSearchEvent;
import com.seldarel.model.HnSearchResultRoomModel;
import com.bellenor.live.R;
import com.bellenor.live.ui.search.adapter.HnSearchResultRoomAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * "找房间" tab of HnSearchResultActivity: rooms whose name or number matches the key. Rows enter the
 * room and collect it themselves (HnSearchResultRoomAdapter).
 */
public class HnSearchRoomFragment extends HnSearchPageFragment<HnSearchResultRoomModel, HnSearchResultRoomModel.DBean.ListBean> {

    public static HnSearchRoomFragment getInstance() {
        return new HnSearchRoomFragment();
    }

    public void searchRoom(HnSearchEvent event) {
        search(event);
    }

    @Override
    protected int tabPos() {
        // The user tab answers 0 and this one answers 1, so the two tab fragments never report the
        // same position.
        return 1;
    }

    @Override
    protected String path() {
        return "/user/search/room";
    }

    @Override
    protected Class<HnSearchResultRoomModel> modelClass() {
        return HnSearchResultRoomModel.class;
    }

    @Override
    protected List<HnSearchResultRoomModel.DBean.ListBean> rows(HnSearchResultRoomModel model) {
        // Null when the response carries no d object; otherwise d's list, which may itself be
        // null.
        return model.getD() == null ? null : model.getD().getList();
    }

    @Override
    protected BaseQuickAdapter<HnSearchResultRoomModel.DBean.ListBean, BaseViewHolder> newAdapter() {
        return new HnSearchResultRoomAdapter(new ArrayList<>());
    }

    /**
     * The cast holds because newAdapter always builds a HnSearchResultRoomAdapter, as long as
     * mAdapter is the adapter it returned.
     */
    @Override
    protected void setKeyword(String key) {
        ((HnSearchResultRoomAdapter) mAdapter).setKeyword(key);
    }

    @Override
    protected int emptyText() {
        return R.string.ranks_search_no_room;
    }
}

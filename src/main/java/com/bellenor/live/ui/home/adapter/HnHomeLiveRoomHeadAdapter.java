/*
 * Feeds a CommRecyclerAdapter from a fixed list of avatar URLs: the count is the list size, and
 * each position binds its URL into the single head view of one shared layout.
 */
package com.bellenor.live.ui.home.adapter;

import com.bellenor.live.R;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of seat avatars on a room card: one small round head per avatar URL of room_seat_list, in
 * the order given. A null list shows nothing; a tap on any head is reported through
 * setOnItemClickListener.
 */
public class HnHomeLiveRoomHeadAdapter extends CommRecyclerAdapter {

    private final List<String> mList;

    public HnHomeLiveRoomHeadAdapter(List<String> list) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing. A
        // non-null list is kept by reference, so later edits to it show only once the adapter is
        // notified.
        this.mList = list == null ? new ArrayList<String>() : list;
    }

    @Override
    protected int getLayoutID(int position) {
        return R.layout.adapter_home_live_room_head_item;
    }

    @Override
    protected void onBindView(BaseViewHolder holder, int position) {
        FrescoImageView head = holder.getView(R.id.fivRoomSeatHead);
        FrescoExtKt.setControllerDefUrl(head, mList.get(position), 40f);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}

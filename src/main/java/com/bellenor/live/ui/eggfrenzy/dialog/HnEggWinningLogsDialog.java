/*
 * The winning-log variant of HnEggListDialog: it passes its title and the EggWinningLogs type to
 * the base constructor, and fills each row with the gift icon, name x count and create_time.
 */
package com.bellenor.live.ui.eggfrenzy.dialog;

import com.bellenor.live.R;
import com.bellenor.live.biz.HnEggBiz;
import com.bellenor.live.ui.eggfrenzy.model.HnEggLogModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;

/**
 * 我的中奖记录：礼物图标、名称x数量与时间。
 */
public class HnEggWinningLogsDialog extends HnEggListDialog {

    public static HnEggWinningLogsDialog newInstance() {
        return new HnEggWinningLogsDialog();
    }

    public HnEggWinningLogsDialog() {
        super(R.string.egg_winning_logs_title, HnEggBiz.EggWinningLogs);
    }

    @Override
    protected void request(HnEggBiz eggBiz) {
        // The argument is always 1, and the base sends this request once per dialog creation, so
        // only one response's list is ever shown.
        eggBiz.getWinningLogs(1);
    }

    @Override
    protected void bind(BaseViewHolder holder, HnEggLogModel.DBean.ListBean item) {
        FrescoExtKt.setControllerDefUrl((FrescoImageView) holder.getView(R.id.fivEggListIcon), item.getGift_logo());
        holder.setText(R.id.tvEggListName, item.getGift_name() + " x" + item.getGift_number());
        holder.setText(R.id.tvEggListValue, item.getCreate_time());
    }
}

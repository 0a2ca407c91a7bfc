/*
 * Binds each row and drives a single MediaPlayer. convert starts playback when it meets a voice
 * row flagged playing that is not the current mPlayingItem, so rebinding the playing row does not
 * restart it. play always releases the previous player first. stopVoicePlay runs on completion, on
 * error or when starting fails; it clears every playing flag and redraws, so the rows return to
 * their idle text.
 */
package com.bellenor.live.ui.setting.adapter;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.bellenor.live.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldarel.model.HnSkillSayHiModel;

/**
 * 编辑打招呼页的一组招呼语（发给男生或女生）。id 为 0 的行是“点击添加”占位项；语音行（category "1"）
 * 被页面标记 playing 后由这里播放，同一时间只播一条。tvStatus 作为子控件点击交给页面（已通过的可删除）。
 */
public class HnSayHelloEditAdapter extends BaseQuickAdapter<HnSkillSayHiModel.DBean.ListBean, BaseViewHolder> {

    private MediaPlayer mPlayer;
    private HnSkillSayHiModel.DBean.ListBean mPlayingItem;

    public HnSayHelloEditAdapter() {
        super(R.layout.settings_item_say_hello_edit);
        addChildClickViewIds(R.id.tvStatus);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnSkillSayHiModel.DBean.ListBean item) {
        boolean placeholder = item.getId() == 0;
        boolean voice = "1".equals(item.getCategory());
        if (placeholder) {
            helper.setText(R.id.settingsTvSayHelloContent, item.getContent());
        } else if (voice) {
            helper.setText(R.id.settingsTvSayHelloContent, item.isPlaying() ? "语音招呼（播放中）" : "语音招呼（点击播放）");
        } else {
            helper.setText(R.id.settingsTvSayHelloContent, item.getContent());
        }
        // A duration is shown with a trailing double quote mark, so a duration of 5 appears as 5
        // followed by the mark. The text is empty for text rows or a missing duration.
        helper.setText(R.id.settingsTvSayHelloDuration, voice && !TextUtils.isEmpty(item.getVoice_duration()) ? item.getVoice_duration() + "\"" : "");
        helper.getView(R.id.settingsTvSayHelloDuration).setVisibility(voice && !placeholder ? View.VISIBLE : View.GONE);
        helper.getView(R.id.tvStatus).setVisibility(placeholder ? View.GONE : View.VISIBLE);
        // Status 1 shows 删除, status 2 shows 未通过, and any other value shows 审核中.
        if ("1".equals(item.getStatus())) {
            helper.setText(R.id.tvStatus, "删除");
        } else if ("2".equals(item.getStatus())) {
            helper.setText(R.id.tvStatus, "未通过");
        } else {
            helper.setText(R.id.tvStatus, "审核中");
        }
        if (voice && item.isPlaying() && item != mPlayingItem) {
            play(item);
        }
    }

    private void play(final HnSkillSayHiModel.DBean.ListBean item) {
        releasePlayer();
        mPlayingItem = item;
        try {
            mPlayer = new MediaPlayer();
            // The content field of a voice row is used as the player's data source.
            mPlayer.setDataSource(item.getContent());
            mPlayer.setOnCompletionListener(mp -> stopVoicePlay());
            mPlayer.setOnErrorListener((mp, what, extra) -> {
                stopVoicePlay();
                return true;
            });
            mPlayer.setOnPreparedListener(MediaPlayer::start);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            // stopVoicePlay is posted to the main thread instead of being called here. play runs
            // from convert, so the data change it reports should not happen while a row is still
            // being bound.
            new Handler(Looper.getMainLooper()).post(this::stopVoicePlay);
        }
    }

    private void releasePlayer() {
        if (mPlayer != null) {
            try {
                // stop may throw in some player states; the exception is ignored so release still
                // runs.
                mPlayer.stop();
            } catch (Exception ignored) {
            }
            mPlayer.release();
            mPlayer = null;
        }
        mPlayingItem = null;
    }

    /** 停止播放并清除所有行的播放标记。 */
    public void stopVoicePlay() {
        releasePlayer();
        boolean changed = false;
        for (HnSkillSayHiModel.DBean.ListBean bean : getData()) {
            if (bean.isPlaying()) {
                bean.setPlaying(false);
                changed = true;
            }
        }
        if (changed) notifyDataSetChanged();
    }
}

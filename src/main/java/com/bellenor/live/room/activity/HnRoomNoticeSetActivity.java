/*
 * Lets the user edit a room notice's title and content, prefilled from the launch extras, and
 * sends both through HnRoomBiz.setRoomNotice. The activity registers itself as its own biz
 * listener. A success of any request type toasts and closes the screen. A failure toasts the
 * server message and keeps the input for another try.
 */
package com.bellenor.live.room.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.bellenor.live.R;
import com.bellenor.live.biz.HnRoomBiz;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.utils.HnToastUtils;

/**
 * 房间公告设置（房主/管理员）：标题与内容，保存后推送给房间内所有人
 */
public class HnRoomNoticeSetActivity extends BaseActivity implements BaseRequestStateListener {

    private EditText mEtTitle, mEtWord;
    private HnRoomBiz mRoomBiz;
    private String mRoomId;

    /**
     * The extras "roomId", "title" and "word" are read back by these same keys in onCreateNew. A
     * null title or word leaves its field empty.
     */
    public static void luncher(Activity activity, String roomId, String title, String word) {
        activity.startActivity(new Intent(activity, HnRoomNoticeSetActivity.class)
                .putExtra("roomId", roomId).putExtra("title", title).putExtra("word", word));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_room_notice_set;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle("房间公告");
        mRoomId = getIntent().getStringExtra("roomId");
        mEtTitle = findViewById(R.id.mEtNoticeTitle);
        mEtWord = findViewById(R.id.mEtNoticeWord);
        mEtTitle.setText(getIntent().getStringExtra("title"));
        mEtWord.setText(getIntent().getStringExtra("word"));
        // The listener is set before the save button is wired, so every request started here
        // reports to requestSuccess or requestFail.
        mRoomBiz = new HnRoomBiz(this);
        mRoomBiz.setListener(this);
        findViewById(R.id.mTvNoticeSave).setOnClickListener(v -> {
            String title = mEtTitle.getText().toString().trim();
            String word = mEtWord.getText().toString().trim();
            // Only the content is required; an empty title after trim is still sent.
            if (TextUtils.isEmpty(word)) {
                HnToastUtils.showToastShort("请输入公告内容");
                return;
            }
            mRoomBiz.setRoomNotice(mRoomId, title, word);
        });
    }

    @Override
    public void getInitData() {
    }

    @Override
    public void requesting() {
    }

    /**
     * The request type is not checked, since this screen sends only the notice request.
     */
    @Override
    public void requestSuccess(String type, String response, Object data) {
        HnToastUtils.showToastShort("公告已更新");
        finish();
    }

    @Override
    public void requestFail(String type, int code, String msg) {
        HnToastUtils.showToastShort(msg);
    }
}

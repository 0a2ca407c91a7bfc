/*
 * Text-post publisher: the content is trimmed and checked, then sent with the fixed type "0" while
 * a busy indicator shows. On success the page posts Community_Punlish_Success, which the feed
 * fragment handles by reloading its first page, and then closes. On failure the page stays open
 * with the text intact and shows the server message.
 */
package com.bellenor.live.ui.community.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.bellenor.live.R;
import com.hn.library.base.BaseActivity;
import com.hn.library.config.HnConstants;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.HnToastUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.event.EventBusBean;
import com.seldarel.model.BaseResponseModel;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布动态: a text post sent to the server; the page closes once it is published.
 */
public class HnCommunityPublishActivity extends BaseActivity {

    private EditText mEtContent;

    @Override
    public int getContentViewId() {
        return R.layout.homepages_activity_community_publish;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(getString(R.string.homepages_publish_title));
        mEtContent = findViewById(R.id.mHpEtContent);
        findViewById(R.id.mHpTvPublish).setOnClickListener(v -> publish());
    }

    @Override
    public void getInitData() {
    }

    private void publish() {
        // Trimming first means whitespace-only input counts as empty and is never sent.
        String content = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            HnToastUtils.showCenterToast(getString(R.string.homepages_publish_empty));
            return;
        }
        // The busy indicator shown here is closed by done() in both callbacks.
        showDoing("", null);
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/shortposts/add"))
                .params("short_posts_type", "0")
                .params("short_posts_word", content)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        // Nothing is touched once the page is closing.
                        if (isFinishing()) {
                            return;
                        }
                        done();
                        HnToastUtils.showCenterToast(getString(R.string.homepages_publish_ok));
                        // The feed fragment checks only the event type, so the 0 and the null
                        // object carry nothing.
                        EventBus.getDefault().post(new EventBusBean(0, HnConstants.EventBus.Community_Punlish_Success, null));
                        finish();
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        done();
                        HnToastUtils.showCenterToast(msg);
                    }
                });
    }
}

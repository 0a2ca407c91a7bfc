/*
 * Shows one backend payload as text on a screen that only needs a title, an API path and a
 * renderer. onCreateNew sets the title, wires the loading layout's reload to getInitData and shows
 * the loading state. getInitData posts to the path with no parameters, hands d to render, and
 * shows the resulting text, or else the empty or error state. str and list read values out of d
 * for the renderer.
 */
package com.bellenor.live.ui.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;
import com.bellenor.live.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * “我的”页打开的信息页共用的部分：从后端路径取数据（d 为对象），由子类排成文字显示；失败或为空时显示加载状态页，点击重试。
 */
public abstract class HnMineInfoActivity extends BaseActivity {

    private TextView mTvContent;
    private HnLoadingLayout mLoading;

    /** 页面标题 */
    protected abstract String getScreenTitle();

    /** 后端路径，例如 "/user/level/index" */
    protected abstract String getApiPath();

    /** 把 d 排成要显示的文字；没有可显示的内容时返回空串 */
    protected abstract CharSequence render(Map<String, Object> d);

    @Override
    public int getContentViewId() {
        return R.layout.activity_minea_info_list;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(getScreenTitle());
        setShowBack(true);
        mTvContent = findViewById(R.id.tvMineAContent);
        mLoading = findViewById(R.id.loadingMineA);
        mLoading.setEmptyText(getString(R.string.minea_no_data));
        mLoading.setOnReloadListener(new HnLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getInitData();
            }
        });
        setLoadViewState(HnLoadingLayout.Loading, mLoading);
    }

    @Override
    public void getInitData() {
        OkGo.<InfoModel>post(NetConstant.setHttpUrl(getApiPath()))
                .execute(new JsonCallback<InfoModel>() {
                    @Override
                    public void onRequestSuccess(InfoModel model, String msg) {
                        // Responses that arrive after the screen has started finishing are
                        // dropped.
                        if (isFinishing()) return;
                        // A null model or d skips render and yields empty text, which shows the
                        // empty state just as a renderer returning an empty string does.
                        CharSequence text = model == null || model.d == null ? "" : render(model.d);
                        mTvContent.setText(text);
                        setLoadViewState(TextUtils.isEmpty(text) ? HnLoadingLayout.Empty : HnLoadingLayout.Success, mLoading);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (isFinishing()) return;
                        // Failure leaves any text from an earlier load in place behind the error
                        // state; a reload tap repeats the same request.
                        setLoadViewState(HnLoadingLayout.Error, mLoading);
                    }
                });
    }

    /** d 中某个键的文字值；数字去掉多余的 ".0"，缺失时为空串 */
    protected static String str(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        if (v == null) return "";
        // A whole Double prints without a fraction, so 12.0 becomes 12 while 12.5 stays 12.5.
        // Strings, booleans and other values go through String.valueOf.
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) {
            return String.valueOf(((Double) v).longValue());
        }
        return String.valueOf(v);
    }

    /** d 中某个键的对象列表，缺失或类型不符时为空列表 */
    @SuppressWarnings("unchecked")
    protected static List<Map<String, Object>> list(Map<String, Object> m, String key) {
        List<Map<String, Object>> out = new ArrayList<>();
        Object v = m == null ? null : m.get(key);
        // Elements that are not maps are skipped, so a list holding one object and the number 5
        // yields one entry. The result is always a new list, never null.
        if (v instanceof List) {
            for (Object o : (List<?>) v) {
                if (o instanceof Map) out.add((Map<String, Object>) o);
            }
        }
        return out;
    }

    /** {"c":0,"m":"","d":{...}} */
    public static class InfoModel extends BaseResponseModel {
        public Map<String, Object> d;
    }
}

/*
 * Loads the personal-data collection screens in two steps: first the categories, then the entries
 * for one chosen category and time range. Both calls report requesting() before posting, then
 * report success or failure under their own tag. This lets one listener drive a loading state and
 * route each answer. The listener is read when the answer arrives, so one set after a call still
 * receives that call's result.
 */
package com.bellenor.live.biz;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.HnCollectInfoCategoryModel;
import com.seldarel.model.HnCollectInfoListModel;

/**
 * 个人信息收集清单：分类列表（含可选时间段 time_range 与说明页 content_url），
 * 以及某一分类在某一时间段内的收集明细。
 */
public class HnCollectInfoBiz {
    /**
     * Static tags, passed back as the first argument of every listener callback.
     */
    public static final String COLLECT_INFO_CATEGORY = "collect_info_category";
    public static final String COLLECT_INFO_LIST = "collect_info_list";

    private BaseActivity context;
    private BaseRequestStateListener listener;

    public HnCollectInfoBiz(BaseActivity context) {
        this.context = context;
    }

    public void setListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 收集信息分类
     */
    public void getCollectInfoCategory() {
        // Announced before the request is built, so the listener's loading state starts before any
        // answer can arrive.
        if (listener != null) {
            listener.requesting();
        }
        // No parameters are sent; the category list depends on no input from the caller.
        OkGo.<HnCollectInfoCategoryModel>post(NetConstant.setHttpUrl("/user/collectInfo/category"))
                .execute(new JsonCallback<HnCollectInfoCategoryModel>() {
                    @Override
                    public void onRequestSuccess(HnCollectInfoCategoryModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(COLLECT_INFO_CATEGORY, msg, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(COLLECT_INFO_CATEGORY, code, msg);
                        }
                    }
                });
    }

    /**
     * 某一分类在所选时间段内的收集明细
     */
    public void getCollectInfoList(String collectInfoId, String timeRange) {
        if (listener != null) {
            listener.requesting();
        }
        // Both values are expected to come from the category answer: the category's id and one of
        // its time_range options. Both are sent unchanged.
        HnHashMap map = new HnHashMap();
        map.put("collect_info_id", collectInfoId);
        map.put("time_range", timeRange);
        OkGo.<HnCollectInfoListModel>post(NetConstant.setHttpUrl("/user/collectInfo/list"))
                .params(map)
                .execute(new JsonCallback<HnCollectInfoListModel>() {
                    // The server's message comes back unchanged as the result string.
                    @Override
                    public void onRequestSuccess(HnCollectInfoListModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(COLLECT_INFO_LIST, msg, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(COLLECT_INFO_LIST, code, msg);
                        }
                    }
                });
    }
}

/*
 * Manages a technician's greeting lines: short text or voice messages kept in a male list and a
 * female list. One listener set through setListener receives every answer under the tag fields.
 * The list call returns the server model. The add, delete and switch calls return values the
 * caller already had (the submitted params, the row position, the flag), so the screen can update
 * itself without reloading.
 */
package com.bellenor.live.biz;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnSkillSayHiModel;

import java.io.File;

/**
 * 技能用户的打招呼语：列表、自动搭讪开关、添加（文字或语音）、删除。
 * Results go to the listener tagged with the public tag fields below.
 */
public class HnSayHiBiz {
    private BaseRequestStateListener listener;
    private BaseActivity context;

    /**
     * Tags for the four request kinds, compared by the listener against the first callback
     * argument.
     */
    public final String SkillSayHiList = "SkillSayHiList", SkillSayHiAutoChatUp = "SkillSayHiAutoChatUp",
            SkillSayHiAdd = "SkillSayHiAdd", SkillSayHiDelete = "SkillSayHiDelete";

    public HnSayHiBiz(BaseActivity activity) {
        context = activity;
    }

    public void setListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /** 打招呼语列表；成功时 obj 为 HnSkillSayHiModel。 */
    public void getSkillSayHiList() {
        // No parameters are sent; the server decides whose list to return.
        OkGo.<HnSkillSayHiModel>post(NetConstant.setHttpUrl("/technician/sayHi/sayHiList"))
                .execute(new JsonCallback<HnSkillSayHiModel>(HnSkillSayHiModel.class) {
                    @Override
                    public void onRequestSuccess(HnSkillSayHiModel model, String msg) {
                        if (listener != null) listener.requestSuccess(SkillSayHiList, msg, model);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) listener.requestFail(SkillSayHiList, code, msg);
                    }
                });
    }

    /** 自动搭讪开关 "Y"/"N"；成功时 response 为提交的标记。 */
    public void updateAutoChatUpFlg(final String flg) {
        HnHashMap params = new HnHashMap();
        // flg is sent unchanged; the final modifier lets the callback echo it back as the
        // response.
        params.put("auto_chat_up_flg", flg);
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/technician/sayHi/autoChatUp"))
                .params(params)
                .execute(new JsonCallback<BaseResponseModel>(BaseResponseModel.class) {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        if (listener != null) listener.requestSuccess(SkillSayHiAutoChatUp, flg, model);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) listener.requestFail(SkillSayHiAutoChatUp, code, msg);
                    }
                });
    }

    /**
     * 添加一条招呼语。isText 为 true 时 content 是文字；否则 content 是本地录音文件路径，duration 为秒数，
     * 录音作为文件一起上传。isBoy 选择发给男生（male）还是女生（female）的列表。
     * 成功时 obj 为提交的参数（gender / category / content / duration），供界面直接插入新行。
     */
    public void addSayHi(String content, boolean isText, boolean isBoy, String duration) {
        final HnHashMap params = new HnHashMap();
        params.put("gender", isBoy ? "male" : "female");
        params.put("category", isText ? "text" : "voice");
        params.put("content", content);
        // Text greetings send an empty duration; voice greetings send it as given, e.g.
        // ("/sdcard/hi.aac", false, true, "6") sends gender male, category voice and duration 6.
        params.put("duration", isText ? "" : duration);
        PostRequest<BaseResponseModel> request = OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/technician/sayHi/addSayHi"))
                .params(params);
        // The recording is attached only when content is non-null and the file exists; otherwise
        // the request goes out with just the path string in content.
        if (!isText && content != null) {
            File file = new File(content);
            if (file.exists()) {
                request.params("file", file);
            }
        }
        // Multipart is forced so the file part, when attached, travels with the form fields in one
        // body.
        request.isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>(BaseResponseModel.class) {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        // The map that was sent, not the server model, is passed as obj; it is
                        // final so the callback can reach it, and for voice entries it holds the
                        // local path.
                        if (listener != null) listener.requestSuccess(SkillSayHiAdd, msg, params);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) listener.requestFail(SkillSayHiAdd, code, msg);
                    }
                });
    }

    /** 删除一条招呼语；成功时 response 为行位置，obj 为 isBoy（Boolean）。 */
    public void deleteSayHi(final int position, final boolean isBoy, String sayHiId) {
        HnHashMap params = new HnHashMap();
        params.put("say_hi_id", sayHiId);
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/technician/sayHi/deleteSayHi"))
                .params(params)
                .execute(new JsonCallback<BaseResponseModel>(BaseResponseModel.class) {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        // position becomes text and isBoy is boxed to a Boolean, telling the
                        // caller which of the two lists to remove the row from.
                        if (listener != null) listener.requestSuccess(SkillSayHiDelete, String.valueOf(position), isBoy);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) listener.requestFail(SkillSayHiDelete, code, msg);
                    }
                });
    }
}

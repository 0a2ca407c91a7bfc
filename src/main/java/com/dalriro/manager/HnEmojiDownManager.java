/*
 * Keeps one shared manager that decides which emoji packages must be fetched and downloads them
 * into the app's external files folder. A package is fetched when Hawk holds no record under
 * "emoji_id_" plus its id. It is also fetched when external storage is mounted and the recorded
 * path is empty or its file is gone. Batch downloads are tracked in an in-progress list so the
 * same id is not started twice, and each finished or failed download leaves that list. Success
 * saves the bean with its file path back to Hawk and notifies the listener.
 */
package com.dalriro.manager;

import android.os.Environment;
import android.text.TextUtils;

import com.hn.library.control.HnDownloadFileControl;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnUiUtils;
import com.orhanobut.hawk.Hawk;
import com.seldarel.bean.HnEmojiDownBean;
import com.seldarel.event.HnEmojiEvent;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HnEmojiDownManager {

    private String TAG = "HnEmojiDownManager";
    private static HnEmojiDownManager instance;
    /**
     * Gets the success and failure callbacks from downLoadBigLift; while it is null, outcomes are
     * only logged.
     */
    private HnDownloadEmojiListener listener;                   //下载监听

    /**
     * Emojis queued by downloadGift and not yet reported back; entries are added in
     * addDownloadListData and removed by either download callback.
     */
    private List<HnEmojiDownBean> mDownloadingEmojiData = new ArrayList<>();           //正在下载的表情集合

    //返回单例
    public static HnEmojiDownManager getInstance() {
        // Created on the first call and reused afterwards.
        if (instance == null) {
            instance = new HnEmojiDownManager();
        }
        return instance;
    }

    //检测是否需要下载
    public void checkNeedDown(List<HnEmojiDownBean> downloadData) {
        // Because of subscribeOn, the Hawk lookups and file checks in the map step run on an io
        // thread, and the result is handled there too.
        Observable.just(downloadData)
                .map(downloadList -> getDownloadZipList(downloadList))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(downloadList -> {
                    if (downloadList != null) {
                        // An empty result means every emoji is already present, so nothing starts.
                        if (downloadList.size() > 0) {
                            downloadGift(downloadList);             //开始下载
                        }
                    }
                });
    }

    //返回需要下载的表情包集合
    private List<HnEmojiDownBean> getDownloadZipList(List<HnEmojiDownBean> downloadData) {
        List<HnEmojiDownBean> downList = new ArrayList<>();
        for (HnEmojiDownBean emojiDownBean : downloadData) {
            // Reads the record written by the success callback in downLoadBigLift; a missing
            // record, or one with an empty id, counts as never downloaded.
            HnEmojiDownBean downloadGift = Hawk.get("emoji_id_" + emojiDownBean.getEmojiId());
            if (downloadGift == null || TextUtils.isEmpty(downloadGift.getEmojiId())) {
                downList.add(emojiDownBean);
            } else {
                // With storage not mounted, an emoji that already has a record is left out without
                // any file check.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {   //判断sd卡是否可用
                    if (TextUtils.isEmpty(downloadGift.getEmojiSourcePath())) {
                        downList.add(emojiDownBean);
                    } else {
                        File file = new File(downloadGift.getEmojiSourcePath());
                        if (!file.exists()) {
                            downList.add(emojiDownBean);              //表情文件不存在，需要下载
                        }
                    }
                }
            }
        }
        return downList;
    }

    //下载表情
    public void downloadGift(List<HnEmojiDownBean> downLoadList) {

        if (downLoadList.size() == 0) return;
        // Only ids not already in progress come back, so a second call with the same ids while
        // downloads run starts nothing new.
        List<HnEmojiDownBean> downloadList = addDownloadListData(downLoadList);        //添加文件到下载列表
        if (downloadList != null) {
            if (downloadList.size() > 0) {
                Observable.fromIterable(downloadList)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .map(emojiDownBean -> downLoadBigLift(emojiDownBean, false))
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {

                            }
                        });
            }
        }
    }

    //添加到下载列表
    private List<HnEmojiDownBean> addDownloadListData(List<HnEmojiDownBean> downLoadList) {
        List<HnEmojiDownBean> addedList = new ArrayList<>();
        for (int r = 0; r < downLoadList.size(); r++) {
            // The id list is rebuilt from the live list on each pass, so duplicates inside one
            // call are dropped too: ids [7, 7, 9] with 9 already in progress add only the first 7.
            if (!getGiftIdList().contains(downLoadList.get(r).getEmojiId())) {
                mDownloadingEmojiData.add(downLoadList.get(r));
                addedList.add(downLoadList.get(r));
            }
        }
        // Returns only the entries added by this call, not those already in progress.
        return addedList;
    }

    //获取正在下载的表情的id集合
    public List<String> getGiftIdList() {
        // Builds a fresh list on every call, so changing the result does not touch the in-progress
        // entries.
        List<String> downloadingIdList = new ArrayList<>();
        for (int r = 0; r < mDownloadingEmojiData.size(); r++) {
            downloadingIdList.add(mDownloadingEmojiData.get(r).getEmojiId());
        }
        return downloadingIdList;
    }

    /**
     * 下载表情文件
     *
     * @param smallGift 要下载的表情
     * @param ring      未使用
     * @return 下载地址不为空时返回true
     */
    public boolean downLoadBigLift(HnEmojiDownBean smallGift, boolean ring) {
        // Returns false only for a null bean or an empty URL; once the URL is set the result is
        // true, even if an exception is caught below.
        if (smallGift != null) {
            if (!TextUtils.isEmpty(smallGift.getEmojiSourceUrl())) {   //如果下载地址不为空
                try {
                    HnLogUtils.i(TAG, "文件包下载的地址:" + smallGift.getEmojiSourceUrl());
                    // The file name is the text after the last slash: a URL ending in
                    // /emoji/pack.zip saves to the external files dir plus /micemoji/pack.zip;
                    // with no slash, lastIndexOf gives -1 and the whole URL becomes the name.
                    int url_start = smallGift.getEmojiSourceUrl().lastIndexOf("/");
                    String url_down = smallGift.getEmojiSourceUrl().substring(url_start + 1, smallGift.getEmojiSourceUrl().length());
                    String emojiSavePath = HnUiUtils.getContext().getExternalFilesDir(null) + "/micemoji/";
                    String path = emojiSavePath + url_down;
                    File saveFile = new File(emojiSavePath);
                    if (!saveFile.exists()) {
                        saveFile.mkdirs();
                    }
                    // Checked again because mkdirs may fail, and in that case no download starts.
                    if (saveFile.exists()) {
                        File file = new File(path);
                        // Any old file at that path is deleted and an empty one is created before
                        // the download writes into it.
                        if (file.exists()) {
                            file.delete();
                        }
                        file.createNewFile();//创建文件
                        HnLogUtils.i(TAG, "文件是否创建成功：" + file.exists());
                        HnDownloadFileControl.down(smallGift.getEmojiSourceUrl(), path, new HnDownloadFileControl.DownStutaListener() {

                            @Override
                            public void downloadSuccess(String url, String filePaht) {
                                // The path from the callback is stored so later need checks can
                                // test that the file exists.
                                smallGift.setEmojiSourcePath(filePaht);
                                Hawk.put("emoji_id_" + smallGift.getEmojiId(), smallGift);
                                HnLogUtils.i(TAG, "emoji文件下载完成" + filePaht);
                                if (listener != null) {
                                    // This class always reports isPlay as false and passes a null
                                    // object.
                                    listener.downloadEmojiSuccess(false, smallGift, null);
                                }
                                removeDownloadListData(smallGift);
                            }

                            @Override
                            public void downloadError(int type, String errorInfo) {
                                if (listener != null) {
                                    listener.downloadEmojiFail(type, errorInfo, smallGift);
                                }
                                HnLogUtils.i(TAG, "emoji文件下载失败:" + errorInfo);
                                // A failed emoji leaves the list, so a later batch call retries it.
                                removeDownloadListData(smallGift);
                            }
                        });
                    }
                } catch (Exception e) {
                    HnLogUtils.i(TAG, "下载出现异常：" + e.getMessage());
                }
                return true;
            }
        }
        return false;
    }

    //从下载列表中移除下载完成的emoji
    public void removeDownloadListData(HnEmojiDownBean emojiDownBean) {
        if (emojiDownBean != null) {
            HnLogUtils.i(TAG, "移除需要下载元素之前的集合长度：" + mDownloadingEmojiData.size());
            for (int r = 0; r < mDownloadingEmojiData.size(); r++) {
                // Matching is by id, but removal uses the bean passed in; the download callbacks
                // pass the same bean that downloadGift queued.
                if (mDownloadingEmojiData.get(r).getEmojiId().equals(emojiDownBean.getEmojiId())) {
                    mDownloadingEmojiData.remove(emojiDownBean);
                }
            }
            HnLogUtils.i(TAG, "移除需要下载元素之后的集合长度：" + mDownloadingEmojiData.size());
        }
    }

    //检测是否需要下载
    public boolean isNeedDownloadEmoji(HnEmojiEvent emojiEvent) {
        // An empty source means there is nothing to fetch, so false is returned.
        if (!TextUtils.isEmpty(emojiEvent.getEmojiSource())) {
            HnEmojiDownBean emojiDownBean = Hawk.get("emoji_id_" + emojiEvent.getEmojiId());
            if (emojiDownBean == null || TextUtils.isEmpty(emojiDownBean.getEmojiId())) {
                // Downloads started here are neither checked against nor added to the in-progress
                // list.
                downLoadBigLift(new HnEmojiDownBean(emojiEvent.getEmojiId(), emojiEvent.getEmojiSource()), true);
                return true;
            } else {
                // Returns true whenever a download is started; an emoji with a record while
                // storage is unmounted, or with an existing file, returns false.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {   //判断sd卡是否可用
                    if (TextUtils.isEmpty(emojiDownBean.getEmojiSourcePath())) {   //该表情没有缓存地址
                        downLoadBigLift(new HnEmojiDownBean(emojiEvent.getEmojiId(), emojiEvent.getEmojiSource()), true);
                        return true;
                    } else {
                        File file = new File(emojiDownBean.getEmojiSourcePath());
                        if (!file.exists()) {
                            downLoadBigLift(new HnEmojiDownBean(emojiEvent.getEmojiId(), emojiEvent.getEmojiSource()), true);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Receives the outcome of each download started by downLoadBigLift, with the bean that was
     * fetched; failures also carry the error type and text from the download control.
     */
    public interface HnDownloadEmojiListener {
        void downloadEmojiSuccess(boolean isPlay, HnEmojiDownBean emojiDownBean, Object object);

        void downloadEmojiFail(int type, String errorInfo, HnEmojiDownBean emojiDownBean);
    }
}

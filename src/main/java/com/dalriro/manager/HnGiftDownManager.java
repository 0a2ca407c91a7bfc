/*
 * Decides which gift animations need downloading and fetches them in the background. Each gift's
 * saved record is kept in Hawk under "gift_id_new_" plus its id. checkNeedDown filters a list on
 * an io thread and hands the rest to downloadGift. downloadGift adds each gift to
 * mDownloadingGiftData, skipping ids already there, then calls downLoadBigLift for each one.
 * downLoadBigLift queues an OkDownload task keyed by gift id. When the task finishes, an .svga
 * file is recorded as it is, while any other file is unzipped into a folder named after the
 * archive. Then the Hawk record is updated, a listener, if present, is told, and the gift leaves
 * the in-flight list. isNeedDownloadBigGift runs the same check for a single gift event.
 */
package com.dalriro.manager;

import android.os.Environment;
import android.text.TextUtils;

import com.hn.library.utils.HnFileUtils;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnUiUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.orhanobut.hawk.Hawk;
import com.seldarel.bean.HnGiftDownBean;
import com.seldarel.event.HnGiftEvent;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 礼物动画的下载管理
 */
public class HnGiftDownManager {

    /**
     * Beans queued or in flight. Their ids decide which gifts addDownloadListData skips. onFinish
     * or onError removes an entry once a download ends.
     */
    private String TAG = HnGiftDownManager.class.getSimpleName();
    private static HnGiftDownManager instance;
    private List<HnGiftDownBean> mDownloadingGiftData = new ArrayList<>();
    private HnDownloadGiftListener listener;

    /**
     * 单例礼物管理
     *
     * @return 返回该对象
     */
    public static HnGiftDownManager getInstance() {
        // Lazy creation without locking, so each caller of getInstance shares one in-flight list
        // and one listener field.
        if (instance == null) {
            instance = new HnGiftDownManager();
        }
        return instance;
    }

    /**
     * 检测需不需要下载礼物
     *
     * @param list 礼物列表
     */
    public void checkNeedDown(List<HnGiftDownBean> list) {
        // subscribeOn(io) moves both the just/map filtering (which reads Hawk and the file system)
        // and the subscriber onto an io thread, off the caller's thread.
        Observable.just(list).map(list1 -> getDownloadZipList(list1)).observeOn(Schedulers.io()).
                subscribeOn(Schedulers.io()).subscribe(downloadGiftList -> {
                    // When nothing needs downloading, downloadGift is never called and no gift is
                    // added to the in-flight list.
                    if (downloadGiftList != null && downloadGiftList.size() > 0) {
                        downloadGift(downloadGiftList);
                    }
                });
    }

    private List<HnGiftDownBean> getDownloadZipList(List<HnGiftDownBean> list) {
        List<HnGiftDownBean> downloadList = new ArrayList<>();
        for (HnGiftDownBean downBean : list) {
            // A gift counts as already downloaded only if Hawk holds a record with a non-empty id
            // and a source path that still exists on disk.
            HnGiftDownBean giftPlayDownBean = Hawk.get("gift_id_new_" + downBean.getGiftId());
            if (giftPlayDownBean == null || TextUtils.isEmpty(giftPlayDownBean.getGiftId())) {
                downloadList.add(downBean);
            } else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                if (TextUtils.isEmpty(giftPlayDownBean.getGiftSourcePath())) {
                    downloadList.add(downBean);
                } else {
                    File dirFile = new File(giftPlayDownBean.getGiftSourcePath());
                    // The recorded path is a folder for unzipped gifts and a file for .svga gifts;
                    // either one being gone triggers a fresh download.
                    if (!dirFile.exists()) {
                        downloadList.add(downBean);
                    }
                }
            }
        }
        return downloadList;
    }

    /**
     * 批量下载礼物动画
     *
     * @param list 礼物列表
     */
    public void downloadGift(List<HnGiftDownBean> list) {
        // An empty list returns before any gift is added to the in-flight list.
        if (list.size() == 0) {
            return;
        }
        List<HnGiftDownBean> downloadList = addDownloadListData(list);
        if (downloadList != null && downloadList.size() > 0) {
            // Each gift is mapped through downLoadBigLift on an io thread; the Boolean results are
            // ignored because downLoadBigLift only queues the download and reports completion
            // through the listener callbacks.
            Observable.fromIterable(downloadList).subscribeOn(Schedulers.io()).
                    observeOn(Schedulers.io()).map(item -> {
                return downLoadBigLift(item, false);
            })
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean bean) throws Exception {
                        }
                    });
        }
    }

    private List<HnGiftDownBean> addDownloadListData(List<HnGiftDownBean> list) {
        List<HnGiftDownBean> newList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // The id list is rebuilt from mDownloadingGiftData for every element, so ids added
            // earlier in this same loop count too. With input [A, A, B] and nothing in flight, the
            // result is [A, B].
            if (!getGiftIdList().contains(list.get(i).getGiftId())) {
                mDownloadingGiftData.add(list.get(i));
                newList.add(list.get(i));
            }
        }
        return newList;
    }

    /**
     * 得到正在下载的礼物id列表
     *
     * @return 礼物id列表
     */
    public List<String> getGiftIdList() {
        // Returns a fresh list of ids, so callers can change it without affecting
        // mDownloadingGiftData.
        List<String> giftIdList = new ArrayList<>();
        for (int i = 0; i < mDownloadingGiftData.size(); i++) {
            giftIdList.add(mDownloadingGiftData.get(i).getGiftId());
        }
        return giftIdList;
    }

    /**
     * 下载大礼物动画
     *
     * @param downBean        大礼物实体类
     * @param isSaveImmediate 未使用
     * @return 是否开始下载
     */
    public boolean downLoadBigLift(HnGiftDownBean downBean, boolean isSaveImmediate) {
        if (downBean == null || TextUtils.isEmpty(downBean.getGiftSourceUrl())) {
            return false;
        }
        // Without mounted external storage there is nowhere to write, so the gift is not started
        // and false is returned.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//内存卡不可用
            return false;
        }
        try {
            String downPath = downBean.getGiftSourceUrl();
            HnLogUtils.i(TAG, "文件包下载的地址:" + downPath);
            // Takes the text after the last "/". A URL ending in /rose.zip gives "rose.zip"; with
            // no "/" at all, lastIndexOf returns -1 and the whole string is used.
            String fileName = downPath.substring(downPath.lastIndexOf("/") + 1, downPath.length());
            String downDirPath = HnUiUtils.getContext().getExternalFilesDir(null) + "/zip/";
            String downFilePath = downDirPath + fileName;
            // The unzip folder drops the extension, so "rose.zip" unzips into zip/rose. A file
            // name with no "." makes substring(0, -1) throw; the outer catch then logs the error
            // and removes the gift from the in-flight list.
            String supportDirPath = HnUiUtils.getContext().getExternalFilesDir(null) + "/zip/" + fileName.substring(0, fileName.lastIndexOf("."));
            HnLogUtils.i(TAG, "文件包本地存储的地址:" + downFilePath + "--->" + supportDirPath);
            File downDirFile = new File(downDirPath);
            if (!downDirFile.exists()) {
                downDirFile.mkdirs();
            }

            File supportDirFile = new File(supportDirPath);
            if (!supportDirFile.exists()) {
                supportDirFile.mkdirs();
            }
            // Checked again because mkdirs can fail; in that case nothing is downloaded, yet true
            // is still returned.
            if (downDirFile.exists()) {
                File downFile = new File(downFilePath);
                // Any leftover file from an earlier attempt is replaced with an empty one before
                // the download starts.
                if (downFile.exists()) {
                    downFile.delete();
                }
                downFile.createNewFile();
                HnLogUtils.i(TAG, "文件是否创建成功：" + downFile.exists());
                GetRequest<File> request = OkGo.<File>get(downBean.getGiftSourceUrl());
                // The gift id serves both as the OkDownload task tag and as the listener tag, and
                // save() stores the task with the gift bean attached as extra1.
                OkDownload.request(downBean.getGiftId(), request)
                        .priority(1)
                        .extra1(downBean)
                        .save()
                        .register(new DownloadListener(downBean.getGiftId()) {
                            @Override
                            public void onStart(Progress progress) {

                            }

                            @Override
                            public void onProgress(Progress progress) {
                            }

                            @Override
                            public void onError(Progress progress) {
                                if (listener != null) {
                                    listener.downloadGiftFail(1, progress.exception.getMessage(), downBean);
                                }
                                HnLogUtils.i(TAG, "礼物id:" + downBean.getGiftId() + " 下载失败:");
                                // A failed gift leaves the list, so the next checkNeedDown retries it.
                                removeDownloadListData(downBean);
                            }

                            @Override
                            public void onFinish(File file, Progress progress) {
                                try {
                                    // An .svga download is used in place, so its own file path
                                    // becomes the source path and no unzip happens.
                                    if (file.getAbsolutePath().endsWith(".svga")) {//如果是svga类型
                                        downBean.setGiftSourcePath(file.getAbsolutePath());
                                        Hawk.put("gift_id_new_" + downBean.getGiftId(), downBean);
                                        HnLogUtils.i(TAG, "礼物id:" + downBean.getGiftId() + "svga文件下载完成" + file.getAbsolutePath());
                                        if (listener != null) {
                                            listener.downloadGiftSuccess(false, downBean, null);
                                        }
                                    } else {
                                        // Hawk is updated only after a successful unzip. If the
                                        // unzip fails, no record is written, so later checks still
                                        // see the gift as missing.
                                        if (unZip(file.getAbsolutePath(), supportDirPath)) {
                                            downBean.setGiftSourcePath(supportDirPath);
                                            Hawk.put("gift_id_new_" + downBean.getGiftId(), downBean);
                                            HnLogUtils.i(TAG, "礼物id:" + downBean.getGiftId() + " zip文件下载完成" + supportDirPath);
                                            if (listener != null) {
                                                listener.downloadGiftSuccess(false, downBean, null);
                                            }
                                            // The archive is deleted only after its contents sit
                                            // in supportDirPath and the path has been saved.
                                            HnFileUtils.deleteFile(file);
                                        } else {
                                            if (listener != null) {
                                                listener.downloadGiftFail(1, "礼物id:" + downBean.getGiftId() + " 解压失败", downBean);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                }
                                // Runs after the try/catch, so the gift leaves the in-flight list
                                // whether unzipping succeeded, failed or threw.
                                removeDownloadListData(downBean);
                            }

                            @Override
                            public void onRemove(Progress progress) {
                            }
                        })
                        .start();
            }
        } catch (Exception e) {
            // Setup errors such as a failed createNewFile or a bad file name end here. The gift is
            // removed from the in-flight list, but the method still returns true.
            HnLogUtils.i(TAG, "下载出现异常：" + e.getMessage());
            removeDownloadListData(downBean);
        }
        return true;
    }

    //移除正在下载集合里的元素
    public void removeDownloadListData(HnGiftDownBean giftDownBean) {
        if (giftDownBean != null) {
            HnLogUtils.i(TAG, "移除需要下载元素之前的集合长度：" + mDownloadingGiftData.size());
            for (int i = 0; i < mDownloadingGiftData.size(); i++) {
                // Matches on gift id, then removes the passed object through List.remove(Object),
                // which compares with equals.
                if (mDownloadingGiftData.get(i).getGiftId().equals(giftDownBean.getGiftId())) {
                    mDownloadingGiftData.remove(giftDownBean);
                }
            }
            HnLogUtils.i(TAG, "移除需要下载元素之后的集合长度：" + mDownloadingGiftData.size());
        }
    }

    /**
     * 解压缩功能.
     * 将zipFilePath文件解压到destDirPath目录下.
     *
     * @return 是否解压成功
     */
    private boolean unZip(String zipFilePath, String destDirPath) {
        try {
            FileInputStream fis = new FileInputStream(zipFilePath);
            ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));
            ZipEntry entry;
            // getNextEntry returns null after the last entry. Each entry is handled in its own try
            // block, so a failure on one entry is printed and the loop moves on.
            while ((entry = zis.getNextEntry()) != null) {
                try {
                    HnLogUtils.i("Unzip: ", "=" + entry);
                    int count;
                    byte data[] = new byte[4096];
                    String entryName = entry.getName();
                    File desFolder = new File(destDirPath, entryName);
                    File desFolderF = new File(destDirPath);
                    //跳过解压到目标目录之外的条目
                    if (!desFolder.getCanonicalPath().startsWith(desFolderF.getCanonicalPath() + File.separator)) {
                        continue;
                    }
                    if (entry.isDirectory()) {
                        desFolder.mkdirs();
                        continue;
                    }
                    // Archives may list files without listing their folders first, so parent
                    // folders are created as needed.
                    File parentF = desFolder.getParentFile();
                    if (!parentF.exists()) {
                        parentF.mkdirs();
                    }
                    FileOutputStream fos = new FileOutputStream(desFolder);
                    BufferedOutputStream dest = new BufferedOutputStream(fos, 4096);
                    // Copies the current entry in 4096-byte chunks; read returns -1 at the end of
                    // that entry, not at the end of the archive.
                    while ((count = zis.read(data, 0, 4096)) != -1) {
                        dest.write(data, 0, count);
                    }
                    dest.flush();
                    dest.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            zis.close();
            HnLogUtils.i(TAG, "解析成功");
            // True means the archive could be opened and read to its end, even if some individual
            // entries failed and were skipped.
            return true;
        } catch (Exception e) {
            HnLogUtils.i(TAG, "解压失败:" + e.getMessage());
            return false;
        }
    }

    /**
     * 判断是否需要下载礼物文件
     *
     * @param giftEvent 礼物事件
     * @return 是否开始下载
     */
    public boolean isNeedDownloadBigGift(HnGiftEvent giftEvent) {
        // Sources that are empty or end in .svga (in any letter case) never start a download here.
        if (TextUtils.isEmpty(giftEvent.getGiftSource()) ||
                giftEvent.getGiftSource().toLowerCase().endsWith(".svga")) {
            return false;
        }
        HnGiftDownBean giftPlayDownBean = Hawk.get("gift_id_new_" + giftEvent.getGiftId());
        if (giftPlayDownBean == null || TextUtils.isEmpty(giftPlayDownBean.getGiftId())) {
            // Builds a new bean from the event and calls downLoadBigLift directly, without going
            // through addDownloadListData. True is returned whatever downLoadBigLift returns.
            downLoadBigLift(new HnGiftDownBean(giftEvent.getGiftId(), giftEvent.getGiftSource()), true);
            return true;
        } else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (TextUtils.isEmpty(giftPlayDownBean.getGiftSourcePath())) {
                downLoadBigLift(new HnGiftDownBean(giftEvent.getGiftId(), giftEvent.getGiftSource()), true);
                return true;
            } else {
                File dirFile = new File(giftPlayDownBean.getGiftSourcePath());
                if (!dirFile.exists()) {
                    downLoadBigLift(new HnGiftDownBean(giftEvent.getGiftId(), giftEvent.getGiftSource()), true);
                    return true;
                }
            }
        }
        // Reached when a record with an existing path is found, or when a record exists but
        // storage is not mounted.
        return false;
    }

    //接口回调
    public interface HnDownloadGiftListener {
        /**
         * In this class isFirst is always passed as false and arg0 as null.
         */
        public void downloadGiftSuccess(boolean isFirst, HnGiftDownBean downBean, Object arg0);

        /**
         * Both failure paths in this class pass type 1, with the exception message or an
         * unzip-failure text as desc.
         */
        public void downloadGiftFail(int type, String desc, HnGiftDownBean downBean);
    }
}

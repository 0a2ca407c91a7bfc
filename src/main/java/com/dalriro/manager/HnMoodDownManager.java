/*
 * Downloads mood resource files into a fixed "/micemood/" folder under the app's external files
 * directory. Each file's record is kept in Hawk under "mood_id" plus its id. checkNeedDown filters
 * a list on an io thread, and downloadMood adds the remaining moods to a synchronized in-flight
 * list, skipping duplicate ids. downLoadMoodIv then saves each file directly through
 * HnDownloadFileControl, with no unzip step. On success, the saved path is written to Hawk, the
 * listener is told, and the mood leaves the in-flight list.
 */
package com.dalriro.manager;

import android.os.Environment;
import android.text.TextUtils;

import com.hn.library.control.HnDownloadFileControl;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnUiUtils;
import com.orhanobut.hawk.Hawk;
import com.seldarel.bean.HnMoodDownBean;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 动态表情资源下载管理
 */
public class HnMoodDownManager {

    private String TAG = HnMoodDownManager.class.getSimpleName();

    //下载的本地化地址
    public static String dirPath = HnUiUtils.getContext().getExternalFilesDir(null) + "/micemood/";
    private static HnMoodDownManager instance;
    private List<HnMoodDownBean> mDownloadingMoodData = new ArrayList<>();
    //下载动态表情监听
    private HnDownloadMoodListener listener;

    /**
     * 得到单例模式对象
     *
     * @return 返回该对象
     */
    public static HnMoodDownManager getInstance() {
        if (instance == null) {
            instance = new HnMoodDownManager();
        }
        return instance;
    }

    /**
     * 检测需不需要下载动态表情
     *
     * @param list 动态表情列表
     */
    public void checkNeedDown(List<HnMoodDownBean> list) {
        // The filtering map and the subscriber both run on an io thread, because subscribeOn moves
        // the whole chain there.
        Observable.just(list).
                map(list1 -> getDownloadZipList(list1)).
                observeOn(Schedulers.io()).
                subscribeOn(Schedulers.io()).
                subscribe(downloadZipList -> {
                    if (downloadZipList != null && downloadZipList.size() > 0) {
                        downloadMood(downloadZipList);
                    }
                });
    }

    /**
     * 批量下载动态表情
     *
     * @param list 动态表情列表
     */
    public void downloadMood(List<HnMoodDownBean> list) {
        // An empty list returns early and nothing is added to the in-flight list.
        if (list.size() == 0) {
            return;
        }
        List<HnMoodDownBean> downloadList = addDownloadListData(list);
        if (downloadList != null && downloadList.size() > 0) {
            // The Boolean each download returns is discarded; outcomes arrive through the
            // HnDownloadMoodListener callbacks.
            Observable.fromIterable(downloadList).subscribeOn(Schedulers.io()).
                    observeOn(Schedulers.io()).map(item -> {
                return downLoadMoodIv(item, false);
            })
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean bean) throws Exception {
                        }
                    });
        }
    }

    private List<HnMoodDownBean> getDownloadZipList(List<HnMoodDownBean> list) {
        List<HnMoodDownBean> downloadList = new ArrayList<>();
        for (HnMoodDownBean downBean : list) {
            // The key has no separator between "mood_id" and the id, unlike the gift key, so
            // records must be read and written with exactly this form.
            HnMoodDownBean mountDownBean = Hawk.get("mood_id" + downBean.getMoodId());
            if (mountDownBean == null || TextUtils.isEmpty(mountDownBean.getMoodId())) {
                downloadList.add(downBean);
            } else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                if (TextUtils.isEmpty(mountDownBean.getMoodSourcePath())) {
                    downloadList.add(downBean);
                } else {
                    File dirFile = new File(mountDownBean.getMoodSourcePath());
                    if (!dirFile.exists()) {
                        downloadList.add(downBean);
                    }
                }
            }
        }
        return downloadList;
    }

    /**
     * Synchronized on the instance, like getGiftIdList and removeDownloadListData, so checking and
     * adding happen as one step. The nested getGiftIdList call re-enters the same lock. Input [A,
     * A, B] with nothing in flight returns [A, B].
     */
    private synchronized List<HnMoodDownBean> addDownloadListData(List<HnMoodDownBean> list) {
        List<HnMoodDownBean> addedList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!getGiftIdList().contains(list.get(i).getMoodId())) {
                mDownloadingMoodData.add(list.get(i));
                addedList.add(list.get(i));
            }
        }
        return addedList;
    }

    /**
     * 得到正在下载的动态表情id列表
     *
     * @return 动态表情id列表
     */
    public synchronized List<String> getGiftIdList() {
        List<String> giftIdList = new ArrayList<>();
        for (int i = 0; i < mDownloadingMoodData.size(); i++) {
            giftIdList.add(mDownloadingMoodData.get(i).getMoodId());
        }
        return giftIdList;
    }

    /**
     * 下载动态表情文件
     *
     * @param downBean        实体类下载
     * @param isSaveImmediate 未使用
     * @return 是否开始下载
     */
    public boolean downLoadMoodIv(HnMoodDownBean downBean, boolean isSaveImmediate) {
        // Unlike the gift manager, no external-storage check happens before writing.
        if (downBean == null || TextUtils.isEmpty(downBean.getMoodSourceUrl())) {
            return false;
        }
        try {
            String downPath = downBean.getMoodSourceUrl();
            HnLogUtils.i(TAG, "动态心情文件包下载的地址:" + downPath);
            // A URL ending in /smile.gif gives "smile.gif", which is saved as dirPath +
            // "smile.gif"; a URL with no "/" uses the whole string as the name.
            String fileName = downPath.substring(downPath.lastIndexOf("/") + 1, downPath.length());
            String downFilePath = dirPath + fileName;
            File downDirFile = new File(dirPath);
            if (!downDirFile.exists()) {
                downDirFile.mkdirs();
            }

            if (downDirFile.exists()) {
                File downFile = new File(downFilePath);
                // Any earlier file under the same name is deleted and replaced with an empty one
                // before the new download writes to that path.
                if (downFile.exists()) {
                    downFile.delete();
                }
                downFile.createNewFile();
                HnLogUtils.i(TAG, "文件是否创建成功：" + downFile.exists());
                //构建请求下载地址
                HnDownloadFileControl.down(downBean.getMoodSourceUrl(), downFilePath, new HnDownloadFileControl.DownStutaListener() {
                    @Override
                    public void downloadSuccess(String downUrl, String filePath) {
                        // Stores the path the callback reports, not the local downFilePath, so the
                        // Hawk record follows whatever HnDownloadFileControl actually wrote.
                        downBean.setMoodSourcePath(filePath);
                        Hawk.put("mood_id" + downBean.getMoodId(), downBean);
                        HnLogUtils.i(TAG, "动态表情文件下载完成" + filePath);
                        if (listener != null) {
                            listener.downloadMoodSuccess(false, downBean, null);
                        }
                        removeDownloadListData(downBean);
                    }

                    @Override
                    public void downloadError(int errorCode, String errorStr) {
                        if (listener != null) {
                            listener.downloadMoodFail(errorCode, errorStr, downBean);
                        }
                        HnLogUtils.i(TAG, "emoji文件下载失败:" + errorStr);
                    }
                });
            }
        } catch (Exception e) {
            // Errors during setup, such as a failing createNewFile, are only logged, and the
            // method still returns true.
            HnLogUtils.i(TAG, "下载出现异常：" + e.getMessage());
        }
        return true;
    }

    /**
     * 移除需要下载元素的集合
     *
     * @param moodDownBean 实体类Bean
     */
    public synchronized void removeDownloadListData(HnMoodDownBean moodDownBean) {
        if (moodDownBean != null) {
            HnLogUtils.i(TAG, "移除需要下载元素之前的集合长度：" + mDownloadingMoodData.size());
            for (int i = 0; i < mDownloadingMoodData.size(); i++) {
                // Matches on mood id, then removes the passed object through List.remove(Object),
                // which compares with equals.
                if (mDownloadingMoodData.get(i).getMoodId().equals(moodDownBean.getMoodId())) {
                    mDownloadingMoodData.remove(moodDownBean);
                }
            }
            HnLogUtils.i(TAG, "移除需要下载元素之后的集合长度：" + mDownloadingMoodData.size());
        }
    }

    //接口回调
    public interface HnDownloadMoodListener {
        /**
         * In this class isFirst is always false and arg0 is always null; errorCode and errorStr
         * from HnDownloadFileControl are passed through unchanged to downloadMoodFail.
         */
        public void downloadMoodSuccess(boolean isFirst, HnMoodDownBean downBean, Object arg0);

        public void downloadMoodFail(int type, String desc, HnMoodDownBean moodDownBean);
    }
}

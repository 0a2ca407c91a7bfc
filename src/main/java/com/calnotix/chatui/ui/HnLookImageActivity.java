/*
 * Full-screen image viewer that receives an image URL, an optional dialog id and a read type
 * through its intent. Glide loads the image into a pinch-zoomable view, and tapping the image or
 * the back icon closes the screen. The download icon first asks for the storage permission group.
 * Once granted, it fetches the remote image with OkDownload into the app's external files folder,
 * drives a progress circle and broadcasts the saved file to the media scanner. A countdown label
 * is revealed only for images opened with a dialog id and the read type "once".
 */
package com.calnotix.chatui.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hn.library.base.BaseActivity;
import com.hn.library.permission.HnCheckPermissionUtil;
import com.hn.library.progressbar.progress.MagicProgressCircle;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.image.PinchImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.calnotix.chatui.R;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;

public class HnLookImageActivity extends BaseActivity{
    ImageView ivBack;
    PinchImageView mIv;
    TextView mTvTime;
    MagicProgressCircle mProgressCircle;
    private String url;
    private final int TIME_DELAY = 65536 + 16;
    private int mTimeNum = 5;
    /**
     * Becomes true once Glide has delivered the image.
     */
    private boolean isShow = false;
    /**
     * Overwritten in onCreateNew by the "read_type" extra, which may be null. The "once".equals
     * comparisons tolerate that.
     */
    private String isOnDestory = "normal";
    private String mDialogId;

    @Override
    public int getContentViewId() {
        return R.layout.activity_look_image;
    }

    @Override
    public void onCreateNew(@Nullable Bundle savedInstanceState) {
        setShowTitleBar(false);
        setImmersionStatue();
        ivBack = (ImageView) findViewById(R.id.iv_back);
        mIv = (PinchImageView) findViewById(R.id.image);
        mTvTime = (TextView) findViewById(R.id.mTvTime);
        mProgressCircle = findViewById(R.id.mProgressCircle);

        ivBack.setImageResource(R.drawable.ic_back_white);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The URL is used both for display and for download, so it must be an http(s) address for
        // saving to work.
        url = getIntent().getStringExtra("url");
        mDialogId = getIntent().getStringExtra("dialog_id");
        isOnDestory =  getIntent().getStringExtra("read_type");
        findViewById(R.id.mIvDown).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // downImage runs only after the storage permission group is granted. A denial
                // opens a dialog that leads to the app settings.
                HnCheckPermissionUtil.getInstance()
                        .setOnCheckPermissionListener(new HnCheckPermissionUtil.OnCheckPermissionListener() {
                            @Override
                            public void onGranted() {
                                downImage(url);
                            }

                            @Override
                            public void onDenied(@NonNull String permission) {
                                HnCheckPermissionUtil.getInstance().showToSettingDialog(HnLookImageActivity.this, permission);
                            }

                            @Override
                            public void rationale(boolean alwaysDenied) {

                            }
                        })
                        .checkPermission(HnLookImageActivity.this, Permission.Group.STORAGE);
            }
        });
        // Decodes at most 540x960. The same drawable serves as placeholder and as error image.
        Glide.with(this).load(url).override(540,960)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide set the error drawable itself.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false below still lets Glide put the drawable into mIv. The
                        // listener only adds side effects.
                        isShow = true;
                        // Both conditions must hold. An empty dialog id or any read type other
                        // than "once" keeps the countdown label hidden.
                        if (!TextUtils.isEmpty(mDialogId) && "once".equals(isOnDestory)) {
                            if (mTvTime != null) {
                                mTvTime.setVisibility(View.VISIBLE);
                            }
                        }
                        return false;
                    }
                }).placeholder(R.drawable.icon_def_place_one).error(R.drawable.icon_def_place_one)
                .into(mIv);
    }

    @Override
    public void getInitData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy, so it must not touch views that are already torn down.
        destoryMsg();
    }


    private void destoryMsg() {
        // Without a dialog id there is nothing to act on.
        if (TextUtils.isEmpty(mDialogId)) {
            return;
        }
        if ("once".equals(isOnDestory)) {
        }
    }

    private void downImage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.toLowerCase().startsWith("http")) {
            HnToastUtils.showToastShort("非网络图片无法下载");
            return;
        }

        String dir = HnUiUtils.getContext().getExternalFilesDir(null) + "/" + HnUtils.getPackageName() + "/images/";
        File path = new File(dir);
        // mkdirs also creates missing parent folders.
        if (!path.exists()) {
            path.mkdirs();
        }
        GetRequest<File> request = OkGo.get(url);// 请求方式和请求url
        // One millisecond timestamp serves as the download tag and in the file name. For "…/a.jpg"
        // at 1234 the file is "tt1234.jpg". The extension is everything after the last '.', query
        // string included, and is left off when no '.' follows the last '/'.
        long currentTime = System.currentTimeMillis();
        String downloadTag = "" + currentTime;
        int dot = url.lastIndexOf(".");
        String ext = dot > url.lastIndexOf("/") ? "." + url.substring(dot + 1) : "";
        // Tag, priority, target folder and file name are set before save(), which stores the task.
        // The listener is registered under the same tag, and only then does start() begin the
        // transfer.
        OkDownload.request(downloadTag, request)
                .priority(1)
                .folder(dir)
                .fileName("tt" + currentTime + ext)
                .save()
                .register(new DownloadListener(downloadTag) {
                    @Override
                    public void onStart(Progress progress) {

                    }

                    @Override
                    public void onProgress(final Progress progress) {
                        // Progress callbacks may arrive off the main thread, so the view update is
                        // posted to the UI thread. A fraction of 0.5 shows the circle at half.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mProgressCircle != null)
                                    mProgressCircle.setPercent((float) progress.fraction);
                            }
                        });
                    }

                    @Override
                    public void onError(Progress progress) {
                        HnLogUtils.e("");
                    }

                    @Override
                    public void onFinish(File file, Progress progress) {
                        try {
                            if (mProgressCircle != null) {
                                // Resets the circle so the next download starts from empty.
                                mProgressCircle.setPercent((float) 0);
                            }
                            if (file.exists()) {
                                // Asks the media scanner to index the new file so it appears in
                                // the gallery, then confirms with a toast. Nothing happens when
                                // the file is missing.
                                final Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                                final Uri uri = Uri.fromFile(file);
                                intent.setData(uri);
                                HnLookImageActivity.this.sendBroadcast(intent);
                                HnToastUtils.showToastShort("保存成功");
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onRemove(Progress progress) {

                    }
                })
                .start();
    }
}

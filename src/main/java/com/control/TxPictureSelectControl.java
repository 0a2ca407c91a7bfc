/*
 * Lets the user pick one image or video with the system content picker and returns it as a
 * LocalMedia. startPick adds a headless PickerFragment, which launches ACTION_GET_CONTENT and
 * passes the returned Uri to a worker thread. The worker filters out GIFs when they are not
 * allowed and copies the file with copyToSandbox. It then reads the video length and cover with
 * readVideoInfo, or starts ImageCompressEngine on the main thread, or uses the copy as is. The
 * worker posts its outcome to the main thread, and the fragment removes itself right after handing
 * off.
 */
package com.control;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.control.engine.ImageCompressEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackSingleListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 从相册选一张图片或一段视频。选中的文件先复制到应用私有目录（sandboxPath），
 * 图片按需压缩（compressPath），视频读出时长和首帧封面（videoThumbnailPath），
 * 结果在主线程通过 {@link OnResultCallbackSingleListener} 返回；取消或失败时回调 onCancel。
 */
public class TxPictureSelectControl {

    private static final String TAG_PICKER = "TxPictureSelectControl.picker";
    /**
     * Request code that marks this fragment's picker result in onActivityResult.
     */
    private static final int REQUEST_PICK = 0x5101;

    /**
     * The field is volatile so that the double-checked locking in getInstance publishes a fully
     * built instance.
     */
    private static volatile TxPictureSelectControl sInstance;

    private TxPictureSelectControl() {
    }

    /**
     * The lock is taken only while the instance is still null; later calls return without
     * synchronizing.
     */
    public static TxPictureSelectControl getInstance() {
        if (sInstance == null) {
            synchronized (TxPictureSelectControl.class) {
                if (sInstance == null) {
                    sInstance = new TxPictureSelectControl();
                }
            }
        }
        return sInstance;
    }

    /**
     * 选一张图片。
     *
     * @param isCrop     是否裁剪（相册选择不支持裁剪，为 true 时也按原图返回）
     * @param isCompress 是否压缩；为 false 时 compressPath 就是复制后的原图
     * @param isGif      是否允许选 GIF；为 false 时选中 GIF 按取消处理
     * @param isSingle   单选（这里总是单选）
     */
    public void selectPictureImage(Activity activity, boolean isCrop, boolean isCompress, boolean isGif,
                                   boolean isSingle, OnResultCallbackSingleListener listener) {
        startPick(activity, "image/*", isCompress, isGif, listener);
    }

    /**
     * 选一段视频。
     *
     * @param isCamera 是否直接拍摄（相册选择不支持拍摄，按从相册选处理）
     */
    public void selectPictureVideo(Activity activity, boolean isCamera, OnResultCallbackSingleListener listener) {
        startPick(activity, "video/*", false, false, listener);
    }

    private void startPick(Activity activity, String mime, boolean isCompress, boolean isGif,
                           OnResultCallbackSingleListener listener) {
        // With no listener there is nobody to report to, so nothing is started.
        if (listener == null) {
            return;
        }
        // Hosting the picker needs a support FragmentManager, and a finishing activity can't host
        // it, so both cases cancel at once.
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            listener.onCancel();
            return;
        }
        FragmentActivity fa = (FragmentActivity) activity;
        // The options are stored on this fragment instance rather than in its arguments, so they
        // exist only as long as this instance does.
        PickerFragment fragment = new PickerFragment();
        fragment.mime = mime;
        fragment.isCompress = isCompress;
        fragment.isGif = isGif;
        fragment.listener = listener;
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state. The fragment's onCreate then launches the picker.
        fa.getSupportFragmentManager().beginTransaction().add(fragment, TAG_PICKER).commitAllowingStateLoss();
    }

    /**
     * 无界面的 Fragment：打开系统相册并接收结果，处理完后把自己移除。
     */
    public static class PickerFragment extends Fragment {
        /**
         * These are filled in by startPick before the fragment is added. A recreated fragment has
         * them unset.
         */
        String mime;
        boolean isCompress;
        boolean isGif;
        OnResultCallbackSingleListener listener;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener == null) {
                // 进程重建后没有回调可交付，直接移除
                finish();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(mime);
            // CATEGORY_OPENABLE limits the picker to items that can be opened as a stream, which
            // copyToSandbox needs.
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                // When no app handles the intent, startActivityForResult throws and the caller
                // gets onCancel.
                startActivityForResult(intent, REQUEST_PICK);
            } catch (Exception e) {
                deliverCancel();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Results meant for other requests are ignored.
            if (requestCode != REQUEST_PICK) {
                return;
            }
            Uri uri = data == null ? null : data.getData();
            Context context = getContext();
            // A back press, a missing Uri or a detached fragment all count as a cancel.
            if (resultCode != Activity.RESULT_OK || uri == null || context == null) {
                deliverCancel();
                return;
            }
            // The fields are copied into finals because finish below clears listener before the
            // thread runs. The application context stays valid after the fragment is gone.
            final Context app = context.getApplicationContext();
            final OnResultCallbackSingleListener l = listener;
            final boolean video = mime.startsWith("video");
            final boolean compress = isCompress;
            final boolean allowGif = isGif;
            final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
            // Copying, probing and writing files are I/O, so this work runs off the main thread.
            new Thread(() -> {
                String type = app.getContentResolver().getType(uri);
                // The GIF check uses the resolver's reported MIME type, and it is skipped for
                // videos.
                if (!video && !allowGif && "image/gif".equals(type)) {
                    main.post(l::onCancel);
                    return;
                }
                File copy = copyToSandbox(app, uri, type, video ? "video" : "image");
                if (copy == null) {
                    main.post(l::onCancel);
                    return;
                }
                final LocalMedia media = new LocalMedia();
                media.setSandboxPath(copy.getAbsolutePath());
                if (video) {
                    readVideoInfo(copy, media);
                    main.post(() -> l.onResult(media));
                } else if (compress) {
                    ArrayList<Uri> source = new ArrayList<>();
                    source.add(Uri.fromFile(copy));
                    // Compression starts on the main thread. If it reports an empty result, the
                    // uncompressed copy is used instead, so compressPath is always set.
                    main.post(() -> new ImageCompressEngine().onStartCompress(app, source, (src, result) -> {
                        media.setCompressPath(TextUtils.isEmpty(result) ? copy.getAbsolutePath() : result);
                        l.onResult(media);
                    }));
                } else {
                    media.setCompressPath(copy.getAbsolutePath());
                    main.post(() -> l.onResult(media));
                }
            }, "picture-select").start();
            // The fragment is removed right away. The thread uses only the values captured above,
            // so it still finishes and calls back.
            finish();
        }

        /**
         * Cancel is reported at most once, because finish clears the listener.
         */
        private void deliverCancel() {
            if (listener != null) {
                listener.onCancel();
            }
            finish();
        }

        private void finish() {
            listener = null;
            // The removal transaction runs only while this fragment is still added to a manager.
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }

    /**
     * 复制到 外部私有目录/Pictures|Movies/select_&lt;毫秒&gt;.&lt;扩展名&gt;，失败返回 null。
     */
    static File copyToSandbox(Context context, Uri uri, String mimeType, String kind) {
        // For example, image/png gives png; when the type yields no extension, the kind's default
        // jpg or mp4 is used.
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        if (TextUtils.isEmpty(ext)) {
            ext = "video".equals(kind) ? "mp4" : "jpg";
        }
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // cache directory is used instead.
        File dir = context.getExternalFilesDir("video".equals(kind) ? "Movies" : "Pictures");
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // A missing directory is created; if that fails, there is nowhere to write and the method
        // returns null.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        // The millisecond timestamp keeps successive picks from overwriting each other's files.
        File out = new File(dir, "select_" + System.currentTimeMillis() + "." + ext);
        ContentResolver resolver = context.getContentResolver();
        try (InputStream in = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            // The stream is copied in 8 KB chunks until read returns -1 at the end.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
            return out;
        } catch (Exception e) {
            // Any partly written file is deleted, so no broken copy is left behind.
            out.delete();
            return null;
        }
    }

    /**
     * 读视频时长（毫秒）并把首帧存成同名 _cover.jpg 作为封面。
     */
    static void readVideoInfo(File video, LocalMedia media) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // setDataSource throws on a file it can't read, and that case ends in the catch below.
            retriever.setDataSource(video.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration metadata is in milliseconds, and a missing value is stored as 0.
            media.setDuration(TextUtils.isEmpty(duration) ? 0 : Long.parseLong(duration));
            Bitmap frame = retriever.getFrameAtTime();
            if (frame != null) {
                // The regex drops only the last extension, so select_42.mp4 becomes
                // select_42_cover.jpg in the same directory.
                File cover = new File(video.getParentFile(), video.getName().replaceAll("\\.\\w+$", "") + "_cover.jpg");
                try (OutputStream os = new FileOutputStream(cover)) {
                    // The frame is written as JPEG at quality 85. The cover path is recorded only
                    // when compress returns without throwing.
                    frame.compress(Bitmap.CompressFormat.JPEG, 85, os);
                    media.setVideoThumbnailPath(cover.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            // 读不出信息时时长为 0，由调用方按"太短"处理
        } finally {
            try {
                // release is wrapped so that a failure while freeing the retriever can't escape
                // the method.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}

/*
 * Resolves gift animation files to paths in an app-private "svga" directory, with each file named
 * by the MD5 of a caller key. The plain cache fills lazily: a lookup that misses starts a
 * background OkHttp download and returns "", so the file is used only on a later lookup. The
 * singleton's shared mDownloading set stops a second lookup from starting a parallel download of
 * the same target while one is running. Downloads write to a ".tmp" sibling and are renamed into
 * place, so a lookup never sees a half-written file.
 */
package com.hn.library.svga;

import android.content.Context;
import android.text.TextUtils;

import com.hn.library.HnBaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 礼物动画（SVGA / MP4）的本地缓存。
 * <p>
 * 原应用把下载的礼物文件加密后缓存，播放前解密。这里不带任何加解密：
 * {@link #secretVideo} 不加密并返回 ""（调用方继续用下载的明文文件），
 * {@link #decrypt} / {@link #decryptVideo} 通过回调返回 ""（表示解密失败），
 * 于是调用方都会改走网络加载。明文缓存（{@link #isNeedDownloadBigGiftWithoutSecret}）照常工作。
 */
public class TxGiftSVGACacheControl {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile TxGiftSVGACacheControl sInstance;

    /**
     * One client is reused for every download, so all calls share its connection pool and
     * dispatcher threads.
     */
    private final OkHttpClient mClient = new OkHttpClient();
    /**
     * Holds the absolute paths of targets with a download in flight. It is synchronized because
     * entries are added on the caller's thread and removed on OkHttp callback threads.
     */
    private final Set<String> mDownloading = Collections.synchronizedSet(new HashSet<>());

    private TxGiftSVGACacheControl() {
    }

    public static TxGiftSVGACacheControl getInstance() {
        if (sInstance == null) {
            synchronized (TxGiftSVGACacheControl.class) {
                if (sInstance == null) {
                    sInstance = new TxGiftSVGACacheControl();
                }
            }
        }
        return sInstance;
    }

    /**
     * 加密缓存的路径：缓存文件存在时返回它的路径，否则返回 ""（调用方从网络加载）。
     * 只检查文件是否存在；这里不会生成加密缓存。
     */
    public String isNeedDownloadBigGift(String url, String key) {
        // Uses the same hashed name as the plain cache but with the "_s" suffix, so the two caches
        // never share a file. A null file (empty key or no context) gives "".
        File file = cacheFile(key, "_s");
        return file != null && file.exists() ? file.getAbsolutePath() : "";
    }

    /**
     * 明文缓存的路径：缓存文件存在时返回它的路径；不存在时返回 ""，并在后台把 url 下载到缓存，下次直接用。
     */
    public String isNeedDownloadBigGiftWithoutSecret(String url, String key) {
        File file = cacheFile(key, ".svga");
        if (file == null) {
            return "";
        }
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        // The download is started and not awaited, so this call returns "" even if the download
        // finishes quickly.
        download(url, file);
        return "";
    }

    /**
     * 解密 SVGA 缓存。不提供解密：回调 ""，表示失败。
     */
    public void decrypt(String path, OnDecryptListener listener) {
        if (listener != null) {
            listener.onDecrypt("");
        }
    }

    /**
     * 解密 MP4 缓存。不提供解密：回调 ""，表示失败。
     */
    public void decryptVideo(String path, OnDecryptListener listener) {
        if (listener != null) {
            listener.onDecrypt("");
        }
    }

    /**
     * 加密下载好的 MP4。不提供加密：不生成加密文件，返回 ""（调用方照常使用明文文件）。
     */
    public String secretVideo(String path) {
        return "";
    }

    /**
     * Maps a key to a file, e.g. key "abc" with suffix ".svga" becomes md5("abc") + ".svga" inside
     * the svga directory. Returns null when the key is empty or there is no application context,
     * and callers treat that as a cache miss.
     */
    private File cacheFile(String key, String suffix) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        Context context = HnBaseApplication.getContext();
        if (context == null) {
            return null;
        }
        // getExternalFilesDir returns null when external storage is unavailable, so the internal
        // files directory is the fallback. The directory is not created here; download creates it
        // when a file is written.
        File dir = context.getExternalFilesDir("svga");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "svga");
        }
        return new File(dir, md5(key) + suffix);
    }

    private void download(String url, final File target) {
        // add returns false when the path is already in the set, so a second request for the same
        // target while one is in flight is dropped.
        if (TextUtils.isEmpty(url) || !mDownloading.add(target.getAbsolutePath())) {
            return;
        }
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a malformed URL. The path
            // must be released here, or every later lookup for this target would be dropped.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            mDownloading.remove(target.getAbsolutePath());
            return;
        }
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mDownloading.remove(target.getAbsolutePath());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The temp file sits in the same directory as the target, so renameTo stays on one
                // file system.
                File temp = new File(target.getParentFile(), target.getName() + ".tmp");
                try {
                    ResponseBody body = response.body();
                    // A non-2xx status or missing body leaves no file behind, and the finally
                    // block still closes the response and releases the path.
                    if (!response.isSuccessful() || body == null) {
                        return;
                    }
                    File dir = target.getParentFile();
                    // If the directory cannot be created, the download is abandoned and the next
                    // lookup tries again.
                    if (dir != null && !dir.exists() && !dir.mkdirs()) {
                        return;
                    }
                    try (InputStream is = body.byteStream(); OutputStream os = new FileOutputStream(temp)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = is.read(buffer)) != -1) {
                            os.write(buffer, 0, len);
                        }
                    }
                    // If the rename fails, the temp file is removed and the target stays absent,
                    // so the next lookup downloads again.
                    if (!temp.renameTo(target)) {
                        temp.delete();
                    }
                } catch (IOException e) {
                    temp.delete();
                } finally {
                    response.close();
                    mDownloading.remove(target.getAbsolutePath());
                }
            }
        });
    }

    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 makes BigInteger read the digest as unsigned, and %032x pads leading zeros,
            // so the name is always 32 hex characters.
            return String.format("%032x", new BigInteger(1, bytes));
        } catch (NoSuchAlgorithmException e) {
            // Used only if MD5 is unavailable; the decimal hashCode can be negative, e.g.
            // "-12345".
            return String.valueOf(text.hashCode());
        }
    }

    /**
     * 解密结果回调，path 为 "" 表示失败
     */
    public interface OnDecryptListener {
        void onDecrypt(String path);
    }
}

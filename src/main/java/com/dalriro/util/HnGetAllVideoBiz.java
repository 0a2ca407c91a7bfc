/*
 * Lists playable MP4 videos and MP3 music files from the device's shared media store, looks up one
 * audio entry by file path, and builds scaled thumbnails from image and video files. A single
 * lazily created instance keeps the application's ContentResolver, which the list queries and the
 * path lookup use; the static URI helper takes its resolver from the Context it is given. Each
 * list method runs one MediaStore query over external storage and walks the cursor. It drops rows
 * whose file is unreadable or empty, applies its own length, size and extension filters, and
 * closes the cursor before returning. getMediaFileInfoByPath first resolves a content URI through
 * getMediaUriFromPath and then reads that row.
 */
package com.dalriro.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.seldarel.bean.HnMediaFileInfo;

import java.io.File;
import java.util.ArrayList;

public class HnGetAllVideoBiz {

    private static HnGetAllVideoBiz sInstance = null;
    private final Context mContext;
    private final ContentResolver mContentResolver;

    /**
     * Returns the cached instance, building it on the first call; the Context passed on any later
     * call is ignored.
     */
    public static HnGetAllVideoBiz getInstance(Context paramContext) {
        if (sInstance == null)
            sInstance = new HnGetAllVideoBiz(paramContext);
        return sInstance;
    }

    private HnGetAllVideoBiz(Context paramContext) {
        // Both fields come from the application context, so the cached instance does not hold the
        // caller's Activity or Service.
        this.mContext = paramContext.getApplicationContext();
        this.mContentResolver = paramContext.getApplicationContext().getContentResolver();
    }

    // 获取MP4文件信息
    public ArrayList<HnMediaFileInfo> getAllVideo() {
        // An empty list, not null, is returned when the query gives no cursor or no rows.
        ArrayList<HnMediaFileInfo> localArrayList = new ArrayList<>();
        String[] projection = new String[]{
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION};
        // No selection and no sort order, so every external video row is read, in whatever order
        // the provider returns them.
        Cursor localCursor = mContentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        if (localCursor == null)
            return localArrayList;
        if (localCursor.moveToFirst()) {
            HnMediaFileInfo localHnMediaFileInfo;
            do {
                localHnMediaFileInfo = new HnMediaFileInfo();
                localHnMediaFileInfo.setFilePath(localCursor.getString(localCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
                File localFile = new File(localHnMediaFileInfo.getFilePath());
                boolean canRead = localFile.canRead();
                long fileLength = localFile.length();
                // continue inside a do-while jumps to the moveToNext test, so only this row is
                // skipped and the loop goes on.
                if (!canRead || fileLength == 0)
                    continue;
                localHnMediaFileInfo.setFileName(localCursor.getString(localCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)));
                long duration = localCursor.getLong(localCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                // A negative stored duration is clamped to 0, which later makes isVideoDamaged
                // open the file to check its real length.
                if (duration < 0)
                    duration = 0;
                localHnMediaFileInfo.setDuration(duration);
                // The extension test is case-sensitive on the display name, so a name ending in
                // .MP4 is left out; getAllMusic lowercases the path instead.
                if (localHnMediaFileInfo.getFileName() != null && localHnMediaFileInfo.getFileName().endsWith(".mp4")) {
                    if (!isVideoDamaged(localHnMediaFileInfo))//可播放的视频才添加进去
                        localArrayList.add(localHnMediaFileInfo);
                }
            } while (localCursor.moveToNext());
        }
        if (localCursor != null)
            localCursor.close();
        return localArrayList;
    }

    // 根据路径获取媒体文件信息
    public HnMediaFileInfo getMediaFileInfoByPath(Context paramContext, String filePath) {
        // Always returns an object, never null: with no matching URI or no cursor the caller gets
        // a blank HnMediaFileInfo.
        HnMediaFileInfo localHnMediaFileInfo = new HnMediaFileInfo();
        String[] projection = new String[]{
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.DURATION};
        // The URI is found by file name alone, so an audio entry with the same name in another
        // folder can be the row that is read.
        Uri localUri = getMediaUriFromPath(paramContext, filePath);
        Cursor localCursor;
        if (localUri != null) {
            localCursor = mContentResolver.query(localUri, projection, null, null, "is_music");
            if (localCursor == null)
                return localHnMediaFileInfo;
            if (localCursor.moveToFirst()) {
                do {
                    // Id and path are set before the checks below, so a row that fails them still
                    // leaves those two fields filled while name and duration stay unset.
                    localHnMediaFileInfo.setFileId(localCursor.getInt(localCursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)));
                    localHnMediaFileInfo.setFilePath(localCursor.getString(localCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)));
                    File localFile = new File(localHnMediaFileInfo.getFilePath());
                    long fileLength = localFile.length();
                    if (!localFile.exists() || !localFile.canRead() || fileLength == 0)
                        continue;
                    long duration = localCursor.getLong(localCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                    long size = localCursor.getLong(localCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                    // DURATION is in milliseconds and SIZE in bytes, so the limits are 20000 ms
                    // and 524288 bytes; e.g. a 3-minute 4 MB track passes while a 15000 ms clip is
                    // dropped.
                    if (duration < 20000L || size < 512.0D * 1024)//过滤掉小于20秒或者小于512K的音乐
                        continue;
                    localHnMediaFileInfo.setFileName(localCursor.getString(localCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)));
                    localHnMediaFileInfo.setDuration(duration);
                } while (localCursor.moveToNext());
            }
            localCursor.close();
        }
        return localHnMediaFileInfo;
    }

    /**
     * 根据路径获取 Uri
     */
    public static Uri getMediaUriFromPath(Context paramContext, String path) {
        // Matches DISPLAY_NAME against the text after the last '/', e.g. /sdcard/Music/a.mp3 gives
        // a.mp3; a path with no '/' is used whole, since lastIndexOf gives -1 and the substring
        // starts at 0.
        Uri baseUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = paramContext.getContentResolver().query(
                baseUri,
                null,
                MediaStore.Images.Media.DISPLAY_NAME + "= ?",
                new String[]{path.substring(path.lastIndexOf("/") + 1)},
                null);

        if (cursor != null) {
            Uri uri = null;
            // Only the first row the provider returns is used, and its _ID is appended to the
            // audio base URI; with no match the result is null.
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                long id = cursor.getLong(columnIndex);
                uri = ContentUris.withAppendedId(baseUri, id);
            }
            cursor.close();
            return uri;
        }
        return null;
    }


    // 获取MP3文件信息
    public ArrayList<HnMediaFileInfo> getAllMusic() {
        // Each row must pass the file check, the 20 s and 512 KB floor, and a case-insensitive
        // .mp3 test on the path, e.g. /music/Song.MP3 is kept.
        ArrayList<HnMediaFileInfo> localArrayList = new ArrayList<>();
        String[] projection = new String[]{
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.ARTIST};
        Cursor localCursor = mContentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, "is_music");
        if (localCursor == null)
            return localArrayList;
        if (localCursor.moveToFirst()) {
            HnMediaFileInfo localHnMediaFileInfo;
            do {
                localHnMediaFileInfo = new HnMediaFileInfo();
                localHnMediaFileInfo.setFileId(localCursor.getInt(localCursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)));
                localHnMediaFileInfo.setFilePath(localCursor.getString(localCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)));
                File localFile = new File(localHnMediaFileInfo.getFilePath());
                long fileLength = localFile.length();
                if (!localFile.exists() || !localFile.canRead() || fileLength == 0)
                    continue;
                long duration = localCursor.getLong(localCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                long size = localCursor.getLong(localCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                if (duration < 20000L || size < 512.0D * 1024)//过滤掉小于20秒或者小于512K的音乐
                    continue;
                localHnMediaFileInfo.setFileName(localCursor.getString(localCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)));
                localHnMediaFileInfo.setAuthorName(localCursor.getString(localCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)));
                localHnMediaFileInfo.setDuration(duration);
                localHnMediaFileInfo.setFileSize(size);
                if (localHnMediaFileInfo.getFilePath() != null && localHnMediaFileInfo.getFilePath().toLowerCase().endsWith(".mp3"))
                    localArrayList.add(localHnMediaFileInfo);
            } while (localCursor.moveToNext());
        }
        if (localCursor != null)
            localCursor.close();
        return localArrayList;
    }

    /**
     * 判断视频是否损坏
     */
    private boolean isVideoDamaged(HnMediaFileInfo videoBean) {
        // Only entries whose stored duration is 0 are probed; any other value is taken as playable
        // without opening the file.
        long lon = videoBean.getDuration();
        if (lon == 0) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                // A path the retriever cannot open counts as damaged.
                retriever.setDataSource(videoBean.getFilePath());
            } catch (Exception e) {
                return true;
            }
            String length = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (TextUtils.isEmpty(length))
                return true;

            // The metadata duration is a millisecond string; a value of 0 also marks the video as
            // damaged.
            long time = Long.valueOf(length);
            return time == 0;
        }
        return false;
    }

    // 获取图片的缩略图
    public Bitmap getImageThumbnail(String paramString, int paramInt1, int paramInt2) {
        // Decodes in two passes: the first, with inJustDecodeBounds, reads only the image size,
        // and the second decodes pixels at the sample size worked out from it.
        BitmapFactory.Options localOptions = new BitmapFactory.Options();
        localOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(paramString, localOptions);
        localOptions.inJustDecodeBounds = false;
        int h = localOptions.outHeight;
        int w = localOptions.outWidth;
        h = h / paramInt2;
        w = w / paramInt1;
        // The smaller ratio is kept so the decoded image stays at least as large as the target on
        // both sides; e.g. 4000x3000 for a 200x300 target gives ratios 20 and 10, so sample size
        // 10. Both target sizes must be nonzero or the divisions throw.
        localOptions.inSampleSize = ((h < w) ? h : w);
        // A source smaller than the target gives a ratio of 0, which is raised to 1 so the image
        // is decoded at full size.
        if (localOptions.inSampleSize <= 0)
            localOptions.inSampleSize = 1;
        // extractThumbnail scales and center-crops the decoded bitmap to exactly paramInt1 by
        // paramInt2.
        return ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(paramString, localOptions), paramInt1, paramInt2, 2);
    }

    // 获取视频的缩略图
    public Bitmap getVideoThumbnail(String path, int width, int height, int kind) {
        // kind picks the MediaStore thumbnail size class for the frame; extractThumbnail then
        // crops it to width by height and recycles the intermediate frame.
        Bitmap btp = ThumbnailUtils.createVideoThumbnail(path, kind);
        return ThumbnailUtils.extractThumbnail(btp, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

}

/*
 * Describes one scanned audio or video file for a list screen. It holds the file's path, name,
 * thumbnail, duration, size and author, plus list state: a selected flag, a music state number and
 * an adapter position. Serializable lets a whole instance be passed between components. The two
 * field-filling constructors cover different uses: one sets file metadata, the other sets
 * selection, position and resId.
 */
package com.seldarel.bean;

import java.io.Serializable;

/**
 * Describe:扫描出来的音视频控制类实体
 */
public class HnMediaFileInfo implements Serializable {
    private int fileId;//文件ID
    private String filePath;//文件路径
    private String fileName;//文件名
    private String thumbPath;//缩略图
    /**
     * Separate from the int fileId; it has a getter but no setter, so only the four-argument
     * constructor fills it.
     */
    private String resId;//文件ID
    private long duration;//时长
    private boolean isSelected = false;//是否被选中
    private int musicState = 0;//音乐状态
    /**
     * No setter exists, so this stays 0 unless the four-argument constructor set it.
     */
    private int adapterPos;//默认位置
    private String authorName;
    private long fileSize;


    public int getAdapterPos() {
        return adapterPos;
    }

    public String getResId() {
        return resId;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }


    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public int getMusicState() {
        return musicState;
    }

    public void setMusicState(int musicState) {
        this.musicState = musicState;
    }

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }


    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * The int duration is widened into the long field. fileSize, resId, authorName and adapterPos
     * keep their defaults.
     */
    public HnMediaFileInfo(int fileId, String filePath, String fileName, String thumbPath, int duration) {
        this.fileId = fileId;
        this.filePath = filePath;
        this.fileName = fileName;
        this.thumbPath = thumbPath;
        this.duration = duration;
    }

    /**
     * Leaves fileId and duration at 0, and fileName and thumbPath null.
     */
    public HnMediaFileInfo(String filePath, boolean isSelected, int pos, String resId) {
        this.filePath = filePath;
        this.isSelected = isSelected;
        this.adapterPos = pos;
        this.resId = resId;
    }

    public HnMediaFileInfo() {
    }

    @Override
    public String toString() {
        // Leaves out resId, musicState, adapterPos, authorName and fileSize, so log output does
        // not show those values.
        return "HnMediaFileInfo{" +
                "fileId=" + fileId +
                ", filePath='" + filePath + '\'' +
                ", fileName='" + fileName + '\'' +
                ", thumbPath='" + thumbPath + '\'' +
                ", isSelected=" + isSelected +
                ", duration=" + duration +
                '}';
    }
}

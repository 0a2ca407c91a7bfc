/*
 * Pairs a mood id with the download URL of its archive and the local path for that archive.
 * Serializable lets it be passed between components. The two String constants are key names for
 * carrying a mood id, not values held by any instance.
 */
package com.seldarel.bean;

import java.io.Serializable;

/**
 * Describe:心情下载实体类
 */
public class HnMoodDownBean implements Serializable {

    public static final String MOOD_ID = "mood_id";
    public static final String KEY_MOOD_ID = "key_mood_id";

    private String moodId;//当前下载的表情id
    private String moodSourceUrl;//表情压缩包的下载地址
    private String moodSourcePath;//表情表情压缩包的下载路径

    public HnMoodDownBean(String moodId, String moodSourceUrl, String moodSourcePath) {
        this.moodId = moodId;
        this.moodSourceUrl = moodSourceUrl;
        this.moodSourcePath = moodSourcePath;
    }

    /**
     * Leaves moodSourcePath null until setMoodSourcePath is called.
     */
    public HnMoodDownBean(String moodId, String moodSourceUrl) {
        this.moodId = moodId;
        this.moodSourceUrl = moodSourceUrl;
    }

    public String getMoodId() {
        return moodId;
    }

    public void setMoodId(String moodId) {
        this.moodId = moodId;
    }

    public String getMoodSourceUrl() {
        return moodSourceUrl;
    }

    public void setMoodSourceUrl(String moodSourceUrl) {
        this.moodSourceUrl = moodSourceUrl;
    }

    public String getMoodSourcePath() {
        return moodSourcePath;
    }

    public void setMoodSourcePath(String moodSourcePath) {
        this.moodSourcePath = moodSourcePath;
    }
}

// Stand-in for PictureSelector 3.x (com.luck.picture.lib): only the members this app calls.
// One picked file: the getters the app reads, and the setters the picker fills them with.
package com.luck.picture.lib.entity;

public class LocalMedia {
    /** Video length in milliseconds; 0 for images. */
    private long duration;
    private String sandboxPath;
    private String videoThumbnailPath;
    private String compressPath;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getSandboxPath() {
        return sandboxPath;
    }

    public void setSandboxPath(String sandboxPath) {
        this.sandboxPath = sandboxPath;
    }

    public String getVideoThumbnailPath() {
        return videoThumbnailPath;
    }

    public void setVideoThumbnailPath(String videoThumbnailPath) {
        this.videoThumbnailPath = videoThumbnailPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}

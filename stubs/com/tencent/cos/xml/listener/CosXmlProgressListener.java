// Stand-in for the Tencent Cloud COS Android SDK (com.qcloud.cos:cos-android, not served by Maven here): only the members this app calls.
package com.tencent.cos.xml.listener;

/** Upload progress in bytes; called on the upload thread. */
public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}

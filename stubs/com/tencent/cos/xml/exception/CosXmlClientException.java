// Stand-in for the Tencent Cloud COS Android SDK (com.qcloud.cos:cos-android, not served by Maven here): only the members this app calls.
package com.tencent.cos.xml.exception;

import com.tencent.qcloud.core.common.QCloudClientException;

/**
 * A client-side failure, with the SDK's client error code: 10000 invalid argument, 10001 invalid
 * credentials, 10003 source file not found, 20002 I/O error, 30000 cancelled by the user.
 */
public class CosXmlClientException extends QCloudClientException {
    public static final int INVALID_ARGUMENT = 10000;
    public static final int INVALID_CREDENTIALS = 10001;
    public static final int SINK_SOURCE_NOT_FOUND = 10003;
    public static final int IO_ERROR = 20002;
    public static final int USER_CANCELLED = 30000;

    public final int errorCode;

    public CosXmlClientException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public CosXmlClientException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "CosXmlClientException[" + errorCode + "]: " + getMessage();
    }
}

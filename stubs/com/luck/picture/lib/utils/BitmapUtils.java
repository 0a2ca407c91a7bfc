// Stand-in for a helper of the PictureSelector fork this app was built with (not in the published
// library): only the member this app calls.
package com.luck.picture.lib.utils;

public final class BitmapUtils {
    private BitmapUtils() {
    }

    /**
     * In the original build this fed a hidden API key derivation from a bundled image
     * (HnSplashActivity.toGetImageInfo). No derivation is written here: it returns "" on purpose,
     * so the caller's parsing fails, it takes its own error path, and the app runs with the key
     * absent.
     */
    public static String getFirst16Chars(String input) {
        return "";
    }
}

// Stand-in for PictureSelector 3.x (com.luck.picture.lib; the served artifact lacks two of the
// types this app uses, so all six are stand-ins): only the members this app calls.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.util.ArrayList;

/** Compresses the chosen files; reports each source with its result path (null on failure). */
public interface CompressFileEngine {
    void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call);
}

// Stand-in for the Noober BackgroundLibrary (com.noober.background:core, not served here): only
// the members this app calls. The real library installs a LayoutInflater factory that turns
// "bl_*" layout attributes into drawables; this build's layouts declare none, so inject only
// hands back the context's inflater.
package com.noober.background;

import android.content.Context;
import android.view.LayoutInflater;

public final class BackgroundLibrary {
    private BackgroundLibrary() {
    }

    public static LayoutInflater inject(Context context) {
        return LayoutInflater.from(context);
    }
}

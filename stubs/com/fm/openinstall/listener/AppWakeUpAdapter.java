// Stand-in for the OpenInstall SDK (io.openinstall, not served here): only the members this app
// calls. The app subclasses this to receive the channel and parameters a wake-up link carries.
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppWakeUpAdapter {
    public abstract void onWakeUp(AppData data);
}

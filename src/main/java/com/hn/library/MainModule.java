/*
 * Declares an ARouter provider service that opens a game page from six arguments.
 */
package com.hn.library;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface MainModule extends IProvider {

    void openGamePage(String gamename, String gamecode, String gameid, String gameicon, String posid, Object obj);
}

/*
 * Extends the user-action constants with three click codes, numbered 101 to 103.
 */
package com.dalriro.jzvd;

public interface JZUserActionStd extends JZUserAction {

    int ON_CLICK_START_THUMB = 101;
    int ON_CLICK_BLANK = 102;
    int ON_CLICK_START_WIFIDIALOG = 103;

}

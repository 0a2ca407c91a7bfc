/*
 * Plain data holder keeping four public string values, with no behavior.
 */
package com.solnetix.cheng.extra.base;

public class NotifyParamModel {

    public String height;
    public String startx;
    public String width;
    public String starty;

}

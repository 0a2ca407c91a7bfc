/*
 * Groups red-packet settings: a duration value of 180, scope type strings, and the state strings
 * that opening a packet can report, which are compared by string value.
 */
package com.hn.library.config;

public class LyRedpacketContents {
    public static final int Redpacket_All_Time = 180;
    public static final String Redpacket_Type_All = "all";
    public static final String Redpacket_Type_Room = "room";
    public static final String Redpacket_Type_Seat = "seat";
    /**
     * 领取情况
     **/
    public static final String Open_Can = "openCan"; //可领取
    public static final String Open_RepeatGet = "repeatGet"; //重复领取
    public static final String Open_Have = "normal"; //无过期无领完
    public static final String Open_Expires = "expires"; //过期
    public static final String Open_Sack = "over"; //领完
    public static final String Open_NotCan = "notHaveAuth"; //无权限领取
    public static final String Open_Return = "return"; //退回
}

/*
 * Holds one process-wide copy of the public-chat messages so that a recreated room page can refill
 * its list. setPublicData replaces the contents with the given items, and null simply empties the
 * list. getPublicData returns the held list itself, so changes made through it are kept.
 */
package com.bellenor.live.room.utils;

import com.bellenor.live.room.entity.HnRoomPublicChatBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 公屏消息的保存：房间页重建（缩小后回到房间）时恢复公屏，离开房间时清空
 */
public class HnRoomPublicChatUtils {

    private static HnRoomPublicChatUtils mInstance;
    private final List<HnRoomPublicChatBean> mPublicData = new ArrayList<>();

    public static synchronized HnRoomPublicChatUtils getInstance() {
        if (mInstance == null) {
            mInstance = new HnRoomPublicChatUtils();
        }
        return mInstance;
    }

    public List<HnRoomPublicChatBean> getPublicData() {
        return mPublicData;
    }

    public void setPublicData(List<HnRoomPublicChatBean> data) {
        mPublicData.clear();
        if (data != null) {
            mPublicData.addAll(data);
        }
    }

    public void clearPublicData() {
        mPublicData.clear();
    }
}

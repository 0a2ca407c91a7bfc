/*
 * Accept and refuse callbacks, each given the message and its position.
 */
package com.calnotix.chatui.adapter.holder;

import com.calnotix.chatui.enity.IMMessageImpl;

public interface OnRelationShipListener {
    void onAccept(IMMessageImpl imMessage,int position);
    void onRefuse(IMMessageImpl imMessage,int position);
}

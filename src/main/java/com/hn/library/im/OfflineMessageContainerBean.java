/*
 * Wraps a single OfflineMessageBean in the public field entity.
 */
package com.hn.library.im;

public class OfflineMessageContainerBean {
    public OfflineMessageBean entity;
}

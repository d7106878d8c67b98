package com.ixvonix.lib;

/**
 * Single-method callback that receives each Result4 as an event.
 */
public interface Listener {
    /**
     * 事件监听.
     *
     * @param result 结果.
     */
    void onEvent(Result4 result);
}

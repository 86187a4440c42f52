/*
 * Single-callback interface that receives an INTLNoticeResult.
 */
package com.fenvitix.api.notice;

public interface INTLNoticeObserver {
    void onLoadNoticeData(INTLNoticeResult res);
}

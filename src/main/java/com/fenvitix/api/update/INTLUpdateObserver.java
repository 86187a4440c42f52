package com.fenvitix.api.update;

/**
 * Update callbacks; the same interface serves both foreground and background update listeners.
 */
public interface INTLUpdateObserver {
    /**
     * 接收更新进度信息，用于回调客户端更新的当前进度
     *
     * @param progress 更新进度
     */
    void OnUpdateProgressNotify(INTLUpdateProgress progress);

    /**
     * INTLUpdate.startUpdate 调用结果回调
     *
     * @param result 更新请求结果以及更新状态等信息
     */
    void OnUpdateResultNotify(INTLUpdateResult result);

    /**
     * 更新开始时本地仓库新版本信息通知
     *
     * @param info 本次更新版本信息
     */
    void OnUpdateStartRepoNewVersionInfoNotify(INTLUpdateStartRepoNewVersionInfo info);

    /**
     * 可选资源下载调用结果回调
     *
     * @param initResult 更新请求结果以及更新状态等信息
     */
    void OnUpdateOptionalRepoInitResultNotify(INTLUpdateOptionalRepoInitResult initResult);
}

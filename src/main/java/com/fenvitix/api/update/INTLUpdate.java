package com.fenvitix.api.update;

import java.util.Set;

/**
 * Native entry points for app and resource updates; results come back on the observers set here.
 */
public class INTLUpdate {

    /**
     * 客户端开启资源更新。客户端通过监听 INTLUpdateObserver 的回调接口获取更新结果。资源更新过程中，资源更新状态通知和更新进度通知分别通过
     * {@link INTLUpdateObserver#OnUpdateStartRepoNewVersionInfoNotify} 和
     * {@link INTLUpdateObserver#OnUpdateProgressNotify} 传递给用户。
     * 资源更新全部结束生成结果通知{@link INTLUpdateObserver#OnUpdateResultNotify}时才算完成本次调用。
     *
     * @param actionType 更新行为类型, 参考{@link INTLUpdateActionType}
     * @param gameId  游戏 Id
     * @param methodId 要使用的更新方法 Id
     * @param version 版本号
     * @param gameDefinedStr 更新信息中 game_defined 字段的 jsonString
     * @return 更新指令是否已下达成功，更新失败信息由回调接口提供
     */
    public static native boolean startUpdate(int actionType, long gameId, int methodId, String version, String gameDefinedStr);

    /**
     * 设置客户端资源更新信息监听接口，使用本接口开始接受相关回调。
     *
     * 本接口设置的监听器用于获取全局更新信息，接收客户端主动发起的常规更新（非后台更新）相关通知。
     *
     * @param observe 监听接口
     */
    public static native void setUpdateObserver(INTLUpdateObserver observe);

    /**
     * 设置资源更新暂停
     *
     * @param gameId 游戏 Id
     * @param taskId 更新任务 ID
     */
    public static native boolean stopUpdate(long gameId, int taskId);

    /**
     * 设置资源更新继续
     *
     * @param taskId   更新任务 ID
     */
    public static native boolean continueUpdate(long taskId);

    /**
     * 修改某个下载任务的优先级
     *
     * @param gameId 游戏 Id
     * @param taskId   更新任务 ID
     * @param priority 优先级
     */
    public static native boolean modifyDownloadPriority(long gameId, int taskId, int priority);

    /**
     * 设置客户端后台更新信息监听接口，使用本接口开始接受相关回调。
     * 本接口设置的监听器用于接收后台更新相关通知。
     *
     * @param observe 监听接口
     */
    public static native void setUpdateObserverForBackgroundDownload(INTLUpdateObserver observe);

    /**
     * 启用后台更新
     *
     * @param enable true 代表启用，false 代表不启用
     */
    public static native void toggleBackgroundUpdate(boolean enable);

    /**
     * 检查本地可选资源的状态。
     *
     * @param gameId 游戏 Id
     * @param paths 检查的资源路径
     * @return 传入的资源路径对应的文件状态
     */
    public static native Set<INTLUpdateOptionalRepoFilesStatus> checkOptionalRepoFiles(long gameId, Set<String> paths);

    /**
     * 开始更新可选资源
     *
     * @param gameId 游戏 Id
     * @param methodId           更新方法id
     * @param paths              即时下载目标路径
     * @param startFromForeground true 代表强制前台更新，false 代表可以后台
     */
    public static native int downloadOptionalRepoFiles(long gameId, int methodId, Set<String> paths, boolean startFromForeground);

    /**
     * 获取当前正在下载的任务数量
     *
     * @return 数量
     */
    public static native int getDownloadingTaskCount();

    /**
     * 设置最大下载速度
     *
     * @param maxKBSpeed 最大传输速度， 单位：kb/s
     */
    public static native void setMaxDownloadSpeed(int maxKBSpeed);

    /**
     * 设置后台下载notification的title
     *
     * @param title String
     */
    public static native void setBackgroundUpdateNotificationTitle(String title);

    /**
     * 获取当前应用版本号
     *
     * @return String
     */
    public static native String getCurrentAppVersion();

    /**
     * 获取资源版本号
     *
     * @return String
     */
    public static native String getCurrentResourceVersion();
}

package com.fenvitix.api.permission;

/**
 * 调用权限 API
 */
public class INTLPermission {
    /**
     * 检测权限，异步调用，结果通过 {@link INTLPermissionObserver#onPermissionInfoResultNotify} 返回
     *
     * @param permissions 权限的名称，多个用分号隔开
     */
    public static native void checkPermissions(String permissions);

    /**
     * 申请相关权限，异步调用，结果通过 {@link INTLPermissionObserver#onPermissionInfoResultNotify} 返回
     *
     * @param permissions 权限的名称，多个用分号隔开
     */
    public static native void applyPermissions(String permissions);

    /**
     * 跳转系统设置页
     *
     * @param permissionType 权限类型
     */
    public static native void gotoSystemSetting(String permissionType);

    /**
     * 监听权限相关API结果
     *
     * @param observer 回调对象，需自己实现
     */
    public static native void setPermissionObserver(INTLPermissionObserver observer);
}

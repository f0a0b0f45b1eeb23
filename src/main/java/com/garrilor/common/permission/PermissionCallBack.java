package com.garrilor.common.permission;

import java.util.List;

/**
 * 权限请求结果回调
 */
public interface PermissionCallBack {
    /**
     * 全部权限已授予
     *
     * @param sucessPermissions 请求的全部权限
     */
    void onPermissionSucess(List<String> sucessPermissions);

    /**
     * 有权限被拒绝，但仍可再次弹出系统授权框
     *
     * @param faildPermissions 被拒绝的权限
     */
    void onPermissionFaild(List<String> faildPermissions);

    /**
     * 有权限被拒绝且不再询问，用户在前往设置的提示框中选择了取消
     *
     * @param faildPermissions 被拒绝的权限
     */
    void onPermissionSettingCancle(List<String> faildPermissions);
}

/*
 * Requests Android runtime permissions through RxPermissions bound to a FragmentActivity, and
 * checks the current grant state against the application context. requestPermission hands each
 * result's granted flag to a callback. requestPermissions only logs whether each permission was
 * granted or denied.
 */
package cn.talnetra.tooling.tool;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.tool.base.log;

import com.tbruyelle.rxpermissions3.RxPermissions;

/**
 * 应用权限处理工具类
 */
public final class PermissionTool {

    /**
     * 请求权限
     *
     * @param permission 一个权限
     * @param consumer   权限处理方法
     */
    public static void requestPermission(FragmentActivity activity, String permission, PermissionGrantedAction consumer) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        // requestEach emits one result per requested permission. With a null consumer the request
        // still happens, but the result is dropped.
        rxPermissions.requestEach(permission)
                .subscribe(per -> {
                    if (consumer == null) {
                        return;
                    }

                    consumer.accept(per.granted);
                });
    }

    /**
     * 请求权限
     *
     * @param permissions 权限数组
     */
    public static void requestPermissions(FragmentActivity activity, String... permissions) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.requestEach(permissions)
                .subscribe(permission -> {
                    if (permission.granted) {
                        log.v("获得权限 %s\n", permission.name);
                    } else {
                        log.d("拒绝授予权限 %s\n", permission.name);
                    }
                });
    }

    /**
     * Only reads the current state and never prompts the user. It uses the application instance,
     * so no activity is needed.
     */
    public static boolean wasPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(ToolingApplication.getInstance(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Receives true when the requested permission was granted.
     */
    public interface PermissionGrantedAction {
        void accept(boolean granted);
    }
}

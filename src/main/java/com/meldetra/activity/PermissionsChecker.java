/*
 * Tests whether an activity is missing any of a set of permissions. lacksPermissions stops at the
 * first denied one and returns true; an empty list returns false. getInstance makes a new checker
 * on every call.
 */
package com.meldetra.activity;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionsChecker {

    public static final int MY_PERMISSIONS_REQUEST = 200;
    private final Activity context;

    public PermissionsChecker(Activity context) {
        this.context = context;
    }

    public static PermissionsChecker getInstance(Activity context){

        return new PermissionsChecker(context);
    }

    // 判断是否缺少权限
    public boolean lacksPermissions(String... permissions) {
        for (int i = 0; i < permissions.length; i++) {
            if (lacksPermission(permissions[i])) {
                return true;
            }
        }
        return false;
    }

    // 判断是否缺少权限
    private boolean lacksPermission(String permission) {
        // checkSelfPermission returns either granted or denied, so this is true exactly when the
        // permission is not granted.
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_DENIED;
    }
}

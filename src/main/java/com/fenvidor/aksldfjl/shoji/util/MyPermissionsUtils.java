/*
 * Wraps an XXPermissions request. The listener runs only when the callback reports every requested
 * permission as granted. A partial grant and a denial both show the same toast instead.
 */
package com.fenvidor.aksldfjl.shoji.util;

import android.app.Activity;
import android.widget.Toast;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * Asks for permissions and goes on only when all are granted; a refusal shows a toast.
 */
public class MyPermissionsUtils {

    public interface HavePermissionListener {
        void havePermission();
    }

    public static void requestPermissionsTurn(Activity activity, HavePermissionListener listener, String... permissions) {
        XXPermissions.with(activity)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> granted, boolean all) {
                        // all is false when only some permissions were granted, so the listener is
                        // not called for a partial grant.
                        if (all) {
                            listener.havePermission();
                        } else {
                            Toast.makeText(activity, "未授予所需权限", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> denied, boolean never) {
                        Toast.makeText(activity, "未授予所需权限", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}

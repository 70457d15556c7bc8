package com.hjq.permissions;

import java.util.List;

/**
 * Replacement for XXPermissions' OnPermissionCallback, written for this project: the answer to a
 * permission request.
 */
public interface OnPermissionCallback {

    /** The permissions that are granted; all is true when every requested one is. */
    void onGranted(List<String> permissions, boolean all);

    /** The permissions that are not granted; never is true when one was refused for good. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}

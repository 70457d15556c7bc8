package com.hjq.permissions;

/**
 * Replacement for XXPermissions' Permission constants (com.hjq.permissions), written for this
 * project: the permission names the app asks for.
 */
public final class Permission {

    /** All-files access (API 30+); below 30 it stands for reading and writing external storage. */
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";

    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    private Permission() {
    }
}

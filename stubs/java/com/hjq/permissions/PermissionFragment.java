package com.hjq.permissions;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the XXPermissions replacement written for this project: a headless fragment that asks
 * for the missing runtime permissions, then (API 30+) opens the all-files access screen for
 * MANAGE_EXTERNAL_STORAGE, checks everything again and answers the callback, then removes itself.
 */
public final class PermissionFragment extends Fragment {

    private List<String> permissions;
    private OnPermissionCallback callback;
    private ActivityResultLauncher<String[]> runtimeLauncher;
    private ActivityResultLauncher<Intent> settingsLauncher;

    static void request(FragmentActivity activity, List<String> permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        runtimeLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                result -> askManageStorage());
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> answer());
        if (callback == null) {
            // Recreated by the system after the request was made: nobody waits for an answer.
            remove();
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : XXPermissions.runtimePermissions(permissions)) {
            if (!XXPermissions.isGranted(requireContext(), permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            askManageStorage();
        } else {
            runtimeLauncher.launch(missing.toArray(new String[0]));
        }
    }

    private void askManageStorage() {
        if (Build.VERSION.SDK_INT >= 30 && permissions.contains(Permission.MANAGE_EXTERNAL_STORAGE)
                && !XXPermissions.isGranted(requireContext(), Permission.MANAGE_EXTERNAL_STORAGE)) {
            try {
                settingsLauncher.launch(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + requireContext().getPackageName())));
                return;
            } catch (ActivityNotFoundException e) {
                // No such screen on this device: answer with what is granted now.
            }
        }
        answer();
    }

    private void answer() {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : permissions) {
            if (XXPermissions.isGranted(requireContext(), permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                // Refused and no rationale to show any more: the user chose not to be asked again.
                never |= !Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                        && !shouldShowRequestPermissionRationale(permission);
            }
        }
        OnPermissionCallback callback = this.callback;
        remove();
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, never);
        }
    }

    private void remove() {
        callback = null;
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}

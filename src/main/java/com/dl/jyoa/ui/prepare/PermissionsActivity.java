/*
 * Requests a caller-supplied set of permissions and returns PERMISSIONS_GRANTED or
 * PERMISSIONS_DENIED as the activity result. startForResult stores the permissions as an extra. On
 * each armed onResume the activity finishes with GRANTED if none are missing, or otherwise opens
 * the system request. A refusal shows a non-cancelable dialog that offers exit (finish with
 * DENIED) or the app's system settings page. Returning from settings resumes the activity and
 * repeats the check.
 */
package com.dl.jyoa.ui.prepare;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.dl.jyoa.R;
import com.dl.jyoa.common.mvp.BaseActivity;
import com.dl.jyoa.utils.PermissionsChecker;
import com.dl.jyoa.widget.PromptDialog;

public class PermissionsActivity extends BaseActivity {
    public static final int PERMISSIONS_GRANTED = 0;
    public static final int PERMISSIONS_DENIED = 1;
    /**
     * Also 0, but used only to match the system callback; it is separate from the caller's request
     * code.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;
    private static final String EXTRA_PERMISSIONS =
            "com.permissions.EXTRA_PERMISSIONS";

    private static final String PACKAGE_URL_SCHEME = "package:"; // 方案

    private void onExitAppClicked(PromptDialog dialog, View view) {
        dialog.dismiss();
        setResult(PERMISSIONS_DENIED);
        finish();
    }

    private void onGoToSettingsClicked(PromptDialog dialog, View view) {
        dialog.dismiss();
        startAppSettings();
    }

    //权限检查类
    private PermissionsChecker mChecker;

    // 是否需要系统权限检测, 防止和系统提示框重叠
    private boolean requiresCheck;

    /**
     * 获取权限集中需要申请权限的列表
     */
    private String[] getPermissions() {
        return getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
    }

    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return grantResults.length > 0;
    }

    private void requestPermissions(@NonNull String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }


    private void allPermissionsGranted() {
        setResult(PERMISSIONS_GRANTED);
        finish();
    }

    private void showMissingPermissionDialog() {
        PromptDialog dialog = new PromptDialog();
        dialog.setContentText(getString(R.string.permission_leak_permissions));
        dialog.setConfirmText(getString(R.string.permission_go_to_setting))
                .setCancelText(getString(R.string.permission_exit_app))
                .setCancelable(false);
        // The cancel button is the exit path: it reports DENIED and closes.
        dialog.setOnCancelListener(view -> onExitAppClicked(dialog, view));
        // Confirm keeps this activity open and jumps to settings; the check runs again when the
        // user comes back and onResume fires.
        dialog.setOnConfirmListener(view -> onGoToSettingsClicked(dialog, view));
        dialog.show(getCurrentFragmentManager());

    }

    private void startAppSettings() {
        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Example: for package "a.b" the data URI becomes "package:a.b", which tells the details
        // screen which app to open.
        i.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(i);
    }



    public static void startForResult(Activity activity, int requestCode,String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        // Null options make this behave like a plain startActivityForResult.
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }


    @Override
    protected void initView() {
        mChecker = new PermissionsChecker(this);
        requiresCheck = true;
        // Finishing without an answer (back) reports a denial, not the default 0 (granted).
        setResult(PERMISSIONS_DENIED);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            requiresCheck = true;
            allPermissionsGranted();
        } else {
            // Clearing the flag makes the resume after the system dialog closes skip the check, so
            // a new request does not cover the prompt; the resume after returning from settings
            // checks again.
            requiresCheck = false;
            showMissingPermissionDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (requiresCheck) {
            String[] permissions = getPermissions();
            // If everything was granted in settings in the meantime, this path finishes with
            // GRANTED.
            if (mChecker.lacksPermissions(permissions)) {
                requestPermissions(permissions);
            } else {
                allPermissionsGranted();
            }
        } else {
            requiresCheck = true;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_permissions;
    }
}

/*
 * Offers a way to the app's system settings page when permissions stay denied. Builder collects
 * the activity, an optional dialog builder and a request code. The constructor supplies an empty
 * CommenMaterialDialog.Builder when none was given, and show wires the positive button before
 * showing the dialog.
 */
package com.lb.library.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.lb.library.dialog.CommenMaterialDialog;

/**
 * Shown after a denial: its positive button opens the app's system settings page for result
 * under the request code, so the caller can check the permissions again in onActivityResult.
 */
public class PermissionSettingsDialog {
    private final Activity mActivity;
    private final CommenMaterialDialog.Builder mDialogBuilder;
    private final int mRequestCode;

    private PermissionSettingsDialog(Builder builder) {
        mActivity = builder.mActivity;
        // Without a caller builder, the dialog has no title or message, but it still shows an OK
        // positive button, because show sets its listener.
        mDialogBuilder = builder.mDialogBuilder != null ? builder.mDialogBuilder : new CommenMaterialDialog.Builder();
        mRequestCode = builder.mRequestCode;
    }

    public void show() {
        // Set on every show, replacing any positive listener the caller put in the builder.
        mDialogBuilder.positiveListener = (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", mActivity.getPackageName(), null));
            mActivity.startActivityForResult(intent, mRequestCode);
        };
        CommenMaterialDialog.showCommenDialog(mActivity, mDialogBuilder);
    }

    public static class Builder {
        private final Activity mActivity;
        private CommenMaterialDialog.Builder mDialogBuilder;
        /**
         * Stays 0 when setRequestCode is never called.
         */
        private int mRequestCode;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setDialogBuilder(CommenMaterialDialog.Builder dialogBuilder) {
            mDialogBuilder = dialogBuilder;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            mRequestCode = requestCode;
            return this;
        }

        public PermissionSettingsDialog build() {
            return new PermissionSettingsDialog(this);
        }
    }
}

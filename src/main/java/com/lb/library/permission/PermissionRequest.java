/*
 * Holds one permission request, put together by Builder and read by
 * PermissionHelper.requestPermissions. The permission array is copied when built and again on each
 * read, so later changes to either array leave the request unchanged. The dialog builder is shared
 * by reference, not copied.
 */
package com.lb.library.permission;

import android.app.Activity;

import com.lb.library.dialog.CommenMaterialDialog;

/** A runtime permission request: activity, request code, permissions and the rationale dialog. */
public class PermissionRequest {
    private final Activity mActivity;
    private final int mRequestCode;
    private final String[] mPermissions;
    /**
     * Null means no rationale dialog, and PermissionHelper then asks the system directly.
     */
    private final CommenMaterialDialog.Builder mDialogBuilder;

    private PermissionRequest(Builder builder) {
        mActivity = builder.mActivity;
        mRequestCode = builder.mRequestCode;
        // Cloning fixes the permissions at build time; a null array throws here.
        mPermissions = builder.mPermissions.clone();
        mDialogBuilder = builder.mDialogBuilder;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public int getRequestCode() {
        return mRequestCode;
    }

    public String[] getPermissions() {
        // Returns a copy so that callers cannot change the stored permissions.
        return mPermissions.clone();
    }

    public CommenMaterialDialog.Builder getDialogBuilder() {
        return mDialogBuilder;
    }

    public static class Builder {
        private final Activity mActivity;
        private final int mRequestCode;
        private final String[] mPermissions;
        private CommenMaterialDialog.Builder mDialogBuilder;

        public Builder(Activity activity, int requestCode, String... permissions) {
            mActivity = activity;
            mRequestCode = requestCode;
            // The varargs array is kept by reference until build copies it.
            mPermissions = permissions;
        }

        public Builder setDialogBuilder(CommenMaterialDialog.Builder dialogBuilder) {
            mDialogBuilder = dialogBuilder;
            return this;
        }

        public PermissionRequest build() {
            return new PermissionRequest(this);
        }
    }
}

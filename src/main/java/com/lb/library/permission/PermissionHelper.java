/*
 * Drives the runtime-permission flow for an Activity and reports the outcome through
 * PermissionCallbacks. requestPermissions reads a PermissionRequest. If everything is already
 * granted, it reports a grant at once. Otherwise it asks the system directly, or first shows the
 * request's rationale dialog, whose buttons either ask the system or report a denial. System
 * results arrive in the Activity, which has to pass them to onRequestPermissionsResult here for
 * the callbacks to run.
 */
package com.lb.library.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lb.library.dialog.CommenMaterialDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions: check, request (explaining first with the request's dialog when the
 * system says a rationale should be shown), and routing of the results to PermissionCallbacks.
 */
public class PermissionHelper {

    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    /**
     * Returns true for an empty list and stops at the first permission that is not granted.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(PermissionRequest request) {
        final Activity activity = request.getActivity();
        final int requestCode = request.getRequestCode();
        final String[] perms = request.getPermissions();
        if (hasPermissions(activity, perms)) {
            // The activity itself is the receiver, so callbacks fire only if it implements
            // PermissionCallbacks.
            onRequestPermissionsResult(requestCode, perms, results(perms, PackageManager.PERMISSION_GRANTED), activity);
            return;
        }
        CommenMaterialDialog.Builder builder = request.getDialogBuilder();
        // With no dialog builder, or when the system advises a rationale for none of the
        // permissions, the system prompt is shown straight away.
        if (builder == null || !shouldShowRationale(activity, perms)) {
            ActivityCompat.requestPermissions(activity, perms, requestCode);
            return;
        }
        // These assignments replace any listeners already on the caller's Builder. Since both
        // listeners are set, both buttons appear even with no texts, labelled OK and Cancel.
        builder.positiveListener = (dialog, which) -> ActivityCompat.requestPermissions(activity, perms, requestCode);
        // Declining reports every requested permission as denied without asking the system.
        builder.negativeListener = (dialog, which) -> onRequestPermissionsResult(requestCode, perms,
                results(perms, PackageManager.PERMISSION_DENIED), activity);
        builder.cancelable = false;
        CommenMaterialDialog.showCommenDialog(activity, builder);
    }

    /**
     * Calls receiver's onPermissionsGranted when every permission was granted, otherwise its
     * onPermissionsDenied with the refused ones. An empty result (a cancelled request) is neither.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object receiver) {
        // A receiver that does not implement PermissionCallbacks is ignored silently.
        if (!(receiver instanceof PermissionCallbacks) || grantResults.length == 0) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching entry in grantResults counts as denied.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        PermissionCallbacks callbacks = (PermissionCallbacks) receiver;
        // Example: CAMERA granted and STORAGE denied calls onPermissionsDenied with only
        // [STORAGE], and the granted one is not reported. Empty permissions with non-empty results
        // also end in onPermissionsDenied, with an empty list.
        if (!granted.isEmpty() && denied.isEmpty()) {
            callbacks.onPermissionsGranted(requestCode, granted);
        } else {
            callbacks.onPermissionsDenied(requestCode, denied);
        }
    }

    private static boolean shouldShowRationale(Activity activity, String[] perms) {
        for (String perm : perms) {
            // Returns true as soon as any one permission needs a rationale.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                return true;
            }
        }
        return false;
    }

    private static int[] results(String[] perms, int result) {
        int[] results = new int[perms.length];
        Arrays.fill(results, result);
        return results;
    }
}

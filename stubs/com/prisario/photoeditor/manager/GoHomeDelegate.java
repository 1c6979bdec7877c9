package com.prisario.photoeditor.manager;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;

/** Stand-in for the photo editor library: the editors' "home" action, back to the app's first screen. */
public class GoHomeDelegate implements Serializable {
    public void goHome(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}

/*
 * Registers broadcast receivers in the form that each Android version accepts.
 */
package com.lb.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

public class ReceiverHelper {
    /** Registers receiver, marked exported or not as Android 13 and later require. */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, boolean exported) {
        // On Android 13 and later the exported flag is passed; with false, only the app itself and
        // the system can deliver to the receiver. Older versions take the two-argument call, and
        // exported is not used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, exported ? Context.RECEIVER_EXPORTED : Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}

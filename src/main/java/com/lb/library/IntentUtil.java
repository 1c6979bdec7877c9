package com.lb.library;

import android.content.Intent;

public class IntentUtil {
    /** A copy of intent (action, data, type, categories, component, flags, extras). */
    public static Intent copy(Intent intent) {
        return intent == null ? new Intent() : new Intent(intent);
    }
}

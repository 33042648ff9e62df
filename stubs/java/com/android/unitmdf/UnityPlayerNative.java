package com.android.unitmdf;

import android.content.Context;

/**
 * Stand-in for injected outside code (com.android.unitmdf.UnityPlayerNative) that the home screen
 * calls; the real code is not available. Does nothing.
 */
public final class UnityPlayerNative {
    private UnityPlayerNative() {
    }

    public static void Init(Context context) {
    }
}

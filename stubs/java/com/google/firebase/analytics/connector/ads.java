package com.google.firebase.analytics.connector;

import android.content.Context;

/**
 * Stand-in for injected outside code (com.google.firebase.analytics.connector.ads) that every
 * screen calls on create; the real code is not available. Does nothing.
 */
public final class ads {
    private ads() {
    }

    public static void void_(Context context) {
    }
}

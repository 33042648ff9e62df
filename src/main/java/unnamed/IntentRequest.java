/*
 * Carries the four arguments that make a PendingIntent: context, request code, intent and flags,
 * all fixed at construction.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

/** What PendingIntentFactory.create makes a PendingIntent of (TaskDispatcher kind 17). */
public final class IntentRequest {
    public final Context context;
    /**
     * The request code tells apart PendingIntents whose intents are otherwise equal.
     */
    public final int requestCode;
    public final Intent intent;
    public final int flags;

    public IntentRequest(Context context, int requestCode, Intent intent, int flags) {
        this.context = context;
        this.requestCode = requestCode;
        this.intent = intent;
        this.flags = flags;
    }
}

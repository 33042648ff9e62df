/*
 * Pairs a Context with an AppStorage. The getClass calls make a null argument throw
 * NullPointerException at construction.
 */
package unnamed;

import android.content.Context;

public final class ContextHolder {
    public final Context context;
    public final AppStorage provider;

    public ContextHolder(Context context, AppStorage provider) {
        context.getClass();
        provider.getClass();
        this.context = context;
        this.provider = provider;
    }
}

/*
 * Mutable holder tying an Application to consent status, error message, info and form; status and
 * error start out null.
 */
package unnamed;

import android.app.Application;

public final class ConsentState {
    public final Application application;
    public ConsentStatus status = null;
    public String errorMessage = null;
    public ConsentInfo info;
    public ConsentForm form;

    public ConsentState(Application application) {
        this.application = application;
    }
}

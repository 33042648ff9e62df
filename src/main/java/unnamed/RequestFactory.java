/*
 * Single-method contract that turns a RequestSpec into a Play services PendingResult.
 */
package unnamed;

import com.google.android.gms.common.api.PendingResult;

public interface RequestFactory {
    PendingResult create(RequestSpec spec);
}

package unnamed;

import java.io.IOException;

/** Told when a {@link PendingRequest} completes or fails (DispatchTask 20, 21). */
public interface RequestCallback {
    void onComplete(PendingRequest request);

    void onFailure(PendingRequest request, IOException exception);
}

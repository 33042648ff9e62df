package unnamed;

import java.io.IOException;

/** Told when a {@link Request20} completes or fails (DispatchTask 20, 21). */
public interface Callback20 {
    void onComplete(Request20 request);

    void onFailure(Request20 request, IOException exception);
}

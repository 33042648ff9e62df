package unnamed;

import com.landafen.models.Episode;
import com.landafen.models.Server;

/** Host of a ServersBottomSheet: told of the picked server, or of a dismissal without one. */
public interface ServersBottomSheetListener {
    void onServerSelected(Episode episode, Server server);

    void onDismissed();
}

package unnamed;

import com.landafen.models.PlayerSource;
import com.landafen.models.Server;
import com.landafen.ui.screens.PlayerActivity;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The content of the settings panel's audio page (kind 0: one option per language of the
 * episode's servers) and server page (kind 1: the servers of the current language). Picking
 * another server reopens the player on it; picking the current one only closes the panel.
 */
public final class OnlineSourceMenu implements Function1<Object, Object> {
    public final byte kind;
    public final PlayerSource.Online online;
    public final PlayerActivity activity;

    public OnlineSourceMenu(byte kind, PlayerSource.Online online, PlayerActivity activity) {
        this.kind = kind;
        this.online = online;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj) {
        MenuBuilder menu = (MenuBuilder) obj;
        Server current = online.getServer();
        if (kind == 0) {
            for (Object item : PlayerActivity.getServerLanguages(online)) {
                String lang = (String) item;
                menu.addOption(lang.toUpperCase(Locale.ROOT), lang.equals(current.lang()), () -> {
                    switchTo(serverFor(lang));
                    return Unit.INSTANCE;
                });
            }
        } else {
            for (Object item : PlayerActivity.getServersForLanguage(online)) {
                Server server = (Server) item;
                menu.addOption(PlayerActivity.getServerDisplayName(server), server.getId().equals(current.getId()), () -> {
                    switchTo(server);
                    return Unit.INSTANCE;
                });
            }
        }
        return Unit.INSTANCE;
    }

    /** The server of that language with the current server's display name, else its first one. */
    private Server serverFor(String lang) {
        Server first = null;
        String name = PlayerActivity.getServerDisplayName(online.getServer());
        for (Server server : (List<Server>) online.getServers()) {
            if (!server.lang().equals(lang)) {
                continue;
            }
            if (PlayerActivity.getServerDisplayName(server).equals(name)) {
                return server;
            }
            if (first == null) {
                first = server;
            }
        }
        return first;
    }

    private void switchTo(Server server) {
        if (server == null || server.getId().equals(online.getServerID())) {
            activity.dismissSettings();
            return;
        }
        activity.restartWithSource(online.withServer(server));
    }
}

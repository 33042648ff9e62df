package unnamed;

import com.landafen.models.Episode;
import com.landafen.models.Server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The choices of the batch download dialog, from the selected episodes' servers: the languages
 * and, for one language, the server names, each with how many episodes offer it.
 */
public final class BatchOptions {
    private BatchOptions() {
    }

    public static List collectLanguages(List selected) {
        return count(selected, null);
    }

    public static ArrayList optionsForLanguage(String lang, List selected) {
        return count(selected, lang);
    }

    /** Counts per language, or with [lang] per server name of that language, once per episode. */
    private static ArrayList<Language> count(List selected, String lang) {
        LinkedHashMap<String, Integer> counts = new LinkedHashMap<>();
        for (Object item : selected) {
            List<Server> servers = ((Episode) item).getServers();
            if (servers == null) continue;
            ArrayList<String> seen = new ArrayList<>();
            for (Server server : servers) {
                String key = lang == null ? server.lang() : server.getName();
                if ((lang == null || server.lang().equals(lang)) && !seen.contains(key)) {
                    seen.add(key);
                    counts.merge(key, 1, Integer::sum);
                }
            }
        }
        return toLanguages(counts);
    }

    /** The episode's server for the language, the named one first. */
    public static Server serverFor(Episode episode, String lang, String name) {
        List<Server> servers = episode.getServers();
        if (servers == null) return null;
        Server fallback = null;
        for (Server server : servers) {
            if (!server.lang().equals(lang)) continue;
            if (server.getName().equals(name)) return server;
            if (fallback == null) fallback = server;
        }
        return fallback;
    }

    private static ArrayList<Language> toLanguages(Map<String, Integer> counts) {
        ArrayList<Language> list = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            list.add(new Language(entry.getValue(), entry.getKey()));
        }
        return list;
    }
}

package unnamed;

import com.google.gson.Gson;

/** A JSON configuration over a Gson (MultiTaskCallable kind 5). */
public final class JsonConfig {
    public final Gson gson;

    public JsonConfig(Gson gson) {
        this.gson = gson;
    }
}

package unnamed;

import com.google.gson.Gson;

/** A JSON configuration over a Gson (MultiTaskCallable kind 5). */
public final class fl1 {
    public final Gson gson;

    public fl1(Gson gson) {
        this.gson = gson;
    }
}

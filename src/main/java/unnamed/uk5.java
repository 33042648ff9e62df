package unnamed;

import com.google.gson.FieldNamingStrategy;

/** The naming strategy a JSON configuration applies to a descriptor's names (MultiTaskCallable kind 5). */
public final class uk5 {
    public static FieldNamingStrategy r(fl1 json, nz2 descriptor) {
        return json.gson.fieldNamingStrategy();
    }
}

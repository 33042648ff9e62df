package unnamed;

import com.google.gson.FieldNamingStrategy;

/** The naming strategy a JSON configuration applies to a descriptor's names (MultiTaskCallable kind 5). */
public final class JsonNamingStrategies {
    public static FieldNamingStrategy strategyFor(JsonConfig json, SerializedTypeDescriptor descriptor) {
        return json.gson.fieldNamingStrategy();
    }
}

/*
 * Interface for objects that can reset, report a key and write JSON.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonSerializable {
    void reset();

    String getKey();

    void writeTo(String key, JSONObject json);
}

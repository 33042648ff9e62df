/*
 * Holds a named entry that carries either text or a payload. kind records which one is set: 1 for
 * text, 2 for payload. The field not used is left null.
 */
package unnamed;

public final class KeyValueHolder {
    public final byte kind;
    public final String name;
    public final String text;

    public final PayloadData payload;

    public KeyValueHolder(String name, String text) {
        this.kind = 1;
        this.name = name;
        this.text = text;
        this.payload = null;
    }

    public KeyValueHolder(String name, PayloadData payload) {
        this.kind = 2;
        this.name = name;
        this.text = null;
        this.payload = payload;
    }
}

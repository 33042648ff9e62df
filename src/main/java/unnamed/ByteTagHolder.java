/*
 * Holds two shared FlagFactory constants, both built from the same byte.
 */
package unnamed;

public abstract class ByteTagHolder {
   public static final FlagFactory primaryTag = new FlagFactory((byte)18);
   public static final FlagFactory secondaryTag = new FlagFactory((byte)18);
}

/*
 * Holder with final fields for a system UUID, a type narrowed to 16 bits, a data payload and key
 * ID UUIDs; both arrays are kept by reference.
 */
package unnamed;

import java.util.UUID;

public final class PsshInfo {
    public final UUID uuid;
    public final short type;
    public final byte[] data;
    public final UUID[] keyIds;

    public PsshInfo(UUID uuid, int type, byte[] data, UUID[] keyIds) {
        this.uuid = uuid;
        this.type = (short) type;
        this.data = data;
        this.keyIds = keyIds;
    }
}

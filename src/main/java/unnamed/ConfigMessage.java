/*
 * Protocol-buffer style message holding a version, name, config, repeated string entries, int
 * items, label, format, status and mode. Setters record which fields were set as bits in
 * bitField0. The static block builds a shared default instance and registers it. dynamicMethod
 * answers the runtime's requests for the initialization flag, schema info, fresh instances and
 * builders.
 */
package unnamed;

import java.util.Objects;

public final class ConfigMessage extends GeneratedMessage {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int version;
    private String name = "";
    private ConfigData config;
    private ProtoList entries = EmptyProtoList.EMPTY;
    private ProtoIntList items = ProtoIntArrayList.EMPTY;
    private String label = "";
    private int format;
    private ConfigStatus status;
    private int mode;
    private byte memoizedIsInitialized = 2; // 2 means not yet determined

    public ConfigMessage() {}

    static {
        ConfigMessage defaultInstance = new ConfigMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(ConfigMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage arg) {
        // The ordinal picks the operation. 0 reads the cached flag, and 1 stores 0 when arg is
        // null and 1 otherwise. 2 builds schema info around the default instance with
        // ModeVerifier.INSTANCE among its objects. 3 makes a blank message and 4 a builder seeded
        // with the default; other ordinals return null.
        switch (ProtoUtil.ordinal(method)) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 1:
                this.memoizedIsInitialized = arg == null ? (byte) 0 : (byte) 1;
                return null;
            case 2:
                return new ProtoRawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", "", ModeVerifier.INSTANCE, ""});
            case 3:
                return new ConfigMessage();
            case 4:
                return new ConfigMessageBuilder(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }

    public final void setVersion(int version) {
        // Presence bits: version uses 1, name 2, config 4 and format 0x40.
        this.bitField0 |= 1;
        this.version = version;
    }

    public final void setName(String name) {
        Objects.requireNonNull(name);
        this.bitField0 |= 2;
        this.name = name;
    }
    
    public final void setConfig(ConfigData config) {
        this.config = config;
        this.bitField0 |= 4;
    }

    public final void addEntry(String entry) {
        Objects.requireNonNull(entry);
        ProtoList entries = this.entries;
        // An immutable list, such as the shared empty one, is swapped for a copy before adding, so
        // shared lists are never modified. The copy's capacity is double the current size: a
        // 3-entry list gets capacity 6, while the empty list gets 0.
        if (!((MutableProtoList) entries).isMutable) {
            int size = entries.size();
            entries = entries.copyWithCapacity(size + size);
            this.entries = entries;
        }
        entries.add(entry);
    }

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final int getEntryCount() {
        return this.entries.size();
    }
    
    public final String getName() {
        return this.name;
    }

    /**
     * Callers pass a one-based value, so setFormat(1) stores 0 and setFormat(3) stores 2.
     */
    public final void setFormat(int format) {
        this.format = format - 1; // stored zero-based
        this.bitField0 |= 0x40;
    }
}

/*
 * A protocol-buffer message for session settings: flags, a timestamp, a byte payload, a label,
 * item lists, an int list read through a converter, and optional settings and metadata
 * sub-messages. Some fields have presence bits in bitField. The sub-message getters return the
 * type's default instance when a field is unset instead of null. parseFrom reads a file stream and
 * checks initialization before returning. dynamicMethod serves schema info, new instances,
 * builders, the default instance and a parser to the runtime.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzagl;

import java.io.FileInputStream;
import java.util.List;

public final class SessionConfig extends ProtoMessage {
    /**
     * Bits read or written here: 1 payload, 8 timestamp, 16 settings.
     */
    private int bitField;
    private long timestamp;

    public final boolean hasSettings() {
        // Reports the bit only; getSettings does not consult it.
        return (bitField & 0x10) != 0;
    }

    private boolean enabled;
    private ByteStringValue payload = ByteStringValue.EMPTY;

    public final SettingsMessage getSettings() {
        SettingsMessage settings = this.settings;
        if (settings == null) return SettingsMessage.getDefaultInstance();
        return settings;
    }

    private SettingsMessage settings;
    private String label = "";
    private ProtoValueList items = ProtoArrayList.EMPTY;
    /**
     * Set from items at construction, so both start as the same empty list.
     */
    private ProtoValueList itemsView = items;
    private IntValueList mapFields = IntArrayValueList.EMPTY;
    private boolean muted;
    private boolean autoplay;
    private MetadataMessage metadata;
    private boolean pinned;

    public final boolean isMuted() {
        return muted;
    }

    public final boolean isAutoplay() {
        return autoplay;
    }

    public final MetadataMessage getMetadata() {
        MetadataMessage metadata = this.metadata;
        if (metadata == null) return MetadataMessage.getDefaultInstance();
        return metadata;
    }

    public final boolean isPinned() {
        return pinned;
    }

    /**
     * One converter shared by every buildParser call.
     */
    private static final ValueConverter mapEntryDefault = new IndexedConverter((byte) 5);

    public static SessionConfigBuilder newBuilder() {
        return (SessionConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static SessionConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final SessionConfig DEFAULT_INSTANCE;

    static {
        SessionConfig defaultinstance = new SessionConfig();
        DEFAULT_INSTANCE = defaultinstance;
        ProtoMessage.registerDefaultInstance(SessionConfig.class, defaultinstance);
    }

    public static SessionConfig parseFrom(FileInputStream fis, ProtoExtensions extensionregistrylite) throws zzagl {
        // The parse is partial; initialization is checked separately before the result is
        // returned.
        SessionConfig result = (SessionConfig) ProtoMessage.parsePartialFrom(DEFAULT_INSTANCE, CodedInput.newInstance(fis), extensionregistrylite);
        ProtoMessage.checkInitialized(result);
        return result;
    }

    public final void setTimestamp(long timestamp) {
        // Sets presence bit 8 together with the value.
        bitField |= 8;
        this.timestamp = timestamp;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Method numbers start at 1. Numbers with no case, 1 and 2 among them, return null.
        switch (method - 1) {
            case 2: {
                Object[] values = new Object[]{
                        "", "", "", "", "", "", "", "",
                        FieldVerifier.INSTANCE, "", "", "", "", ""
                };
                String info = "";

                return new SchemaInfo(DEFAULT_INSTANCE, info, values);
            }
            case 3:
                return new SessionConfig();

            case 4:
                return new SessionConfigBuilder(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 6:
                return ProtoMessage.newParser(SessionConfig.class);

            default:
                return null;
        }
    }

    public final boolean hasPayload() {
        return (bitField & 1) != 0;
    }

    public final ByteStringValue getPayload() {
        return payload;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final String getLabel() {
        return label;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final ProtoValueList getItems() {
        return items;
    }

    public final List getItemsView() {
        return itemsView;
    }

    public final ConvertedList buildParser() {
        // Wraps mapFields with the shared converter in a new list on each call.
        ConvertedList built = new ConvertedList(mapFields, mapEntryDefault);
        return built;
    }
}

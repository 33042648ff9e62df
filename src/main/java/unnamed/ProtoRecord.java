/*
 * Message type with a default instance registered through g08 as the class loads. It carries a
 * header, an items list, a byte ids list and metadata, with bitField recording which of the single
 * fields are set. newBuilder and i give access to builders and instances, while setHeader and
 * addAllItems mutate the instance directly.
 */
package unnamed;

import java.util.ArrayList;

public final class ProtoRecord extends g08 {
    private static final ProtoRecord DEFAULT_INSTANCE;
    private int bitField;
    private yo7 header;
    private t08 items = h28.C;
    private p08 ids = h08.C;
    private xt7 metadata;

    public ProtoRecord() {
    }

    static {
        ProtoRecord data = new ProtoRecord();
        g08.g(ProtoRecord.class, data);
        DEFAULT_INSTANCE = data;
    }

    public static go7 newBuilder() {
        // Builds from the default instance, so each builder starts empty.
        return (go7) DEFAULT_INSTANCE.d();
    }

    @Override
    public final Object i(int method, g08 arg) {
        // Dispatches on one less than the argument: 1 gives the byte 1, 3 an l28 schema, 4 a new
        // instance, 5 a go7 builder and 6 the default instance. Any other value throws
        // NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", "", pt7.class, "", sk7.I};
                return new l28(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoRecord();
            case 4:
                return new go7(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    public final void setHeader(yo7 value) {
        this.header = value;
        // Bit 1 of bitField marks the header as present.
        this.bitField |= 1;
    }

    /**
     * Appends the y byte of each zn7 in source to ids; items is left untouched. An empty source
     * still replaces the list if its y flag is false.
     */
    public final void addAllItems(ArrayList source) {
        p08 list = (p08) this.ids;

        // When the current list's y flag is false it is replaced through t with twice its size, so
        // a size of 3 gives t(6), before any byte is added.
        if (!((xy7) list).y) {
            int size = ((h08) list).A;
            p08 expanded = ((h08) list).t(size + size);
            this.ids = expanded;
        }

        int count = source.size();
        int i = 0;

        while (i < count) {
            zn7 item = (zn7) source.get(i);
            i++;
            p08 currentList = this.ids;
            // ids is re-read on each pass, so the appends go to the replacement list.
            byte value = item.y;
            ((h08) currentList).e(value);
        }
    }
}

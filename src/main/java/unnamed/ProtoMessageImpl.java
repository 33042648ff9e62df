/*
 * Defines a message type with three private int counters, a version, and two pairs of item and
 * entry lists. Loading the class creates one shared default instance and registers it with
 * ProtoMessageBase. dispatch answers the base class's numbered requests by handing back that
 * default instance, a fresh instance, a builder seeded from the default, or the message's schema
 * info.
 */
package unnamed;

public final class ProtoMessageImpl extends ProtoMessageBase {

    private static final ProtoMessageImpl defaultInstance = new ProtoMessageImpl();

    private int flags;
    private int count;
    private int limit;

    private ItemList itemsPrimary;
    private ItemList itemsSecondary;
    private EntryList entriesPrimary;
    private EntryList entriesSecondary;

    private int version;

    @Override
    public final Object dispatch(final int func, final ProtoMessageBase impl) {
        switch (func) {
            // default instance
            case 6: {
                return defaultInstance;
            }

            // new instance
            case 4: {
                return new ProtoMessageImpl();
            }

            // message info
            case 3: {
                final Object messageInfo;

                messageInfo = new l28(defaultInstance, "", new Object[] {
                        "",
                        "",
                        "",
                        LeadingFieldVerifier.VERIFIER,
                        "",
                        "",
                        "",
                        "",
                        "",
                        TrailingFieldVerifier.VERIFIER,
                });

                return messageInfo;
            }

            // new builder
            case 5: {
                return new ProtoMessageBuilder(defaultInstance);
            }

            // is initialized
            case 1:
                // Reports the message as initialized, as the byte 1, for every instance.
                return (byte) 1;
        }

        // Any request code not handled above ends here, since throw null raises a
        // NullPointerException.
        throw null;
    }

    static {
        ProtoMessageBase.registerDefaultInstance(ProtoMessageImpl.class, defaultInstance);
    }

    {
        // Runs for every instance, the default one included, so the list fields start as shared
        // empty lists rather than null; each secondary field starts as the same object as its
        // primary.
        this.itemsPrimary = ItemLists.EMPTY;
        this.itemsSecondary = this.itemsPrimary;
        this.entriesPrimary = EntryLists.EMPTY;
        this.entriesSecondary = this.entriesPrimary;
    }
}

/*
 * Encodes an event as two named fields: the event's privacy context and a productIdOrigin that is
 * always EventReason.EVENT_OVERRIDE. The event must be an EventData and the writer a FieldWriter,
 * otherwise the casts throw.
 */
package unnamed;

import java.io.IOException;

public final class PrivacyContextEncoder implements Encoder {
    public static final PrivacyContextEncoder instance = new PrivacyContextEncoder();
    public static final FieldDescriptor privacyContextKey = FieldDescriptor.of("privacyContext");
    public static final FieldDescriptor productIdOriginKey = FieldDescriptor.of("productIdOrigin");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ModelEvent modelEvent = (ModelEvent) obj;
        FieldWriter fieldWriter = (FieldWriter) obj2;
        PrivacyContext privacyContext = ((EventData) modelEvent).privacyContext;
        fieldWriter.writeObject(privacyContextKey, privacyContext);
        fieldWriter.writeObject(productIdOriginKey, EventReason.EVENT_OVERRIDE);
    }
}

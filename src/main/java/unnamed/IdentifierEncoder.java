/*
 * Encoder that writes a user's identifier: it casts the object to UserInfoValue and writes its
 * identifier field through the FieldWriter under IDENTIFIER_KEY.
 */
package unnamed;

import java.io.IOException;

public final class IdentifierEncoder implements Encoder {
    public static final IdentifierEncoder INSTANCE = new IdentifierEncoder();
    public static final FieldDescriptor IDENTIFIER_KEY;

    static {
        // The descriptor is made once from the field name "identifier" and shared by every encode
        // call.
        IDENTIFIER_KEY = FieldDescriptor.a("identifier");
    }

    @Override
    public final void encode(Object object, Object object2) throws IOException {
        final UserInfo user = (UserInfo) object;
        ((FieldWriter) object2).writeObject(IdentifierEncoder.IDENTIFIER_KEY, ((UserInfoValue) user).identifier);
    }
}

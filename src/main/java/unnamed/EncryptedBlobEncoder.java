/*
 * Serializes an EncryptedBlob into a FieldWriter as two fields, the clear blob and then the
 * encrypted blobs; the shared INSTANCE serves every caller.
 */
package unnamed;

import java.io.IOException;

public final class EncryptedBlobEncoder implements ValueEncoder {
    public static final EncryptedBlobEncoder INSTANCE = new EncryptedBlobEncoder();
    public static final FieldKey CLEAR_BLOB_KEY = FieldKey.of("clearBlob");
    public static final FieldKey ENCRYPTED_BLOB_KEY = FieldKey.of("encryptedBlob");

    @Override
    public final void encode(Object encryptedBlob, Object writer) throws IOException {
        // Both casts throw ClassCastException unless the value is an EncryptedBlob backed by
        // EncryptedBlobData and the writer is a FieldWriter.
        EncryptedBlob blob = (EncryptedBlob) encryptedBlob;
        FieldWriter fieldWriter = (FieldWriter) writer;
        fieldWriter.writeObject(CLEAR_BLOB_KEY, ((EncryptedBlobData) blob).clearBlob);
        fieldWriter.writeObject(ENCRYPTED_BLOB_KEY, ((EncryptedBlobData) blob).encryptedBlobs);
    }
}

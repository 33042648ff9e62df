/*
 * Decrypts by trying, in iteration order, each keyset entry that entriesFor picks for the
 * ciphertext, and returns the first plaintext that succeeds. A GeneralSecurityException only moves
 * on to the next entry. When no entry succeeds, SecurityErrors.fail is called with "decryption
 * failed".
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class MultiKeyDecrypter implements AeadPrimitive {

    public final KeyEntrySet entrySet;

    public MultiKeyDecrypter(KeyEntrySet entrySet) {
        this.entrySet = entrySet;
    }

    @Override
    public final byte[] decrypt(byte[] ciphertext, byte[] associatedData) {
        for (KeysetEntry entry : (Iterable<KeysetEntry>) this.entrySet.entriesFor(ciphertext)) {
            try {
                return entry.primitive.decrypt(ciphertext, associatedData);
            } catch (GeneralSecurityException e) {
                // try the next matching key
            }
        }
        SecurityErrors.fail("decryption failed");
        return null;
    }
}

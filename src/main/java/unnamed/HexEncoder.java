/*
 * Encodes bytes as two characters each from a 16-character alphabet, using a 512-entry lookup
 * table built once in the constructor.
 */
package unnamed;

import java.io.IOException;

public final class HexEncoder extends BaseEncoder
{
    public final char[] hexChars;
    
    public HexEncoder(final EncodingAlphabet alphabet) {
        super(alphabet, null);
        this.hexChars = new char[512];
        final char[] chars = alphabet.chars;
        final int length = chars.length;
        int i = 0;
        Validation.checkArgument(length == 16);
        while (i < 256) {
            final char[] hexChars = this.hexChars;
            // The lower half of the table holds the high-nibble character and the upper half
            // (index | 0x100) the low-nibble one; for byte 0xAB, index 171 gets chars[10] and
            // index 427 gets chars[11].
            hexChars[i] = chars[i >>> 4];
            hexChars[i | 0x100] = chars[i & 0xF];
            ++i;
        }
    }
    
    @Override
    public final void encode(final StringBuilder sb, final byte[] array, final int n) throws IOException {
        // Only the first n bytes are encoded, and n must lie within the array.
        Validation.checkPositionIndexes(0, n, array.length);
        for (int i = 0; i < n; ++i) {
            final int n2 = array[i] & 0xFF;
            final char[] hexChars = this.hexChars;
            sb.append(hexChars[n2]);
            sb.append(hexChars[n2 | 0x100]);
        }
    }
}

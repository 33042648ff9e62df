/*
 * Encodes strings to UTF-8 and computes their encoded byte length without allocating. encodeUtf8
 * writes into a caller array between offset and offset+length and returns the position after the
 * last byte written. encodedLength lets a caller size that array beforehand. Both reject unpaired
 * surrogates with SurrogatePairException.
 */
package unnamed;

public abstract class Utf8Codec {
    static {
        if (UnsafeSupport.arrayAccessSupported && UnsafeSupport.bufferAccessSupported) {
            int unused = ResourceIds.value;
        }
    }

    public static int encodeUtf8(String text, byte[] out, int offset, int length) {
        int textLength = text.length();
        int index = 0;
        int limit;
        // Copy leading ASCII characters directly
        while (true) {
            limit = offset + length;
            if (index >= textLength) {
                break;
            }
            int position = index + offset;
            if (position >= limit) {
                break;
            }
            char c = text.charAt(index);
            if (c >= '\u0080') {
                break;
            }
            out[position] = (byte) c;
            index++;
        }
        // The whole string was ASCII and fit, one byte per char.
        if (index == textLength) {
            return offset + textLength;
        }
        // The slow path resumes at the first non-ASCII char, or at the first char that did not
        // fit; a char that did not fit then fails in the branches below with the space error.
        int position = offset + index;
        for (; index < textLength; index++) {
            char c = text.charAt(index);
            if (c < '\u0080' && position < limit) {
                out[position] = (byte) c;
                position++;
            } else if (c < '\u0800' && position <= limit - 2) {
                // Two-byte form for U+0080..U+07FF. The byte cast keeps only the low eight bits,
                // so 0x3c0 acts as the 0xC0 lead; e.g. é (U+00E9) becomes 0xC3 0xA9.
                out[position] = (byte) (c >>> 6 | 0x3c0);
                out[position + 1] = (byte) (c & 0x3f | 0x80);
                position += 2;
            } else {
                // Surrogate, or too little room for a three-byte sequence
                if (c >= '\ud800' && c <= '\udfff' || position > limit - 3) {
                    // Since position <= limit-4 implies room for three bytes, this four-byte block
                    // is reached only for surrogates.
                    if (position <= limit - 4) {
                        int next = index + 1;
                        if (next != text.length()) {
                            char low = text.charAt(next);
                            // A valid pair becomes one four-byte sequence, and index skips past
                            // the low surrogate.
                            if (Character.isSurrogatePair(c, low)) {
                                int last = position + 3;
                                int codePoint = Character.toCodePoint(c, low);
                                out[position] = (byte) (codePoint >>> 18 | 0xf0);
                                out[position + 1] = (byte) (codePoint >>> 12 & 0x3f | 0x80);
                                out[position + 2] = (byte) (codePoint >>> 6 & 0x3f | 0x80);
                                position += 4;
                                out[last] = (byte) (codePoint & 0x3f | 0x80);
                                index = next;
                                continue;
                            }
                            index = next;
                        }
                        throw new SurrogatePairException(--index, textLength);
                    }
                    // With fewer than four bytes left, a bad surrogate is still reported as a
                    // surrogate error before the space error.
                    if (c >= '\ud800' && c <= '\udfff') {
                        int next = index + 1;
                        if (next == text.length() || !Character.isSurrogatePair(c, text.charAt(next))) {
                            throw new SurrogatePairException(index, textLength);
                        }
                    }
                    throw new ArrayIndexOutOfBoundsException("Not enough space in output buffer to encode UTF-8 string");
                }
                // Three-byte form for other BMP chars, where 0x1e0 truncates to the 0xE0 lead;
                // e.g. € (U+20AC) becomes 0xE2 0x82 0xAC.
                out[position] = (byte) (c >>> 12 | 0x1e0);
                out[position + 1] = (byte) (c >>> 6 & 0x3f | 0x80);
                out[position + 2] = (byte) (c & 0x3f | 0x80);
                position += 3;
            }
        }
        return position;
    }

    public static int encodedLength(String text) {
        int textLength = text.length();
        int extra = 0;
        int index;
        // Counting starts at one byte per char after the ASCII prefix; the extra bytes for
        // non-ASCII chars are added below.
        for (index = 0; index < textLength && text.charAt(index) < '\u0080'; index++) {}
        int utf8Length = textLength;
        while (index < textLength) {
            char c = text.charAt(index);
            if (c < '\u0800') {
                // Adds one for characters from U+0080 to U+07FF
                utf8Length += 127 - c >>> 31;
                index++;
                continue;
            }
            // From the first char at or above U+0800, this inner loop counts the rest of the
            // string. It adds 1 below U+0800 as before and 2 otherwise; a valid surrogate pair
            // adds 2 once and skips its low half, giving 4 bytes for 2 chars. E.g. "aé€" counts 3,
            // +1, +2 = 6.
            int fullLength = text.length();
            for (; index < fullLength; index++) {
                char current = text.charAt(index);
                if (current < '\u0800') {
                    extra += 127 - current >>> 31;
                } else {
                    extra += 2;
                    if (current >= '\ud800' && current <= '\udfff') {
                        // codePointAt returns a lone surrogate itself, which is below 65536, so
                        // only unpaired surrogates throw.
                        if (Character.codePointAt(text, index) < 65536) {
                            throw new SurrogatePairException(index, fullLength);
                        }
                        index++;
                    }
                }
            }
            utf8Length += extra;
            break;
        }
        // The sum wrapped past the int range if it fell below the char count, and adding 2^32
        // shows the true length in the message.
        if (utf8Length < textLength) {
            String message = "UTF-8 length does not fit in int: " + (utf8Length + 4294967296L);
            throw new IllegalArgumentException(message);
        }
        return utf8Length;
    }
}

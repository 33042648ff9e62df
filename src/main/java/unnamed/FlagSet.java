/*
 * Decodes a counted sequence of typed flags from an r1 input into an immutable FlagSet. The input
 * gives a count, then for each entry a tag that packs a name key and a value type, followed by
 * that type's payload. Name keys are delta-coded against the last nonzero key, while a zero delta
 * means an explicit string name follows. Any malformed entry ends parsing with a null result.
 */
package unnamed;

import java.io.IOException;

public final class FlagSet {

    /**
     * Shared instance built from js2.F.
     */
    public static final FlagSet EMPTY = new FlagSet(js2.F);

    public final xh1 flags;

    public FlagSet(xh1 flags) {
        this.flags = flags;
    }

    public static FlagSet parse(r1 input) throws IOException {
        int messageLength = input.x0();

        if (messageLength < 0) {
            vi4.j("Negative number of flags");
            return null;
        }

        wh1 builder = new wh1(4);
        // Running base for delta-coded name keys; it starts at 0 and is updated only by entries
        // whose y is nonzero.
        long prevNameHash = 0;

        for (int i = 0; i < messageLength; i++) {
            long tag = input.z0();
            // The upper bits of the tag are a delta to add to the previous key. Example: with a
            // previous key of 5 and a tag of 26, the delta is 3, giving key 8, and the type is 26
            // & 7 = 2.
            long fieldNumber = tag >>> 3;
            long currentNameHash;
            String name = null;

            if (fieldNumber == 0) {
                // The name is given as a string
                name = input.i0();
                currentNameHash = 0;
            } else {
                // Deltas accumulate, so each keyed entry must have a larger key than the last
                // keyed one.
                currentNameHash = prevNameHash + fieldNumber;

                // Keys above this bound are rejected, and the method yields null after reporting.
                if (currentNameHash > 2305843009213693951L) {
                    vi4.j("Flag name larger than max size");
                    return null;
                }
            }

            int wireType = (int) tag & 7;
            gn7 flag;

            // Types 0 and 1 carry no payload. Type 2 reads a second z0 value, 3 stores a double as
            // its raw bits, 4 a string and 5 a byte array. Types 6 and 7 are rejected.
            switch (wireType) {
                case 0:
                case 1:
                    flag = new gn7(currentNameHash, name, wireType, 0, null);
                    break;

                case 2:
                    flag = new gn7(currentNameHash, name, wireType, input.z0(), null);
                    break;

                case 3:
                    flag = new gn7(currentNameHash, name, wireType, Double.doubleToRawLongBits(input.a0()), null);
                    break;

                case 4:
                    String stringValue = input.i0();
                    flag = new gn7(currentNameHash, name, wireType, 0, stringValue);
                    break;

                case 5:
                    byte[] value = input.n0();
                    flag = new gn7(currentNameHash, name, wireType, 0, value);
                    break;

                default:
                    vi4.j("Unrecognized flag type " + wireType);
                    return null;
            }

            long nameHash = flag.y;
            // Named entries give key 0, so they leave the delta base unchanged for the entries
            // that follow.
            prevNameHash = (nameHash != 0) ? nameHash : prevNameHash;
            builder.c(flag);
        }

        return new FlagSet(builder.h());
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof FlagSet) {
            return flags.equals(((FlagSet) other).flags);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return mb1.n(flags);
    }

}

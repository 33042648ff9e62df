/*
 * Interface for writing typed values, each tagged with a FieldSpec. Every method returns a
 * FieldWriter, so calls can be chained, and any of them may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface FieldWriter {
    FieldWriter writeBool(FieldSpec field, boolean value) throws IOException;

    FieldWriter writeDouble(FieldSpec field, double value) throws IOException;

    FieldWriter writeInt(FieldSpec field, int value) throws IOException;

    FieldWriter writeLong(FieldSpec field, long value) throws IOException;

    FieldWriter writeObject(FieldSpec field, Object value) throws IOException;
}

/*
 * Encodes a process record as four named fields, written in a fixed order: process name, pid,
 * importance and the default-process flag. The shared descriptors are built once, and the event
 * and writer must be a ProcessRecord and a FieldWriter or the casts throw.
 */
package unnamed;

import java.io.IOException;

public final class ProcessInfoEncoder implements Encoder {
    public static final ProcessInfoEncoder instance = new ProcessInfoEncoder();
    public static final FieldDescriptor processNameKey = FieldDescriptor.of("processName");
    public static final FieldDescriptor pidKey = FieldDescriptor.of("pid");
    public static final FieldDescriptor importanceKey = FieldDescriptor.of("importance");
    public static final FieldDescriptor defaultProcessKey = FieldDescriptor.of("defaultProcess");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ProcessEvent processEvent = (ProcessEvent) obj;
        FieldWriter fieldWriter = (FieldWriter) obj2;
        String str = ((ProcessRecord) processEvent).processName;
        fieldWriter.writeObject(processNameKey, str);
        ProcessRecord processRecord = (ProcessRecord) processEvent;
        int i = processRecord.pid;
        fieldWriter.writeInt(pidKey, i);
        fieldWriter.writeInt(importanceKey, processRecord.importance);
        fieldWriter.writeBool(defaultProcessKey, processRecord.defaultProcess);
    }
}

/*
 * Serializes a LogEvent by writing its logSource and then its logEventDropped value to a
 * FieldWriter. Each is written under a field descriptor built once in the static initializer. Each
 * descriptor carries a map keyed by LogSourceMessage.class that holds its integer tag: 1 for
 * logSource and 2 for logEventDropped. One shared INSTANCE is exposed.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class LogEventEncoder implements Encoder {
   public static final LogEventEncoder INSTANCE = new LogEventEncoder();
   public static final FieldDescriptor LOG_SOURCE_KEY;
   public static final FieldDescriptor LOG_EVENT_DROPPED_KEY;

   static {
      IntAnnotation sourceTag = new IntAnnotation(1);
      HashMap sourceAnnotations = new HashMap<Class, IntAnnotation>();
      sourceAnnotations.put(LogSourceMessage.class, sourceTag);
      // The map is copied and wrapped as unmodifiable, so later changes to the local HashMap
      // cannot reach the descriptor.
      LOG_SOURCE_KEY = new FieldDescriptor("logSource", Collections.unmodifiableMap(new HashMap<Class, IntAnnotation>(sourceAnnotations)));
      IntAnnotation droppedTag = new IntAnnotation(2);
      HashMap droppedAnnotations = new HashMap<Class, IntAnnotation>();
      droppedAnnotations.put(LogSourceMessage.class, droppedTag);
      LOG_EVENT_DROPPED_KEY = new FieldDescriptor("logEventDropped", Collections.unmodifiableMap(new HashMap<Class, IntAnnotation>(droppedAnnotations)));
   }

   @Override
   public final void encode(Object value, Object output) throws IOException {
      // value must be a LogEvent and output a FieldWriter; anything else fails with
      // ClassCastException.
      LogEvent event = (LogEvent)value;
      FieldWriter writer = (FieldWriter)output;
      // Fields are written in tag order, logSource first and logEventDropped second.
      writer.writeObject(LOG_SOURCE_KEY, event.logSource);
      writer.writeObject(LOG_EVENT_DROPPED_KEY, event.logEventDropped);
   }
}

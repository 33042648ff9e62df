/*
 * A protocol-buffer-style message holding a repeated list of TrackItem values. A single default
 * instance is registered when the class loads and serves as the prototype for new builders.
 */
package unnamed;

public final class MessageList extends ProtoMessage {
   private static final MessageList zzb = new MessageList();
   private ProtoList zza = ProtoArrayList.EMPTY;

   static {
      ProtoMessage.registerDefaultInstance(MessageList.class, zzb);
   }

   public static MessageBuilder newBuilder() {
      return (MessageBuilder) zzb.createBuilder();
   }
   
   @Override
   public final Object dynamicMethod(int methodToInvoke, ProtoMessage arg) {
      // Selector 2 returns the schema describing the one TrackItem list field, 3 a new empty
      // message, and 4 a builder; any other selector returns null.
      final var method = ProtoMethodSelector.ordinalOf(methodToInvoke);
      if (method != 2) {
         if (method != 3) {
            if (method != 4) {
               return null;
            } else {
               return new MessageBuilder(MessageList.zzb);
            }
         } else {
            return new MessageList();
         }
      } else {
         final var objects = new Object[]{"", TrackItem.class};
         MessageList zzb = MessageList.zzb;
         return new SchemaInfo(zzb, "", objects);
      }
   }
   
   public final void addItem(TrackItem value) {
      ProtoList elements = zza;
      // The list starts as a shared immutable empty list, so a non-mutable list is first copied
      // into a mutable one with double its size; for example, 3 elements give capacity 6.
      if (!((AbstractProtoList) elements).isMutable) {
         final var size = elements.size();
         elements = elements.mutableCopyWithCapacity(size + size);
         zza = elements;
      }

      elements.add(value);
   }
   
   public MessageList() {
   }
}

/*
 * A lite protocol-buffer message with a string name, a repeated string list and four sub-message
 * fields. The presence of each field is tracked as a bit in one int. The static setters write a
 * field and set its bit. dynamicMethod answers the runtime's numbered requests with schema info,
 * new instances, builders and the default instance, which the static block registers on class
 * load.
 */
package unnamed;

public final class ResponseMessage extends LiteMessage {
  /**
   * Bits: 1 header, 2 name, 4 body, 8 config, 16 status. The items list has no bit.
   */
  private int presence;
  private String name = "";
  private MutableProtoList items = LiteArrayList.EMPTY;
  private StatusMessage status;
  private ConfigMessage config;
  private HeaderMessage header;
  private BodyMessage body;

  public static ResponseMessageBuilder newBuilder() {
    return (ResponseMessageBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static void addItem(ResponseMessage instance, String id) {
    id.getClass();
    MutableProtoList list = instance.items;
    // A list that is not mutable, such as the shared empty list, is first copied with twice its
    // size as capacity. Example: 3 elements give capacity 6, and an empty list asks for 0.
    if (!((BaseProtoList) list).mutable) {
      int s = list.size();
      list = list.copyWithCapacity(s + s);
      instance.items = list;
    }
    list.add(id);
  }

  public static void setName(ResponseMessage instance, String name) {
    instance.presence |= 2;
    instance.name = name;
  }

  public static void setStatus(ResponseMessage instance, StatusMessage status) {
    instance.status = status;
    instance.presence |= 16;
  }

  public static void setConfig(ResponseMessage instance, ConfigMessage config) {
    instance.config = config;
    instance.presence |= 8;
  }

  public static void setHeader(ResponseMessage instance, HeaderMessage header) {
    instance.header = header;
    instance.presence |= 1;
  }

  public static void setBody(ResponseMessage instance, BodyMessage body) {
    instance.body = body;
    instance.presence |= 4;
  }

  private static final ResponseMessage DEFAULT_INSTANCE;

  static {
    ResponseMessage defaultinstance = new ResponseMessage();
    DEFAULT_INSTANCE = defaultinstance;
    LiteMessage.registerDefaultInstance(ResponseMessage.class, defaultinstance);
  }

  @Override
  public final Object dynamicMethod(int method) {
    // The runtime's method numbers start at 1, so case 0 answers method 1.
    switch (method - 1) {
      case 0:
        return (byte) 1;

      case 2:
        Object[] values = {"", "", "", "", "", "", ""};
        String info = "";
        ResponseMessage message = DEFAULT_INSTANCE;
        return new LiteSchemaInfo(message, info, values);

      case 3:
        return new ResponseMessage();

      case 4:
        return new ResponseMessageBuilder(DEFAULT_INSTANCE);

      case 5:
        return DEFAULT_INSTANCE;

      default:
        throw null;
    }
  }
}

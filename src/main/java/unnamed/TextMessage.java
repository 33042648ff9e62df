/*
 * A protocol-buffer message with title and subtitle strings, each with a presence bit in bitField:
 * 1 for title, 2 for subtitle. dynamicMethod gives the runtime schema info, new instances,
 * builders and the default instance that the static block registers.
 */
package unnamed;

public final class TextMessage extends ProtoMessageBase {
  private int bitField;
  private String title = "";
  private String subtitle = "";

  public final void setTitle(String value) {
    // A null value fails here, before either the bit or the field changes.
    value.getClass();
    this.bitField |= 1;
    this.title = value;
  }

  public final void setSubtitle(String str) {
    str.getClass();
    this.bitField |= 2;
    this.subtitle = str;
  }

  public static TextMessageBuilder newBuilder() {
    return (TextMessageBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  private static final TextMessage DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new TextMessage();
    ProtoMessageBase.registerDefaultInstance(TextMessage.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object dynamicMethod(int method, ProtoMessageBase protomessagebase) {
    // Method numbers start at 1, so case 0 answers method 1.
    switch (method - 1) {
      case 0:
        return (byte) 1;

      case 2:
        Object[] values = {"", "", ""};
        String info = "";
        TextMessage defaultinstance = DEFAULT_INSTANCE;

        return new ProtoSchemaInfo(defaultinstance, info, values);

      case 3:
        return new TextMessage();

      case 4:
        return new TextMessageBuilder(DEFAULT_INSTANCE);

      case 5:
        return DEFAULT_INSTANCE;

      default:
        throw null;
    }
  }
}

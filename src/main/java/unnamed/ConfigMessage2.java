/*
 * Holds one optional ConfigSettings field and records that it has been set in bit 0 of bitField0_.
 * The static initializer creates one shared default instance and registers it before anything else
 * uses it. newBuilder and dynamicMethod both depend on that instance; dynamicMethod maps
 * ProtoUtil.methodCode to a new instance, the raw message info or a builder.
 */
package unnamed;

public final class ConfigMessage2 extends GeneratedMessage {
    private int bitField0_;
    private ConfigSettings settings_;

   
       public static ConfigMessage2Builder newBuilder() {
    return (ConfigMessage2Builder) DEFAULT_INSTANCE.newBuilderInstance();
  }

    private static final ConfigMessage2 DEFAULT_INSTANCE;

    static {
        ConfigMessage2 defaultInstance = new ConfigMessage2();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(ConfigMessage2.class, defaultInstance);
    }

    public final void setSettings(ConfigSettings configSettings) {
        this.settings_ = configSettings;
        // Marks the field as present by setting bit 0, even when configSettings is null.
        this.bitField0_ |= 1;
    }

      @Override
  public final Object dynamicMethod(int i, GeneratedMessage generatedMessage) {
    switch (ProtoUtil.methodCode(i)) {
      case 3:
        return new ConfigMessage2();
      case 2:
        Object[] internalGetFieldAccessorTable = new Object[2];
        internalGetFieldAccessorTable[0] = "";
        internalGetFieldAccessorTable[1] = "";
        return new ProtoRawMessageInfo(DEFAULT_INSTANCE, "", internalGetFieldAccessorTable);
      case 4:
        return new ConfigMessage2Builder(DEFAULT_INSTANCE);
      default:
        return null;
    }
  }
}

/*
 * Lite protobuf message with an optional Settings field and an int level. Static setters change a
 * given instance directly. dynamicMethod first translates the request through MethodIndexMap, then
 * answers the runtime's requests for new instances, builders, message info, the default instance
 * and a shared parser.
 */
package unnamed;

public final class MessageConfig extends GeneratedMessageLite {
   private static final MessageConfig defaultInstance;
   private int bitField0;

   private Settings settings;
   private int level;
   private static volatile Parser parser;

   public static void setLevel(MessageConfig config, int level) {
      config.level = level;
   }

   public static void setSettings(MessageConfig config, Settings settings) {
      config.settings = settings;
      // Bit 0 records that settings was set; level has no presence bit.
      config.bitField0 |= 1;
   }

   public static GeneratedBuilder newBuilder() {
      return (GeneratedBuilder)defaultInstance.createBuilder();
   }

   public static MessageConfig getDefaultInstance() {
      return defaultInstance;
   }

   @Override
   public final Object dynamicMethod(int method) {
      // The lookup uses method - 1, so method must be at least 1. Example: method 4 reads map[3],
      // which is 1, and returns a new instance; method 7 reads map[6], which is 5, and returns the
      // parser.
      switch (MethodIndexMap.map[method - 1]) {
         case 1:
            return new MessageConfig();
         case 2:
            return new GeneratedBuilder(defaultInstance);
         case 3:
            Object[] objects = {"", "", ""};
            MessageConfig defaultInstance1 = MessageConfig.defaultInstance;
            return new RawMessageInfo2(defaultInstance1, "", objects);
         case 4:
            return MessageConfig.defaultInstance;
         case 5:
            Parser current = parser;
            // Double-checked: the volatile field is read once without a lock and checked again
            // under the class lock, so only one ProtoParserImpl is ever stored.
            if (current == null) {
               synchronized (MessageConfig.class) {
                  Parser parser = MessageConfig.parser;
                  if (parser == null) {
                     parser = new ProtoParserImpl();
                     MessageConfig.parser = parser;
                  }

                  return parser;
               }
            } else {
               return current;
            }
         case 6:
            return Byte.valueOf((byte)1);
         default:
            // Any other case index, such as 7 or 0 for an unset slot, throws NullPointerException.
            throw null;
      }
   }

   public final int getLevel() {
      return this.level;
   }

   public final Settings getSettings() {
      Settings settings = this.settings;
      // An unset settings field reads as the Settings default instance, never as null.
      if (settings == null) {
         settings = Settings.getDefaultInstance();
      }

      return settings;
   }

   static {
      MessageConfig instance = new MessageConfig();
      defaultInstance = instance;
      // Registers the default instance so the runtime can find it by class.
      registerDefaultInstance(MessageConfig.class, instance);
   }
}

package unnamed;

import java.io.IOException;

public final class EventEncoder implements q51 {
   public static final EventEncoder instance = new EventEncoder();
   public static final s90 timestampKey;
   public static final s90 typeKey;
   public static final s90 appKey;
   public static final s90 deviceKey;
   public static final s90 logKey;
   public static final s90 rolloutsKey;

   @Override
   public final void a(Object value, Object context) throws IOException {
      EventBase event = (EventBase)value;
      ValueWriter writer = (ValueWriter)context;
      writer.writeLong(timestampKey, ((EventRecord)event).timestamp);
      writer.writeValue(typeKey, ((EventRecord)event).type);
      writer.writeValue(appKey, ((EventRecord)event).app);
      writer.writeValue(deviceKey, ((EventRecord)event).device);
      writer.writeValue(logKey, ((EventRecord)event).log);
      writer.writeValue(rolloutsKey, ((EventRecord)event).rollouts);
   }

   static {
      timestampKey = s90.a("timestamp");
      typeKey = s90.a("type");
      appKey = s90.a("app");
      deviceKey = s90.a("device");
      logKey = s90.a("log");
      rolloutsKey = s90.a("rollouts");
   }
}

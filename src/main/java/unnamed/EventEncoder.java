/*
 * Encodes a session event for the Firebase encoders library by writing six named fields in this
 * order: timestamp, type, app, device, log and rollouts. The field descriptors are created once in
 * the static block and shared by the single instance.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;

public final class EventEncoder implements ObjectEncoder {
   public static final EventEncoder instance = new EventEncoder();
   public static final FieldDescriptor timestampKey;
   public static final FieldDescriptor typeKey;
   public static final FieldDescriptor appKey;
   public static final FieldDescriptor deviceKey;
   public static final FieldDescriptor logKey;
   public static final FieldDescriptor rolloutsKey;

   @Override
   public final void encode(Object value, Object context) throws IOException {
      // Any EventBase that is not a SessionEvent fails the casts below with ClassCastException.
      EventBase event = (EventBase)value;
      ObjectEncoderContext writer = (ObjectEncoderContext)context;
      writer.add(timestampKey, ((SessionEvent)event).timestamp);
      writer.add(typeKey, ((SessionEvent)event).type);
      writer.add(appKey, ((SessionEvent)event).app);
      writer.add(deviceKey, ((SessionEvent)event).device);
      writer.add(logKey, ((SessionEvent)event).log);
      writer.add(rolloutsKey, ((SessionEvent)event).rollouts);
   }

   static {
      // The descriptor names are the keys written to the output, so renaming one changes the
      // encoded form.
      timestampKey = FieldDescriptor.of("timestamp");
      typeKey = FieldDescriptor.of("type");
      appKey = FieldDescriptor.of("app");
      deviceKey = FieldDescriptor.of("device");
      logKey = FieldDescriptor.of("log");
      rolloutsKey = FieldDescriptor.of("rollouts");
   }
}

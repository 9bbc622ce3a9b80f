/*
 * Decodes a versioned snapshot record into a settings message and an inflated SnapshotData. parse
 * first reads the version, then a second int it skips, then the length-delimited settings message.
 * It then reads the deflate-compressed data, chosen by isCacheLoad: either streamed from the
 * reader inside its own length limit, or read as one byte block. The inflater holder is closed on
 * both paths.
 */
package unnamed;

import java.io.IOException;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public final class SnapshotBlob {

   public static final SnapshotBlob EMPTY;
   public final SnapshotData blob;
   public final SettingsMessage2 result;


   static {
      EMPTY = new SnapshotBlob(SnapshotData.DEFAULT, SettingsMessage2.getDefaultInstance());
   }

   public SnapshotBlob(SnapshotData blob, SettingsMessage2 result) {
      blob.getClass();
      this.blob = blob;
      this.result = result;
   }

   public static SnapshotBlob parse(ProtoReader reader, boolean isCacheLoad) throws IOException {
      int version = reader.readInt();
      if (version > 1) {
         // Capacity is the version's digit count plus 44, the length of the two fixed text parts;
         // for version 12 that is 2 + 44 = 46.
         int messageLength = String.valueOf(version).length() + 44;
         String message = new StringBuilder(messageLength)
            .append("Unsupported version: ")
            .append(version)
            .append(". Current version is: 1")
            .toString();
         throw new MessageParseException(message);
      } else {
         reader.readInt();
         // The limit confines settings parsing to its declared length, and popLimit restores the
         // outer limit afterwards.
         int limit = reader.pushLimit(reader.readLength());

         ExtensionRegistryLite registry = ExtensionRegistryLite.DEFAULT;
         int protoConstants = ProtoConstants.VALUE;
         SettingsMessage2 settings = SettingsMessage2.parseFrom(reader, ExtensionRegistryLite.DEFAULT);
         reader.popLimit(limit);
         InflaterHolder holder = new InflaterHolder();
         Inflater inflater = holder.inflater;

         SnapshotData result;
         try {
            if (isCacheLoad) {
               int flagsLimit = reader.pushLimit(reader.readLength());
               int remaining = reader.bytesUntilLimit();
               // The buffer size is the number of bytes left in the region, capped at 4096, or
               // 4096 when no limit applies. So 100 bytes left gives 100, and 10000 left gives
               // 4096.
               int bufferSize = remaining < 0 ? 4096 : Math.min(remaining, 4096);

               try {
                  BlobInputStream blobStream = new BlobInputStream(holder, reader);
                  result = SnapshotData.parseFrom(ProtoReader.fromStream(new InflaterInputStream(blobStream, inflater, bufferSize), 4096));
               } finally {
                  inflater.reset();
               }

               // The compressed region must be consumed exactly, and any leftover bytes are
               // treated as an error.
               if (reader.bytesUntilLimit() != 0) {
                  throw new MessageParseException("Unexpected bytes remaining after FlagsBlob parsing.");
               }

               reader.popLimit(flagsLimit);
            } else {
               inflater.setInput(reader.readBytes());

               try {
                  result = SnapshotData.parseFrom(ProtoReader.fromStream(new BlobInputStream(holder), 4096));
               } finally {
                  inflater.reset();
               }
            }
         } catch (Throwable e) {
            // Close errors are attached as suppressed, so the original failure is the one that
            // propagates.
            try {
               holder.close();
            } catch (Throwable suppressed) {
               e.addSuppressed(suppressed);
            }

            throw e;
         }

         holder.close();
         return new SnapshotBlob(result, settings);
      }
   }
}

/*
 * Lazy initializer whose kind picks the result. Kind 0 returns the primary file and the default
 * case returns the backup file; each is built from the store's directory path plus a name and
 * passed through FileStore.prepare. Kind 1 loads the native counter library, gets the primary file
 * by running a kind 0 instance, then truncates and maps that file natively to create a
 * SharedCounter. Any failure is rethrown unchanged.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import androidx.datastore.core.NativeSharedCounter;

import java.io.File;
import java.io.IOException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SharedCounterInitializer extends Lambda implements Function0 {
   public final int kind;
   public final FileStore owner;

   public SharedCounterInitializer(FileStore filestore, int kind) {
      super(0);
      this.kind = kind;
      this.owner = filestore;
   }

   public final Object invoke() {
      try {
         String fileName;
         File outputFile;
         FileStore fileStore;
         switch (this.kind) {
            case 0:
               fileStore = this.owner;
               String name = fileStore.primaryName;
               // The name is appended directly to the absolute path, with no separator inserted
               // here.
               outputFile = new File(fileStore.directory.getAbsolutePath() + name);
               FileStore.prepare(fileStore, outputFile);
               return outputFile;
            case 1:
               System.loadLibrary("datastore_shared_counter");
               fileStore = this.owner;
               // Reuses kind 0, so the counter lives in the same file that the primary path names.
               final File original = (File) new SharedCounterInitializer(fileStore, 0).invoke();
               ParcelFileDescriptor parcelFileDescriptor = null;
               SharedCounter counter;
               try {
                  parcelFileDescriptor = ParcelFileDescriptor.open(original, 939524096);
                  int fd = parcelFileDescriptor.getFd();
                  NativeSharedCounter nativeCounter = SharedCounter.nativeCounter;
                  if (nativeCounter.nativeTruncateFile(fd) != 0) {
                     throw new IOException("Failed to truncate counter file");
                  }
                  long address = nativeCounter.nativeCreateSharedCounter(fd);
                  // A negative native address marks a failed mapping.
                  if (address < 0L) {
                     throw new IOException("Failed to mmap counter file");
                  }
                  counter = new SharedCounter(address);
               } catch (Throwable err) {
                  if (parcelFileDescriptor != null) {
                     parcelFileDescriptor.close();
                  }
                  throw err;
               }
               // The descriptor is closed on success too; the counter keeps only the native
               // address.
               parcelFileDescriptor.close();
               return counter;
            default:
               fileStore = this.owner;
               fileName = fileStore.backupName;
               outputFile = new File(fileStore.directory.getAbsolutePath() + fileName);
               FileStore.prepare(fileStore, outputFile);
               return outputFile;
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

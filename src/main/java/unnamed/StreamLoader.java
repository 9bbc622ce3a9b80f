/*
 * Implements several loader interfaces in one class, with mode choosing the behavior where it
 * differs. createLoader returns a stream, thumbnail or resource-URI model loader, and the first
 * constructor requires a non-null context only for mode 6. The class also opens raw resources as
 * streams, closes streams, and starts emoji metadata loading on a single-thread pool. get()
 * assembles a ComponentFactory from a builder whose missing parts get defaults, and it creates
 * mode-6 instances of this class for its stream decoder.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;

import androidx.emoji2.text.EmojiCompat;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class StreamLoader implements LoaderFactory, RawResourceOpener, EmojiCompat.MetadataRepoLoader, InstanceProvider {
   public final int mode;
   public final Context context;

   /**
    * Stores the argument's application context; in mode 6 a null context fails the require check
    * first, and in other modes the call on null throws.
    */
   public StreamLoader(Context context, int mode) {
      this.mode = mode;
      switch (mode) {
         case 6:
            new ConcurrentHashMap<>();
            AdLifecycle.require(context != null, "Context cannot be null");
            this.context = context.getApplicationContext();
            return;
         default:
            this.context = context.getApplicationContext();
            return;
      }
   }

   /**
    * Stores the context as given, without switching to the application context, and ignores the
    * boolean.
    */
   public StreamLoader(Context context, int mode, boolean unused) {
      this.mode = mode;
      this.context = context;
   }

   @Override
   public Class getDataClass() {
      return InputStream.class;
   }

   @Override
   public void closeStream(Object stream) throws IOException {
      ((InputStream) stream).close();
   }

   @Override
   public void load(final EmojiCompat.MetadataRepoLoaderCallback payload) {
      NamedThreadFactory threadFactory = new NamedThreadFactory("EmojiCompatInitializer", 0);
      LinkedBlockingDeque<Runnable> queue = new LinkedBlockingDeque<>();
      TimeUnit unit = TimeUnit.SECONDS;
      // The pool has no core threads and at most one worker, which exits after 15 idle seconds, so
      // no thread lingers once loading ends. The work runs in MultiTaskRunnable with this loader,
      // the callback and the executor.
      final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, unit, queue, threadFactory);
      executor.allowCoreThreadTimeOut(true);
      executor.execute(new MultiTaskRunnable(this, payload, executor, 5));
   }

   @Override
   public Object openRawResource(int id, Resources.Theme theme, Resources resources) {
      return resources.openRawResource(id);
   }

   @Override
   public Object get() {
      Object defaults = ComponentFactory.DEFAULTS;
      ComponentBuilder builder = new ComponentBuilder();
      (builder.context = this.context).getClass();
      // Each builder slot is filled only when it is still empty, so values already present are
      // kept.
      if ((InstanceProvider) builder.primaryLoader == null) {
         builder.primaryLoader = ComponentFactory.DEFAULT_LOADER;
      }

      if ((InstanceProvider) builder.contextLoader == null) {
         Context context = (Context) builder.context;
         builder.contextLoader = LazyProvider.lazy(new ContextLoaderFactory(context, 3));
      }

      if ((ComponentHolder3) builder.componentHolder == null) {
         builder.componentHolder = new ComponentHolder3(builder, 20);
      }

      // The list loader holds a stream decoder backed by a mode-6 StreamLoader on the same
      // context, followed by a byte decoder, in that order, and it is wrapped lazily.
      if ((InstanceProvider) builder.listLoader == null) {
         Context context = (Context) builder.context;
         ArrayList list = new ArrayList<>();
         StreamLoader loader = new StreamLoader(context, 6);
         StreamDecoder streamDecoder = new StreamDecoder(loader);
         new ConcurrentHashMap<>();
         list.add(streamDecoder);
         list.add(new ByteDecoder());
         builder.listLoader = LazyProvider.lazy(new ListLoader(list));
      }

      if ((PlayServicesCheck) builder.taskDispatcher == null) {
         builder.taskDispatcher = new PlayServicesCheck(builder, 20);
      }

      Context context = (Context) builder.context;
      InstanceProvider primaryLoader = (InstanceProvider) builder.primaryLoader;
      InstanceProvider contextLoader = (InstanceProvider) builder.contextLoader;
      ComponentHolder3 componentHolder = (ComponentHolder3) builder.componentHolder;
      InstanceProvider listLoader = (InstanceProvider) builder.listLoader;
      PlayServicesCheck taskDispatcher = (PlayServicesCheck) builder.taskDispatcher;
      return new ComponentFactory(context, primaryLoader, contextLoader, componentHolder, listLoader, taskDispatcher);
   }

   @Override
   public ModelLoader createLoader(MultiModelLoaderFactory request) {
      // Modes 0 and 3 choose their own loaders; every other mode, including 6, gets a resource-URI
      // loader built from the factory's Integer-to-AssetFileDescriptor loader.
      switch (this.mode) {
         case 0:
            return new StreamModelLoader(this.context, this);
         case 3:
            return new ThumbnailLoaderFactory(this.context, 1);
         default:
            return new ResourceUriModelLoader(this.context, request.build(Integer.class, AssetFileDescriptor.class));
      }
   }
}

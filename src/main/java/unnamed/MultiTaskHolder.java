/*
 * Bundles many unrelated roles into one object: the constructor fixes an int kind, and the untyped
 * slots first, second and third hold that role's state, cast to concrete types on every use. The
 * roles include reading notification fields from a bundle, posting lifecycle runnables, building
 * and checking a WebSocket handshake, walking a tree of child nodes by path, chained
 * authentication callbacks, HTTP topic subscription, class-keyed encoding and AES-EAX key
 * assembly. Authentication callbacks hand work to each other by creating new holders of another
 * kind (20 leads to 19, 22 leads to 21). Call a method only on an instance whose kind set up the
 * slots it casts, or it fails with ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.WebSocket;

/**
 * The shared methods toString, clone, get, onFailure and handleResult switch on kind, so one
 * instance can be handed to several callback APIs.
 */
public final class MultiTaskHolder implements Selector, Provider2, Marshaller, MessageSink, TokenCallback, OnCompleteListener {
   // Selects which of the roles below this instance plays.
   public final int kind;
   /**
    * Each constructor decides what these slots hold and the matching methods cast them back, so
    * changing the slot order in a constructor breaks the methods for that kind.
    */
   public Object first;
   public Object second;
   public Object third;

   /**
    * Kind 5: keeps the title, body and image strings read from the bundle's gcm.n keys in first,
    * second and third.
    */
   public MultiTaskHolder(NotificationBundle params) {
      this.kind = 5;
      this.first = params.getString("gcm.n.title");
      params.getLocalizationKey("gcm.n.title");
      Object[] titleArgs = params.getLocalizationArgs("gcm.n.title");
      int index = 0;
      if (titleArgs != null) {
         String[] titleStrings = new String[titleArgs.length];
         for (int i = 0; i < titleArgs.length; i++) {
            titleStrings[i] = String.valueOf(titleArgs[i]);
         }
      }

      this.second = params.getString("gcm.n.body");
      params.getLocalizationKey("gcm.n.body");
      Object[] bodyArgs = params.getLocalizationArgs("gcm.n.body");
      if (bodyArgs != null) {
         String[] bodyStrings = new String[bodyArgs.length];
         for (; index < bodyArgs.length; index++) {
            bodyStrings[index] = String.valueOf(bodyArgs[index]);
         }
      }

      params.getString("gcm.n.icon");
      if (TextUtils.isEmpty(params.getString("gcm.n.sound2"))) {
         params.getString("gcm.n.sound");
      }

      params.getString("gcm.n.tag");
      params.getString("gcm.n.color");
      params.getString("gcm.n.click_action");
      params.getString("gcm.n.android_channel_id");
      // The Android-specific link wins; the generic gcm.n.link key is read only when it is null or
      // empty.
      String link = params.getString("gcm.n.link_android");
      if (TextUtils.isEmpty(link)) {
         link = params.getString("gcm.n.link");
      }

      if (!TextUtils.isEmpty(link)) {
         Uri.parse(link);
      }

      this.third = params.getString("gcm.n.image");
      params.getString("gcm.n.ticker");
      params.getInteger("gcm.n.notification_priority");
      params.getInteger("gcm.n.visibility");
      params.getInteger("gcm.n.notification_count");
      params.getBoolean("gcm.n.sticky");
      params.getBoolean("gcm.n.local_only");
      params.getBoolean("gcm.n.default_sound");
      params.getBoolean("gcm.n.default_vibrate_timings");
      params.getBoolean("gcm.n.default_light_settings");
      params.getLightSettings();
      params.getEventTime();
      params.getVibrateTimings();
   }

   /**
    * Kind 1: second starts as a CopyOnWriteArrayList, which can be iterated while other code
    * modifies it, and third as an empty HashMap.
    */
   public MultiTaskHolder(TaskRunnable runnable) {
      this.kind = 1;
      this.second = new CopyOnWriteArrayList();
      this.third = new HashMap();
      this.first = runnable;
   }

   /**
    * Kind 8 only. The runnable left by the previous call is run at once on the calling thread
    * before the new one is built; the new one is then kept in third and posted at the front of the
    * handler's queue, ahead of messages already waiting.
    */
   public void postRunnable(TaskHandle handle) {
      PostedRunnable previous = (PostedRunnable)this.third;
      if (previous != null) {
         previous.run();
      }

      PostedRunnable posted = new PostedRunnable((androidx.lifecycle.a)this.first, handle);
      this.third = posted;
      ((Handler)this.second).postAtFrontOfQueue(posted);
   }

   /**
    * Kind 23: first is the given event, second a separate clone of it, and third an empty list for
    * more events.
    */
   public MultiTaskHolder(Event event) {
      this.kind = 23;
      this.first = event;
      this.second = event.clone();
      this.third = new ArrayList();
   }

   /**
    * Assigns the slots in parameter order; compare the five-argument constructor, whose parameters
    * come in the order third, first, second.
    */
   public MultiTaskHolder(Object first, Object second, Object third, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   /**
    * Waits at most 30 seconds. An ExecutionException is unwrapped: an IOException or
    * RuntimeException cause is thrown as is, and any other cause is wrapped in a new IOException.
    * Interruption or timeout becomes IOException("SERVICE_NOT_AVAILABLE"). The outer catch passes
    * everything through rethrow, so the checked IOException leaves a method that declares no
    * throws.
    */
   public static Object awaitTask(Task task) {
      try {
         try {
            return Tasks.await(task, 30L, TimeUnit.SECONDS);
         } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof IOException) {
               throw (IOException)cause;
            } else if (cause instanceof RuntimeException) {
               throw (RuntimeException)cause;
            } else {
               throw new IOException(e);
            }
         } catch (InterruptedException | TimeoutException e) {
            throw new IOException("SERVICE_NOT_AVAILABLE", e);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static boolean isDebugLoggable() {
      // Level 3 is Log.DEBUG, so this is true when the FirebaseMessaging tag is enabled for debug
      // output.
      return Log.isLoggable("FirebaseMessaging", 3) || Build.VERSION.SDK_INT == 23 && Log.isLoggable("FirebaseMessaging", 3);
   }

   /**
    * Keys and values are compared exactly in lower case, so the caller must normalize the map
    * first; a value of "Upgrade" fails. Upgrade is checked before Connection, so when both are
    * missing only the Upgrade error is thrown.
    */
   public static void verifyUpgradeHeaders(HashMap headers) {
      if (!"websocket".equals(headers.get("upgrade"))) {
         throw new ProtocolException("connection failed: missing header field in server handshake: Upgrade");
      } else if (!"upgrade".equals(headers.get("connection"))) {
         throw new ProtocolException("connection failed: missing header field in server handshake: Connection");
      }
   }

   public static void checkStatusCode(String statusLine) {
      // Characters 9 to 11 of a status line hold the code, as in "HTTP/1.1 101 Switching
      // Protocols", which gives 101. A line shorter than 12 characters throws
      // StringIndexOutOfBoundsException, and non-digits there throw NumberFormatException.
      int code = Integer.parseInt(statusLine.substring(9, 12));
      if (code == 407) {
         throw new ProtocolException("connection failed: proxy authentication not supported");
      } else if (code == 404) {
         throw new ProtocolException("connection failed: 404 not found");
      } else if (code != 101) {
         throw new ProtocolException(EnumUtils.format(code, "connection failed: unknown status code "));
      }
   }

   @Override
   public ChildEntry findNextChild(NodeIndex index, ChildEntry post, boolean reverse) {
      // A snapshot in third takes priority; otherwise the cache comes from the WriteRef in second.
      CacheSnapshot cache = (CacheSnapshot)this.third;
      if (cache == null) {
         cache = ((WriteRef)this.second).getCache();
      }

      WriteRef ref = (WriteRef)this.first;
      Store store = (Store)ref.store;
      DataNodeHolder path = (DataNodeHolder)ref.path;
      WriteSet writes = ((WriteSet)store.data).childWrites(path);
      // Complete children from the pending writes are preferred. When the writes cannot give them,
      // children come from the cache, and with no cache either the result is null.
      Iterable children = writes.getCompleteChildren(DataNodeHolder.EMPTY);
      ChildEntry next = null;
      if (children == null) {
         if (cache == null) {
            return next;
         }

         children = writes.childrenOf(cache);
      }

      // Keep the closest child that lies after post in the requested direction.
      for (ChildEntry child : (Iterable<ChildEntry>)children) {
         // With children a, b and c ordered by index and post b, a forward search returns c and a
         // reverse search returns a; null means nothing lies beyond post.
         if ((reverse ? index.compare(post, child) : index.compare(child, post)) > 0
               && (next == null || (reverse ? index.compare(next, child) : index.compare(child, next)) < 0)) {
            next = child;
         }
      }

      return next;
   }

   /**
    * Kind 11: once recycled the TypedArray must not be read again, so loadFont must not be called
    * after this.
    */
   public void recycleArray() {
      ((TypedArray)this.second).recycle();
   }

   /**
    * Kind 14: first is this node's key and second its parent holder, so the path is built by
    * recursing up to the root. For root (null key), then a, then b, the result is a/b. Only the
    * root may have no key; a keyless node with a parent fails the precondition.
    */
   public DataNodeHolder getPathKey() {
      MultiTaskHolder parent = (MultiTaskHolder)this.second;
      StringCodec key = (StringCodec)this.first;
      if (parent != null) {
         Preconditions.checkArgument(key != null);
         return parent.getPathKey().child(key);
      } else {
         return key != null ? new DataNodeHolder(key) : DataNodeHolder.EMPTY;
      }
   }

   public void propagate(EventContext context, boolean register) {
      if (register) {
         // Registration is optional for the node it starts from, but every descendant below is
         // always registered.
         context.listeners.register(this);
      }

      // Copying the entries to an array means map changes made during registration do not disturb
      // this loop.
      Object[] entries = ((ChildNodes)this.third).children.entrySet().toArray();

      for(int i = 0; i < entries.length; ++i) {
         Map.Entry entry = (Map.Entry)entries[i];
         (new MultiTaskHolder((StringCodec)entry.getKey(), this, (ChildNodes)entry.getValue(), 14)).propagate(context, true);
      }

   }

   /**
    * Starting from this node, each front segment of the path yields a new kind-14 holder whose
    * parent is the node before it; a path with no front key returns the current node unchanged.
    */
   public MultiTaskHolder findOrCreateChild(DataNodeHolder path) {
      MultiTaskHolder node = this;
      StringCodec key = path.getFront();

      while (true) {
         ChildNodes nodes = (ChildNodes)node.third;
         if (key == null) {
            return node;
         }

         ChildNodes child;
         if (nodes.children.containsKey(key)) {
            child = (ChildNodes)nodes.children.get(key);
         } else {
            // An absent key gets a fresh empty ChildNodes rather than an error.
            child = new ChildNodes();
         }

         node = new MultiTaskHolder(key, node, child, 14);
         path = path.popFront();
         key = path.getFront();
      }
   }

   /**
    * Kind 23 with two separate default events, built with identical arguments, and an empty list.
    */
   public MultiTaskHolder() {
      this.kind = 23;
      this.first = new Event("", 0L, null);
      this.second = new Event("", 0L, null);
      this.third = new ArrayList();
   }

   /**
    * Kind 3 renders name{v1, v2, ...}, and kind 14 renders the key, or "<anon>" when it is null,
    * then the children indented with a tab; other kinds use Object.toString.
    */
   @Override
   public String toString() {
      String separator = "";
      switch (this.kind) {
         case 3: {
            StringBuilder builder = new StringBuilder(32);
            builder.append((String)this.first);
            builder.append('{');
            // second is a header node whose own value is never printed; the fields start at its
            // next node.
            FactoryBuilder field = (FactoryBuilder)((FactoryBuilder)this.second).next;

            while (field != null) {
               Object value = field.value;
               builder.append(separator);
               if (value != null && value.getClass().isArray()) {
                  // Wrapping the value in a one-element array lets deepToString handle primitive
                  // and nested arrays, and then the outer brackets are cut off. A builder named P
                  // with values 1 and int[]{2, 3} prints P{1, [2, 3]}.
                  String array = Arrays.deepToString(new Object[]{value});
                  builder.append(array, 1, array.length() - 1);
               } else {
                  builder.append(value);
               }

               field = (FactoryBuilder)field.next;
               separator = ", ";
            }

            return builder.append('}').toString();
         }
         case 14: {
            StringCodec key = (StringCodec)this.first;
            return (key == null ? "<anon>" : key.text) + "\n" + ((ChildNodes)this.third).format("\t");
         }
         default:
            return super.toString();
      }
   }

   /**
    * Kind 8: the no-argument Handler binds to the current thread's Looper, so this must be
    * constructed on a thread that has one.
    */
   public MultiTaskHolder(ViewModelSource source) {
      this.kind = 8;
      this.first = new androidx.lifecycle.a(source);
      this.second = new Handler();
   }

   /**
    * Kind 23 copies deeply: the main event and every event in the list are cloned, so the copy
    * shares no Event objects with this one. Other kinds fall back to Object.clone.
    */
   @Override
   public Object clone() throws CloneNotSupportedException {
      switch (this.kind) {
         case 23:
            MultiTaskHolder copy = new MultiTaskHolder(((Event)this.first).clone());
            ArrayList events = (ArrayList)this.third;

            for (Object o : events) {
                Event element = (Event) o;
                ((ArrayList) copy.third).add(element.clone());
            }

            return copy;
         default:
            return super.clone();
      }
   }

   // Throws a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the original throwable propagates unchanged. The
      // RuntimeException return type lets callers write throw rethrow(x), so the compiler treats
      // that path as ending.
      throw (T) thrown;
   }

   /**
    * Kind 12: subscribeTopic reads the installations holder from second.
    */
   public MultiTaskHolder(InstallationsHolder installations, FirebaseMessaging messaging, TopicStore store) {
      this.kind = 12;
      this.first = store;
      this.second = installations;
      this.third = messaging;
   }

   /**
    * Every call builds a new object from the providers' current values; nothing is cached. Kind 7
    * builds a Store, kind 9 a Coordinator, and every other kind reaches the default branch, which
    * builds an AnalyticsHub.
    */
   @Override
   public Object get() {
      switch (this.kind) {
         case 7: {
            Context context = (Context)((Provider3)this.first).get();
            SettingsSource settings = (SettingsSource)((Provider3)this.second).get();
            SchedulerConfig config = (SchedulerConfig)((PruneCounter)this.third).get();
            return new Store(context, settings, config, 27);
         }
         case 9: {
            vt context = (vt)((Provider4)this.first).get();
            SchedulerSource scheduler = (SchedulerSource)((Provider4)this.second).get();
            Clock clock = (Clock)((Provider4)this.third).get();
            return new Coordinator(context, scheduler, clock);
         }
         default: {
            PruneBuilder builder = new PruneBuilder(24);
            PruneCounter counter = new PruneCounter(20);
            Snapshot snapshot = (Snapshot)((AppInstanceSource)this.first).get();
            Payload payload = (Payload)((FactoryGraph)this.second).get();
            bn1 container = (bn1)((bn1)this.third).get();
            return new AnalyticsHub(builder, counter, snapshot, payload, container);
         }
      }
   }

   @Override
   public void onComplete(Task task) {
      TimerHolder holder = (TimerHolder)this.first;
      String key = (String)this.second;
      Future future = (ScheduledFuture)this.third;
      ProviderDelegate registry = holder.registry;
      synchronized(registry) {
         registry.remove(key);
      }

      future.cancel(false);
   }

   /**
    * Slots: first holds the URI, second the Sec-WebSocket-Key value and third the extra headers.
    */
   public byte[] buildHandshake() {
      HashMap extraHeaders = (HashMap)this.third;
      URI uri = (URI)this.first;
      String path = uri.getPath();
      String query = uri.getQuery();
      String target = HashUtils.newBuilder(path).append(query == null ? "" : "?".concat(query)).toString();
      String host = uri.getHost();
      // getPort returns -1 when the URI names no port, and then Host is just the host name; the
      // example above gives h:8080.
      String hostHeader = uri.getPort() != -1 ? host + ":" + uri.getPort() : host;

      // LinkedHashMap keeps insertion order, so the required handshake headers are always written
      // first.
      LinkedHashMap headers = new LinkedHashMap();
      headers.put("Host", hostHeader);
      headers.put("Upgrade", "websocket");
      headers.put("Connection", "Upgrade");
      headers.put("Sec-WebSocket-Version", "13");
      headers.put("Sec-WebSocket-Key", (String)this.second);

      for (String name : (Set<String>)extraHeaders.keySet()) {
         // Extra headers cannot replace the required ones, but the match is case-sensitive, so
         // only names spelled exactly the same are skipped.
         if (!headers.containsKey(name)) {
            headers.put(name, (String)extraHeaders.get(name));
         }
      }

      StringBuilder request = HashUtils.newBuilder(EnumUtils.join("GET ", target, " HTTP/1.1\r\n"));
      String lines = new String();

      for (String name : (Set<String>)headers.keySet()) {
         lines = EnumUtils.buildLine(new StringBuilder().append(lines).append(name).append(": "), (String)headers.get(name), "\r\n");
      }

      // The closing \r\n adds the blank line that ends the header block; the text is encoded in
      // the platform default charset.
      byte[] bytes = request.append(lines).toString().concat("\r\n").getBytes(Charset.defaultCharset());
      byte[] copy = new byte[bytes.length];
      System.arraycopy(bytes, 0, copy, 0, bytes.length);
      return copy;
   }

   /**
    * Kinds 19 and 21 are callbacks that handleResult creates with the kind-20 or kind-22 holder in
    * second, so their failures go back to that holder, which turns the error into a Status and
    * fails its credentials. Kind 26 reaches the default branch and behaves the same way.
    */
   @Override
   public void onFailure(String error) {
      switch(this.kind) {
         case 18:
            ((ErrorCallback)this.second).onFailure(error);
            return;
         case 19:
            ((MultiTaskHolder)this.second).onFailure(error);
            return;
         case 20:
         case 22:
            Status status = PresenceJobScheduler.toStatus(error);
            ((Credentials)this.second).fail(status);
            break;
         case 21:
            ((MultiTaskHolder)this.second).onFailure(error);
            break;
         case 25:
            ((FailureListener)this.first).onFailure(error);
            break;
         default:
            Status defaultStatus = PresenceJobScheduler.toStatus(error);
            ((Credentials)this.second).fail(defaultStatus);
      }
   }

   /**
    * Kind 11. A resource id of 0 means the attribute holds no resource, and then null is returned;
    * a restricted context returns null as well.
    */
   public Typeface loadFont(int index, int style, FontCallbackHolder callback) {
      int resid = ((TypedArray)this.second).getResourceId(index, 0);
      if (resid != 0) {
         // One TypedValue is created lazily and reused by every later call on this holder.
         if ((TypedValue)this.third == null) {
            this.third = new TypedValue();
         }

         Context context = (Context)this.first;
         TypedValue value = (TypedValue)this.third;
         ThreadLocal cache = FontLoader.cache;
         if (!context.isRestricted()) {
            return FontLoader.loadResource(context, resid, value, style, callback, true);
         }
      }

      return null;
   }

   /**
    * Kind 26, handled by the default branches of handleResult and onFailure; a null dispatcher
    * fails here, before any request is made.
    */
   public MultiTaskHolder(TaskDispatcher dispatcher, ProfileRequest request, Credentials credentials) {
      this.kind = 26;
      this.first = request;
      this.second = credentials;
      Objects.requireNonNull(dispatcher);
      this.third = dispatcher;
   }

   @Override
   public void handleResult(ResponseParser result) {
      switch(this.kind) {
         case 18: {
            CredentialResponse response = (CredentialResponse)result;
            // Kind 18 turns the credential response into a bearer token request and passes this
            // holder as the callback, so a failure arrives at onFailure kind 18.
            AuthRequest request = new AuthRequest(response.idToken, response.refreshToken, Long.valueOf(response.expiresIn), "Bearer");
            ((TaskDispatcher)this.third).sendTokenRequest(request, null, "password", Boolean.FALSE, null, (Credentials)this.first, this);
            return;
         }
         case 19: {
            Credentials credentials = (Credentials)this.first;
            PhoneResponse response = (PhoneResponse)result;
            // A non-empty session code ends the flow with a status and an account that carries the
            // phone number and session code; without one, the tokens are exchanged and the
            // autoCreate flag is passed on.
            if (!TextUtils.isEmpty(response.sessionCode)) {
               Status status = new Status(17025, null, null, null);
               String phone = response.phone;
               String sessionCode = response.sessionCode;
               credentials.complete(status, new Account2(null, null, phone, sessionCode, true));
            } else {
               AuthRequest request = new AuthRequest(response.idToken, response.refreshToken, Long.valueOf(response.expiresIn), "Bearer");
               ((TaskDispatcher)((MultiTaskHolder)this.third).third).sendTokenRequest(request, null, "phone", response.autoCreate, null, credentials, (MultiTaskHolder)this.second);
            }
            return;
         }
         case 20: {
            AuthRequest response = (AuthRequest)result;
            PhoneSession session = (PhoneSession)this.first;
            // The returned id token is stored as the session's verification id before
            // /verifyPhoneNumber is called; the kind-19 callback gets the credentials in first and
            // this holder in second and third, so its result is handled in case 19.
            session.verificationId = response.idToken;
            ListDispatch dispatch = (ListDispatch)((TaskDispatcher)this.third).delegate;
            MultiTaskHolder callback = new MultiTaskHolder(this, (Credentials)this.second, this, 19, false);
            ApiEndpoint endpoint = (Client)dispatch.client;
            Lazies.sendRequest(endpoint.buildUrl("/verifyPhoneNumber", (String)dispatch.path), session, callback, new PhoneResponse(), (bn1)endpoint.config);
            return;
         }
         case 21: {
            AssertionResponse response = (AssertionResponse)result;
            TaskDispatcher.handleTokenResponse((TaskDispatcher)((MultiTaskHolder)this.third).third, response, (Credentials)this.first, this);
            return;
         }
         case 22: {
            AuthRequest response = (AuthRequest)result;
            AssertionRequest request = (AssertionRequest)this.first;
            // The assertion is marked verified and takes the id token, which must pass the check,
            // and then /verifyAssertion is sent with a kind-21 callback set up like the kind-19
            // one above.
            request.verified = true;
            String idToken = response.idToken;
            ExceptionHandlers.check(idToken);
            request.assertion = idToken;
            ListDispatch dispatch = (ListDispatch)((TaskDispatcher)this.third).delegate;
            MultiTaskHolder callback = new MultiTaskHolder(this, (Credentials)this.second, this, 21, false);
            ApiEndpoint endpoint = (Client)dispatch.client;
            Lazies.sendRequest(endpoint.buildUrl("/verifyAssertion", (String)dispatch.path), request, callback, new AssertionResponse(), (bn1)endpoint.config);
            return;
         }
         case 25: {
            List users = ((UserResponse)result).data.users;
            // Only the first returned user is used; a null or empty list is reported to the
            // listener as "No users".
            if (users != null && !users.isEmpty()) {
               ((Credentials)this.second).completeSignIn((AuthRequest)this.third, (AuthResponse)users.get(0));
            } else {
               ((FailureListener)this.first).onFailure("No users");
            }
            return;
         }
         default: {
            AuthRequest response = (AuthRequest)result;
            AppInstanceSource request = new AppInstanceSource(12);
            ListHolder updateMask = new ListHolder(4);
            request.updateMask = updateMask;
            request.removeMask = new ListHolder(4);
            String idToken = response.idToken;
            ExceptionHandlers.check(idToken);
            request.idToken = idToken;
            ProfileRequest profile = (ProfileRequest)this.first;
            boolean deleteDisplayName = profile.deleteDisplayName;
            String displayName = profile.displayName;
            ArrayList fields = updateMask.list;
            // A name change is considered only when deletion was requested or a name is present: a
            // null name adds DISPLAY_NAME to the mask list, otherwise the name is set on the
            // request.
            if (deleteDisplayName || displayName != null) {
               if (displayName == null) {
                  fields.add("DISPLAY_NAME");
               } else {
                  request.displayName = displayName;
               }
            }

            if (profile.deletePhotoUrl || profile.photoUrlCurrent != null) {
               String photoUrl = profile.photoUrl;
               if (photoUrl == null) {
                  fields.add("PHOTO_URL");
               } else {
                  request.photoUrl = photoUrl;
               }
            }

            TaskDispatcher dispatcher = (TaskDispatcher)this.third;
            Credentials credentials = (Credentials)this.second;
            OwnerToken token = new OwnerToken(response.idToken);
            ((ListDispatch)dispatcher.delegate).dispatch(token, new AppInstanceSource(dispatcher, this, credentials, response, request));
            return;
         }
      }
   }

   /**
    * Kind 10. On success the follow-up call runs synchronously on the repository queue, keyed by
    * the view's tag when the view had one and by the query path otherwise. On error a warning is
    * logged and the listen is cancelled; either way the caller receives the resulting list.
    */
   public List handleListenResult(ListenError error) {
      EventRepository repository = (EventRepository)this.third;
      TaskQueue queue = repository.queue;
      ListenSpec spec = (ListenSpec)this.first;
      if (error == null) {
         QuerySpec query = spec.spec;
         ListenTag tag = (ListenTag)this.second;
         // The tag was looked up once, when this holder was built, so a view added later is not
         // seen here.
         if (tag != null) {
            return (List)queue.runSync(new ListenCallable(2, repository, tag));
         }

         DataNodeHolder path = query.path;
         return (List)queue.runSync(new ListenCallable(1, repository, path));
      }

      repository.logger.warn("Listen at " + spec.spec.path + " failed: " + error.toString());
      return repository.cancelListen(spec.spec, null, error, false);
   }

   @Override
   public void sendMessage(Object message) {
      WebSocketTransport transport = (WebSocketTransport)this.first;

      try {
         if (message instanceof String) {
            transport.webSocket.send((String)message);
         } else if (message instanceof byte[]) {
            WebSocket socket = transport.webSocket;
            byte[] bytes = (byte[])message;
            // The bytes are copied first, so later changes to the caller's array cannot alter the
            // message.
            socket.d(new aj(Arrays.copyOf(bytes, bytes.length)));
         }
      } catch (IllegalStateException e) {
         // A closed socket is only logged, and the countdown below still runs.
         WebSocketTransport.LOGGER.fine("websocket closed before we could write");
      }

      // second holds a one-element counter array shared by the sends of one batch; with a count of
      // 2 the first send leaves 1 and the second reaches 0 and runs the task in third, even if a
      // send failed.
      if (--((int[])this.second)[0] == 0) {
         ((PresencePollTask)this.third).run();
      }

   }

   /**
    * Kind 18: the error callback in second receives failures, and the dispatcher sends the
    * follow-up token request.
    */
   public MultiTaskHolder(TaskDispatcher dispatcher, Credentials credentials, ErrorCallback callback) {
      this.kind = 18;
      this.first = credentials;
      this.second = callback;
      Objects.requireNonNull(dispatcher);
      this.third = dispatcher;
   }

   /**
    * Kind 20: starts phone verification; handleResult moves the flow on through a kind-19 holder.
    */
   public MultiTaskHolder(TaskDispatcher dispatcher, PhoneSession session, Credentials credentials) {
      this.kind = 20;
      this.first = session;
      this.second = credentials;
      Objects.requireNonNull(dispatcher);
      this.third = dispatcher;
   }

   /**
    * The encoder map in first is keyed by exact runtime class, so a subclass with no entry of its
    * own is rejected. All three slots also go to the ValueWriter for nested values, and a null
    * value throws NullPointerException at getClass.
    */
   public void encodeTo(Object value, ByteArrayOutputStream stream) throws IOException {
      ValueWriter writer = new ValueWriter(stream, (HashMap)this.first, (HashMap)this.second, (Encoder)this.third);
      HashMap encoders = (HashMap)this.first;
      ObjectEncoder encoder = (Encoder)encoders.get(value.getClass());
      if (encoder != null) {
         encoder.encode(value, writer);
      } else {
         throw new EncodingException("No encoder for " + String.valueOf(value.getClass()));
      }
   }

   /**
    * Kind 10: the repository's view for the query is looked up once, here.
    */
   public MultiTaskHolder(EventRepository repository, ListenSpec spec) {
      this.kind = 10;
      this.third = repository;
      this.first = spec;
      this.second = repository.getView(spec.spec);
   }

   /**
    * Kind 22: starts assertion verification; handleResult moves the flow on through a kind-21
    * holder.
    */
   public MultiTaskHolder(TaskDispatcher dispatcher, AssertionRequest request, Credentials credentials) {
      this.kind = 22;
      this.first = request;
      this.second = credentials;
      Objects.requireNonNull(dispatcher);
      this.third = dispatcher;
   }

   /**
    * Kind 25: first gets the "No users" failure and any failure passed to onFailure, and second
    * and third complete the sign-in.
    */
   public MultiTaskHolder(FailureListener listener, FailureListener failureListener, Credentials credentials, AuthRequest request) {
      this.kind = 25;
      this.first = failureListener;
      this.second = credentials;
      this.third = request;
   }

   /**
    * Kind 11: loadFont reads from the TypedArray, and third later gets the reusable TypedValue.
    */
   public MultiTaskHolder(Context context, TypedArray array) {
      this.kind = 11;
      this.first = context;
      this.second = array;
   }

   /**
    * Posts to
    * /projects/{projectId}/registrations/{installationIdentifier}/topicSubscriptions/{topicId}:{operation}.
    * A null token or identifier, or a missing project id, fails before any connection is made. A
    * 2xx status returns normally; 403 and 404 throw IOException with the response message; other
    * codes below 500 throw IOException with the status; 500 and above fail with
    * INTERNAL_SERVER_ERROR. A network error becomes SERVICE_NOT_AVAILABLE, and rethrow lets
    * checked exceptions escape undeclared.
    */
   public void subscribeTopic(String topicId, String token, String installationIdentifier, String operation) {
      try {
         InstallationsHolder installations = (InstallationsHolder)this.second;
         if (token != null && installationIdentifier != null) {
            // ensureToken is called before the project fields are read, each time one is read.
            installations.ensureToken();
            ProjectInfo project = installations.project;
            String projectId = project.projectId;
            installations.ensureToken();
            String apiKey = project.apiKey;
            if (projectId != null) {
               URL url = new URL(HashUtils.finish(MessageBuilder.concat("https://fcmregistrations.googleapis.com/v1/projects/", projectId,
                     "/registrations/", installationIdentifier, "/topicSubscriptions/"), topicId, ":", operation));
               if (isDebugLoggable()) {
                  Log.d("FirebaseMessaging", MessageBuilder.concat("Topic ", operation, " for: ", topicId, " with url: ").append(url).toString());
               }

               HttpURLConnection connection = (HttpURLConnection)url.openConnection();
               connection.setRequestMethod("POST");
               connection.setRequestProperty("x-goog-api-key", apiKey);
               connection.setRequestProperty("x-goog-firebase-installations-auth", token);
               connection.setDoOutput(false);

               int responseCode;
               try {
                  responseCode = connection.getResponseCode();
               } catch (IOException e) {
                  throw new IOException("SERVICE_NOT_AVAILABLE", e);
               } finally {
                  connection.disconnect();
               }

               if (responseCode >= 200 && responseCode < 300) {
                  if (isDebugLoggable()) {
                     Log.d("FirebaseMessaging", MessageBuilder.join("Topic ", operation, " for: ", topicId, " succeeded."));
                  }
                  return;
               }

               if (responseCode != 404 && responseCode != 403) {
                  if (responseCode < 500) {
                     throw new IOException("Topic " + operation + " failed with status: " + responseCode);
                  }
                  Assertions.fail("INTERNAL_SERVER_ERROR");
                  return;
               }

               if (isDebugLoggable()) {
                  Log.d("FirebaseMessaging", "Topic " + operation + " failed: " + connection.getResponseMessage());
               }

               throw new IOException("Topic " + operation + " failed: " + connection.getResponseMessage());
            }

            Assertions.fail("Project ID or API Key is missing");
            return;
         }

         Assertions.fail("FIS auth token or FIS ID is empty");
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Note the parameter order: the first argument goes to third; the boolean only tells this
    * overload apart from the four-argument one.
    */
   public MultiTaskHolder(Object third, Object first, Object second, int kind, boolean unused) {
      this.kind = kind;
      this.third = third;
      this.first = first;
      this.second = second;
   }

   public MultiTaskHolder(String name) {
      this.kind = 3;
      // second and third start out as the same new node, which toString treats as a header and
      // never prints.
      this.third = this.second = new FactoryBuilder(21, false);
      this.first = name;
   }

   /**
    * Leaves all three slots null.
    */
   public MultiTaskHolder(int kind) {
      this.kind = kind;
   }

   /**
    * Checks run in order: parameters and key material must both be present; the key size must
    * equal the material's byte length, so 16 against 32 bytes reports "Key size mismatch"; and an
    * id in third must be present exactly when the parameters require one. Every failure reports an
    * error and returns null.
    */
   public AesEaxKey build() {
      AesEaxParameters parameters = (AesEaxParameters)this.first;
      if (parameters != null) {
         TaskDispatcher keyMaterial = (TaskDispatcher)this.second;
         if (keyMaterial != null) {
            if (parameters.keySize != ((SecretBytes)keyMaterial.delegate).bytes.length) {
               Diagnostics.reportError("Key size mismatch");
               return null;
            } else if (((AesEaxParameters)this.first).hasIdRequirement() && (Integer)this.third == null) {
               Diagnostics.reportError("Cannot create key without ID requirement with parameters with ID requirement");
               return null;
            } else if (!((AesEaxParameters)this.first).hasIdRequirement() && (Integer)this.third != null) {
               Diagnostics.reportError("Cannot create key with ID requirement with parameters without ID requirement");
               return null;
            } else {
               SecretBytes prefix;
               // The output prefix depends on the variant: KIND_U uses the default format, KIND_T
               // a format built from the id, and KIND_F the legacy format with the id; any other
               // variant fails.
               Variant variant = ((AesEaxParameters)this.first).variant;
               if (variant == Variant.KIND_U) {
                  prefix = KeyFormats.DEFAULT_FORMAT;
               } else if (variant == Variant.KIND_T) {
                  prefix = KeyFormats.withIdRequirement((Integer)this.third);
               } else {
                  if (variant != Variant.KIND_F) {
                     Assert.fail("Unknown AesEaxParameters.Variant: ".concat(String.valueOf(variant)));
                     return null;
                  }

                  prefix = KeyFormats.legacyFormat((Integer)this.third);
               }

               return new AesEaxKey((AesEaxParameters)this.first, (TaskDispatcher)this.second, prefix, (Integer)this.third);
            }
         }
      }

      Diagnostics.reportError("Cannot build without parameters and/or key material");
      return null;
   }
}

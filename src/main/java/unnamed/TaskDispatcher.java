/*
 * One class plays many unrelated roles, chosen by the int type set at construction and by the
 * object held in delegate. Instance methods cast delegate to the collaborator their role expects,
 * so calling a method that does not match how the instance was built can fail with a
 * ClassCastException. accept, get and visit branch on type; the other methods use delegate the
 * same way whatever the type. Some constructors pick type themselves: 5 for the preference store,
 * 8 for the digest buffer, 11 for a request payload and 13 for a proto writer.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.auth.internal.GenericIdpActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskDispatcher implements i11, ProgressObserver, LoaderFactory, DigestKeyUpdater, hh1, ResultMapper, Continuation, AnalyticsListener, mt1, NetworkCallback, NodeVisitor, ProviderEngine {
    /**
     * Role selector, assigned once by a constructor; accept, get and visit branch on it.
     */
    public final int type;
    /**
     * Collaborator for the current role. Its runtime type must match the cast in whichever method
     * is called, and it stays null after the int-only constructor.
     */
    public Object delegate;

    /**
     * Sends a token request only when no confirmation is needed and errorMessage is empty. In that
     * case the tokens become an AuthRequest of type Bearer, with expiresIn boxed as a Long, and go
     * to auth.sendTokenRequest. Otherwise reply gets a ComponentRequest holding the status,
     * credential, email and sign-in method.
     */
    public static void handleTokenResponse(TaskDispatcher auth, AssertionResponse response, Credentials reply, TokenListener listener) {
        if (!response.needConfirmation && TextUtils.isEmpty(response.errorMessage)) {
            auth.sendTokenRequest(new AuthRequest(response.refreshToken, response.idToken, Long.valueOf(response.expiresIn), "Bearer"), response.rawNonce, response.providerId, response.isNewUser, response.getCredential(), reply, listener);
            return;
        }
        CredentialInfo emailUser = response.getCredential();
        String isNewUser = response.email;
        String signInMethod = response.signInMethod;
        // needConfirmation wins over any error text: when both are set, the status code is 17012
        // rather than the one mapped from errorMessage.
        Status status = response.needConfirmation ? new Status(17012, null, null, null) : StatusMapper.fromMessage(response.errorMessage);
        reply.onFailure(new ComponentRequest(status, emailUser, isNewUser, signInMethod));
    }

    /**
     * Only a string of exactly one character becomes a separator spec; for example "," gives
     * SeparatorSpecs.ofChar(','). Null, empty or longer strings such as "::" give
     * SeparatorSpec.UNINITIALIZED. The result has type 18.
     */
    public static TaskDispatcher fromChar(String separator) {
        SeparatorSpec dotDashStyle = !TextUtils.isEmpty(separator) && separator.length() <= 1 ? SeparatorSpecs.ofChar(separator.charAt(0)) : SeparatorSpec.UNINITIALIZED;
        return new TaskDispatcher(dotDashStyle, 18);
    }

    public static TaskDispatcher createWithKind(int delimiter) {
        return new TaskDispatcher(KindWrapper.wrap(KindTable.forKind(delimiter)), 28);
    }

    public static TaskDispatcher createDotDashSplitter() {
        Pattern compile = Pattern.compile("[.-]");
        RegexPattern regexPattern = new RegexPattern(compile);
        Matcher matcher = compile.matcher("");
        // The guard rejects patterns that match the empty string. [.-] consumes one character, so
        // the check passes and a type-25 splitter on dots and dashes is returned.
        if (!matcher.matches()) {
            PatternStrategy strategy = new PatternStrategy(25, false);
            strategy.pattern = regexPattern;
            return new TaskDispatcher(strategy, 25);
        }
        Assert.failArgument(ListUtils.format("The pattern may not match the empty string: %s", regexPattern));
        return null;
    }

    /**
     * Type 5: keeps the private preference store and detects a restored app. The marker file lives
     * in the no-backup directory, which Android leaves out of backups. So a missing marker next to
     * non-empty preferences means the preferences came from a restore, and they are wiped.
     */
    public TaskDispatcher(Context context) {
        this.type = 5;
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
        this.delegate = sharedPreferences;
        File noBackupFilesDir = context.getNoBackupFilesDir();
        File file = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
        if (!file.exists()) {
            try {
                // The wipe happens only on the call that actually creates the marker; if the file
                // already exists, createNewFile returns false and nothing is cleared.
                if (file.createNewFile()) {
                    boolean empty;
                    synchronized (this) {
                        empty = sharedPreferences.getAll().isEmpty();
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state");
                        clearPrefs();
                    }
                }
            } catch (IOException e) {
                // A failure to create the marker is only logged at debug level (3). Construction
                // still succeeds and the preferences stay untouched.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Type 11: api is not kept; only the request is stored, for the default branch of accept.
     */
    public TaskDispatcher(ServiceApi api, RequestPayload request) {
        this.type = 11;
        this.delegate = request;
    }

    public TaskDispatcher(ProtoWriter outputImpl) {
        this.type = 13;
        this.delegate = outputImpl;
        // Back-link between the writer and this dispatcher; writeMessage writes through outputImpl
        // and passes this to the schema.
        outputImpl.output = this;
    }

    public TaskDispatcher(Object delegate, int kind) {
        this.type = kind;
        this.delegate = delegate;
    }

    public TaskDispatcher(int kind) {
        this.type = kind;
    }

    @Override
    public final void onProgress(int progress) {
        ((ProgressHandler) this.delegate).onProgress(progress);
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        try {
            switch (this.type) {
                // Type 10: a one-way call with no reply parcel. An int 0 or 1 marks whether a
                // payload follows. transact uses code 1 and flag 1 (FLAG_ONEWAY), so the task
                // completes once the call is handed off.
                case 10: {
                    TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
                    LegacyServiceProxy legacyProxy = (LegacyServiceProxy) ((LegacyServiceClient) obj).getService();
                    ParcelablePayload payload = (ParcelablePayload) this.delegate;
                    Parcel parcel = Parcel.obtain();
                    parcel.writeInterfaceToken(legacyProxy.descriptor);
                    int marker = LegacyParcels.marker;
                    if (payload == null) {
                        parcel.writeInt(0);
                    } else {
                        parcel.writeInt(1);
                        payload.writeToParcel(parcel, 0);
                    }
                    try {
                        legacyProxy.remote.transact(1, parcel, null, 1);
                    } finally {
                        parcel.recycle();
                    }
                    taskCompletionSource.setResult(null);
                    return;
                }
                // For every other type, the task is not completed here; it goes to the callback
                // binder written into the parcel, which is sent with code 3.
                default: {
                    ServiceClient serviceClient = (ServiceClient) obj;
                    TaskCompletionSource taskCompletionSource2 = (TaskCompletionSource) obj2;
                    TaskBinderCallback binderCallback = new TaskBinderCallback(2, taskCompletionSource2);
                    ServiceProxy serviceProxy = (ServiceProxy) serviceClient.getService();
                    RequestPayload requestPayload = (RequestPayload) this.delegate;
                    Parcel parcelObtain = Parcel.obtain();
                    parcelObtain.writeInterfaceToken(serviceProxy.descriptor);
                    int i = Parcels.marker;
                    parcelObtain.writeStrongBinder(binderCallback);
                    Parcels.writeParcelable(parcelObtain, requestPayload);
                    serviceProxy.transact(parcelObtain, 3);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows any failure unchanged, checked or not. The throw keyword only ends the
            // block, because sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final ListenableFuture call() {
        return (PendingFuture) this.delegate;
    }

    @Override
    public final void onComplete() {
        ((ProgressHandler) this.delegate).onComplete();
    }

    /**
     * Feeds the bytes into the digest, then the long as 8 big-endian bytes; for example l = 258
     * adds 00 00 00 00 00 00 01 02. A null Long throws on unboxing.
     */
    @Override
    public final void update(byte[] bytes, Object obj2, MessageDigest messageDigest) {
        Long l = (Long) obj2;
        messageDigest.update(bytes);
        // The 8-byte buffer is shared, so it is locked and rewound to 0 before each putLong.
        // Without the rewind, a second put on the full buffer would throw BufferOverflowException.
        synchronized (((ByteBuffer) this.delegate)) {
            ((Buffer) ((ByteBuffer) this.delegate)).position(0);
            messageDigest.update(((ByteBuffer) this.delegate).putLong(l.longValue()).array());
        }
    }

    public Settings parseSettings(JSONObject object) throws JSONException {
        // getInt throws JSONException when settings_version is missing or not numeric, before any
        // parser is chosen.
        int version = object.getInt("settings_version");
        SettingsParser parser;
        // Only version 3 gets ComponentDispatcher(13). Any other version is logged as an error and
        // handed to ActionDispatcher(8); both parsers receive delegate as a ComponentDispatcher.
        if (version != 3) {
            Log.e("FirebaseCrashlytics",
                    "Could not determine SettingsJsonTransform for settings version " + version
                    + ". Using default settings values.", null);
            parser = new ActionDispatcher(8);
        } else {
            parser = new ComponentDispatcher(13);
        }
        return parser.parse((ComponentDispatcher) this.delegate, object);
    }

    @Override
    public final Object get() {
        switch (this.type) {
            // Type 20: reports whether the package com.google.android.gms is installed. The result
            // is a PresentValue holding its ApplicationInfo, or AbsentValue when the package
            // manager does not know the package.
            case 20: {
                Context context = (Context) ((ContextRef) this.delegate).value;
                Object lock = ModuleRegistry.lock;
                OptionalValue result;
                try {
                    ApplicationInfo applicationInfo = context.getPackageManager()
                            .getApplicationInfo("com.google.android.gms", 0);
                    result = new PresentValue(Objects.requireNonNull(applicationInfo));
                } catch (PackageManager.NameNotFoundException e) {
                    result = AbsentValue.INSTANCE;
                }
                return result;
            }
            // Other types: schedules a TimeoutTask with the default value to run after 10000 ms
            // (10 s) on the executor from delegate. Both the task and its future are returned.
            default: {
                SchedulerHolder schedulerHolder = (SchedulerHolder) ((mt1) this.delegate).get();
                TimeoutValue timeoutValue = TimeoutValue.DEFAULT;
                TimeoutTask timeoutTask = new TimeoutTask(timeoutValue);
                ScheduledFuture future = schedulerHolder.executor.schedule(timeoutTask, 10000L, TimeUnit.MILLISECONDS);
                return new ScheduledTimeout(timeoutTask, future);
            }
        }
    }

    @Override
    public final void onEvent(String str, String str2, Bundle bundle) {
        // TextUtils.isEmpty is true for both null and "". Only such an origin is logged, as an
        // _err event from origin auto; any other origin fails the state check.
        if (TextUtils.isEmpty(str)) {
            EventLogger eventLogger = (EventLogger) this.delegate;
            eventLogger.logEvent("auto", "_err", bundle);
        } else {
            Assert.failState("Unexpected call on client side");
        }
    }

    @Override
    public final DataLoader build(ComponentRequest request) {
        // Pairs the Resources held in delegate with the request's Uri-to-InputStream loader.
        return new v8((Resources) this.delegate, request.loaderFor(Uri.class, InputStream.class));
    }

    @Override
    public final void onResponse(String str, int i, Throwable th, byte[] bArr, Map map) {
        ((ResponseHandler) this.delegate).handleResponse(str, i, th, bArr, map);
    }

    @Override
    public final Object visit(DataNodeHolder dataNodeHolder, Object obj, Object obj2) {
        int i = this.type;
        // Type 6: if the holder is empty or the node has no complete view, every view's query is
        // handled; otherwise only the complete view's query is. Each query is normalized before
        // release, and the tracker records the normalized form.
        if (i == 6) {
            ViewNode viewNode = (ViewNode) obj;
            SyncEngine syncEngine = (SyncEngine) this.delegate;
            QueryTracker tracker = syncEngine.tracker;
            if (dataNodeHolder.isEmpty() || !viewNode.hasCompleteView()) {
                ArrayList views = viewNode.views();
                int size = views.size();
                int index = 0;
                while (index < size) {
                    Object view = views.get(index);
                    index++;
                    QuerySpec query = ((QueryView) view).query;
                    QuerySpec normalized = SyncEngine.normalize(query);
                    syncEngine.release(query);
                    tracker.track(normalized);
                }
            } else {
                QuerySpec query = viewNode.completeView().query;
                QuerySpec normalized = SyncEngine.normalize(query);
                syncEngine.release(query);
                tracker.track(normalized);
            }
            return null;
        }
        // Other types: obj is a map of tracked queries. Each incomplete entry is saved again as a
        // copy with complete set to true, keeping id, spec, lastUse and active. Entries that are
        // already complete are not saved.
        Iterator it = ((Map) obj).entrySet().iterator();
        while (it.hasNext()) {
            TrackedQuery trackedQuery = (TrackedQuery) ((Map.Entry) it.next()).getValue();
            if (!trackedQuery.complete) {
                ((QueryStore) this.delegate).save(new TrackedQuery(trackedQuery.id, trackedQuery.spec, trackedQuery.lastUse, true, trackedQuery.active));
            }
        }
        return null;
    }

    public final void requestToken(String str, TokenListener listener) {
        // str must be non-empty. A token that parses as valid goes straight to the listener, with
        // no network call.
        Validation.checkNotEmpty(str);
        AuthRequest tokenResponse = AuthRequest.parse(str);
        if (tokenResponse.isValid()) {
            listener.onToken(tokenResponse);
            return;
        }
        // Otherwise the refresh token is posted to /token on the token endpoint with the API key.
        // RefreshCallback gets this dispatcher and the listener, and a fresh AuthRequest is passed
        // as the response argument.
        String refreshToken = tokenResponse.refreshToken;
        RefreshRequest refreshRequest = new RefreshRequest(refreshToken);
        ListDispatch dispatch = (ListDispatch) this.delegate;
        RefreshCallback refreshCallback = new RefreshCallback(this, listener);
        ApiEndpoint endpoint = (ServiceEndpoint) dispatch.tokenEndpoint;
        Lazies.post(endpoint.url("/token", (String) dispatch.apiKey), refreshRequest, refreshCallback, new AuthRequest(), (ComponentRequest) endpoint.context);
    }

    public final void requestEmailLink(EmailLinkRequest request, Credentials credentials) {
        // Posts to /emailLinkSignin on the identity endpoint with the API key; CredentialsCallback
        // in mode 1 gets this dispatcher and the credentials.
        ListDispatch dispatch = (ListDispatch) this.delegate;
        CredentialsCallback credentialsCallback = new CredentialsCallback(this, credentials, 1);
        ApiEndpoint endpoint = (ServiceEndpoint) dispatch.identityEndpoint;
        Lazies.post(endpoint.url("/emailLinkSignin", (String) dispatch.apiKey), request, credentialsCallback, new EmailLinkResponse(), (ComponentRequest) endpoint.context);
    }

    /**
     * Looks up the account for the request's idToken. Every argument, together with this
     * dispatcher, goes into the callback given to fetchAccount.
     */
    public final void sendTokenRequest(AuthRequest request, String rawNonce, String providerId, Boolean isNewUser, CredentialInfo mLast, Credentials credentials, TokenListener handler) {
        String idToken = request.idToken;
        OwnerToken ll4 = new OwnerToken(idToken);
        ListDispatch toxy = (ListDispatch) this.delegate;
        toxy.fetchAccount(ll4, new ListDispatch(this, handler, providerId, rawNonce, isNewUser, mLast, credentials, request));
    }

    @Override
    public final Object then(Task task) {
        Uri uri = (Uri) this.delegate;
        int i = GenericIdpActivity.L;
        Uri.Builder fragment = uri.buildUpon();
        // On success the token goes into the fragment as fac=<token>, even when result.error is
        // set; that error is only logged. On failure the error is logged and a copy of the URI
        // with no fragment change is returned.
        if (task.isSuccessful()) {
            TokenResult result = (TokenResult) task.getResult();
            TokenError error = result.error;
            if (error != null) {
                Log.w("GenericIdpActivity", "Error getting App Check token; using placeholder token instead. Error: ".concat(String.valueOf(error)));
            }
            fragment.fragment("fac=" + result.token);
        } else {
            Log.e("GenericIdpActivity", "Unexpected error getting App Check token: " + task.getException().getMessage());
        }
        return fragment.build();
    }

    @Override
    public final Object createEngine(String str) throws GeneralSecurityException {
        // Providers are tried in this fixed order, and any name that is not installed is skipped;
        // with only Conscrypt present, a single attempt is made.
        String[] strArr = {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < 3; i++) {
            Provider provider = Security.getProvider(strArr[i]);
            if (provider != null) {
                arrayList.add(provider);
            }
        }
        Iterator it = arrayList.iterator();
        Exception exc = null;
        // The first provider whose create succeeds wins. Only the first failure is kept as the
        // cause; if no provider is installed, the exception has a null cause.
        while (it.hasNext()) {
            Provider provider = (Provider) it.next();
            try {
                return ((EngineSource) this.delegate).create(str, provider);
            } catch (Exception e) {
                if (exc == null) {
                    exc = e;
                }
            }
        }
        throw new GeneralSecurityException("No good Provider found.", exc);
    }

    public final List splitList(String str) {
        // The strategy splits str with this dispatcher passed in. The pieces are copied in
        // iteration order into a list callers cannot modify.
        Iterator iterator = ((SplitStrategy) this.delegate).split(this, str);
        ArrayList arrayList = new ArrayList();
        while (true) {
            SplitIterator splitIterator = (SplitIterator) iterator;
            if (splitIterator.hasNext()) {
                arrayList.add((String) splitIterator.next());
            } else {
                return Collections.unmodifiableList(arrayList);
            }
        }
    }

    /**
     * commit writes synchronously. The method holds the lock on this, the same lock the
     * constructor's restore check uses.
     */
    public final synchronized void clearPrefs() {
        ((SharedPreferences) this.delegate).edit().clear().commit();
    }

    @Override
    public final boolean supports(Class cls) {
        ResultMapper[] mappers = (ResultMapper[]) this.delegate;
        for (ResultMapper mapper : mappers) {
            if (mapper.supports(cls)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final RawMessageInfo2 infoFor(Class cls) {
        // The first mapper in array order that supports the class wins. If none does, an
        // UnsupportedOperationException names the class.
        ResultMapper[] mappers = (ResultMapper[]) this.delegate;
        for (ResultMapper mapper : mappers) {
            if (mapper.supports(cls)) {
                return mapper.infoFor(cls);
            }
        }
        throw new UnsupportedOperationException("No factory is available for message type: ".concat(cls.getName()));
    }

    public final void writeMessage(int i, Object obj, ProtoSchema schema) throws IOException {
        ProtoWriter codedOutputStreamWriter = (ProtoWriter) this.delegate;
        ProtoMessage message = (ProtoMessage) obj;
        // Writes field i with the value 2, then the message size as a varint, then the body. The
        // size prefix must equal the bytes schema.writeTo then emits, with this dispatcher passed
        // as the writer.
        codedOutputStreamWriter.writeInt32(i, 2);
        codedOutputStreamWriter.writeRawVarint32(message.serializedSize(schema));
        schema.writeTo(message, this);
    }

    /**
     * Type 8: the buffer is exactly one long wide and every update call reuses it.
     */
    public TaskDispatcher() {
        this.type = 8;
        this.delegate = ByteBuffer.allocate(8);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is not checked at run time and the original throwable
        // propagates unchanged.
        throw (T) thrown;
    }
}

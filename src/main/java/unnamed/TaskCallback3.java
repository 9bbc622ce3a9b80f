/*
 * Serves as both a Play services task completion listener and a continuation, reading five stored
 * objects whose types depend on the path taken. In onComplete, kind 1 builds the profile for a
 * signed-in user and hands it to LoginActivity, and any other kind completes a database read,
 * preferring server data and falling back to an existing snapshot. then ignores kind and runs a
 * config fetch once the installation ID and auth token tasks are done, caching new config before
 * returning the entry. Callers must pass objects in the order the chosen path casts them.
 */
package unnamed;

import com.google.firebase.auth.FirebaseUser;
import android.net.Uri;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.dallerio.honeypair.LoginActivity;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class TaskCallback3 implements Continuation, OnCompleteListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * The caller chooses kind and argument order; kind matters only to onComplete.
     */
    public TaskCallback3(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        int kind = this.kind;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 1: {
                LoginActivity loginActivity = (LoginActivity) first;
                String name = (String) second;
                VerificationState verificationState = (VerificationState) third;
                FirebaseUser authUser = (FirebaseUser) fourth;
                String email = (String) fifth;
                int state = LoginActivity.DEFAULT_STATE;
                // Name order: the given name unless blank, then the account display name with null
                // read as empty, then a name derived from the email.
                String displayName = StringUtils.isBlank(name) ? authUser.getDisplayName() : name;
                if (displayName == null) {
                    displayName = "";
                }
                if (StringUtils.isBlank(displayName)) {
                    displayName = LoginActivity.displayNameFromEmail(email);
                }
                String verifiedEmail = verificationState.email;
                // A non-blank email from the verification state replaces the passed one.
                if (!StringUtils.isBlank(verifiedEmail)) {
                    email = verifiedEmail;
                }
                Uri photoUrl = authUser.getPhotoUrl();
                String uri = photoUrl != null ? photoUrl.toString() : null;
                // A missing photo is sent as an empty string.
                String avatar = uri == null ? "" : uri;
                // The completed task is not read in this branch; the provider is passed as
                // "email".
                loginActivity.verifyEmailAddress(displayName, email, avatar, "email");
                return;
            }
            default: {
                RingCountdown countdownManager = (RingCountdown) first;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) second;
                DbSnapshot dataSnapshot = (DbSnapshot) third;
                DataReference dataReference = (DataReference) fourth;
                RealtimeDatabase eventTarget = (RealtimeDatabase) fifth;
                RealtimeDatabase repo = countdownManager.repo;
                // If the source is already complete, this outcome is dropped, so the first result
                // set wins.
                if (!taskCompletionSource.getTask().isComplete()) {
                    if (!task.isSuccessful()) {
                        // A failed server read still succeeds when the existing snapshot has data;
                        // otherwise the task's exception is passed on, with requireNonNull
                        // guarding against a failed task that reports none.
                        if (dataSnapshot.exists()) {
                            taskCompletionSource.setResult(dataSnapshot);
                        } else {
                            Exception exception = task.getException();
                            Objects.requireNonNull(exception);
                            taskCompletionSource.setException(exception);
                        }
                    } else {
                        // Server data is parsed with the default priority before being applied.
                        SnapshotNode serverNode = ValueNode.parse(task.getResult(), Constants.DEFAULT_PRIORITY);
                        QuerySpec querySpec = dataReference.getSpec();
                        DataNodeHolder path = querySpec.path;
                        // The query is kept synced while the server data is applied and is
                        // released after the snapshot result is set.
                        repo.keepQuerySynced(querySpec, true, true);
                        boolean loadsAllData = querySpec.params.loadsAllData();
                        SyncTree syncTree = repo.syncTree;
                        List events;
                        // A query that loads all data overwrites the whole path; a filtered one is
                        // applied under its tag inside a persistence transaction.
                        if (loadsAllData) {
                            events = syncTree.applyServerOverwrite(path, serverNode);
                        } else {
                            QueryTag tag = syncTree.tagForQuery(querySpec);
                            events = (List) syncTree.persistence.runInTransaction(new SyncTreeOperation(syncTree, tag, path, serverNode, 1));
                        }
                        // Events from either path are posted before the result is set.
                        eventTarget.postEvents(events);
                        // The snapshot gets a new reference for the same repo and path, with the
                        // server node indexed by the query's index.
                        DataReference reference = new DataReference(dataReference.repo, dataReference.path);
                        IndexNode index = dataReference.getSpec().params.index;
                        DataNode indexedNode = new DataNode(serverNode, index);
                        taskCompletionSource.setResult(new DbSnapshot(reference, indexedNode));
                        repo.keepQuerySynced(querySpec, false, true);
                    }
                }
                return;
            }
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        ConfigFetcher fetcher = (ConfigFetcher) this.first;
        Task installationIdTask = (Task) this.second;
        Task installationAuthTokenTask = (Task) this.third;
        Date fetchTime = (Date) this.fourth;
        HashMap customSignals = (HashMap) this.fifth;
        // The ID task is checked before the token task, so when both failed only the ID failure is
        // reported, with its exception as the cause.
        if (!installationIdTask.isSuccessful()) {
            return Tasks.forException(new ConfigClientException("Firebase Installations failed to get installation ID for fetch.",
                    installationIdTask.getException()));
        } else if (!installationAuthTokenTask.isSuccessful()) {
            return Tasks.forException(new ConfigClientException("Firebase Installations failed to get installation auth token for fetch.",
                    installationAuthTokenTask.getException()));
        } else {
            String installationId = (String) installationIdTask.getResult();
            // Both prerequisite tasks have succeeded at this point, so their getResult calls
            // return values.
            String authToken = ((InstallationToken) installationAuthTokenTask.getResult()).token;
            try {
                ConfigEntry entry = fetcher.fetch(installationId, authToken, fetchTime, customSignals);
                // A nonzero id returns the entry as is; with id 0, the entry's target config is
                // written through the cache first.
                if (entry.id != 0) {
                    return Tasks.forResult(entry);
                }
                ConfigCache cache = (ConfigCache) fetcher.cache;
                ExperimentConfig container = entry.target;
                Executor executor = cache.executor;
                // The cache steps run on the cache's executor; ResultContinuation kind 4 then runs
                // on the fetcher's executor with the entry.
                return Tasks.call(executor, new CacheCallable(0, cache, container))
                        .onSuccessTask(executor, new CacheContinuation(1, cache, container))
                        .onSuccessTask((Executor) fetcher.executor, new ResultContinuation(entry, 4));
            } catch (ConfigException e) {
                // A fetch error becomes a failed task instead of an exception thrown out of then.
                return Tasks.forException(e);
            }
        }
    }
}

/*
 * Handles Firebase Task results for two flows and reuses its fields under different types. In mode
 * 0, onComplete posts a CallbackRunnable to the PartnerConnection's main handler. In any other
 * mode, onComplete reads an ID token from a GetTokenResult and then either hands the profile save
 * to the LoginActivity's executor or shows an error. onFailure ignores mode: after a
 * user-collision error it signs in with the stored credential, and otherwise it shows the
 * exception's message.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.FirebaseUser;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.dallerio.honeypair.LoginActivity;

public final class GoogleSignInCallback implements OnCompleteListener, OnFailureListener {
   public final int mode;
   public final Object context;
   public final Object credential;
   public final Object activity;
   public final String email;
   public final Object idToken;
   public final Object user;

   /**
    * General form: what each Object field holds depends on mode and on which callback fires.
    */
   public GoogleSignInCallback(Object context, Object credential, Object activity, String email, Object idToken, Object user, int mode) {
      this.mode = mode;
      this.context = context;
      this.credential = credential;
      this.activity = activity;
      this.email = email;
      this.idToken = idToken;
      this.user = user;
   }

   /**
    * Login form for the token check: mode is fixed at 1, and the three strings become first,
    * second and third in onComplete.
    */
   public GoogleSignInCallback(LoginActivity loginActivity ,String email, String credential, String activity, String idToken, FirebaseUser user) {
      this.mode = 1;
      this.context = loginActivity;
      this.email = email;
      this.credential = credential;
      this.activity = activity;
      this.idToken = idToken;
      this.user = user;
   }

   @Override
   public void onComplete(Task task) {
      switch(this.mode) {
      case 0:
         PartnerConnection holder = (PartnerConnection)this.context;
         Ref.BooleanRef flag = (Ref.BooleanRef)this.credential;
         MultiTaskRunnable runnable = (MultiTaskRunnable)this.activity;
         Function1 onSuccess = (Function1)this.idToken;
         Function1 onError = (Function1)this.user;
         // Throws NullPointerException on a null task before anything is posted.
         task.getClass();
         // The task itself is handed to the runnable, so its outcome is read when the runnable
         // runs on the handler.
         holder.mainHandler.post(new CallbackRunnable(flag, holder, runnable, task, this.email, onSuccess, onError));
         break;
      default:
         LoginActivity loginActivity = (LoginActivity)this.context;
         String first = (String)this.credential;
         String second = (String)this.activity;
         String third = (String)this.idToken;
         FirebaseUser authUser = (FirebaseUser)this.user;
         int state = LoginActivity.DEFAULT_STATE;
         task.getClass();
         // A failed task has no result to read; it ends in the message below.
         GetTokenResult result = task.isSuccessful() ? (GetTokenResult)task.getResult() : null;
         String resultToken;
         if(result != null) {
            resultToken = result.getToken();
         } else {
            resultToken = null;
         }

         String token = resultToken;
         // A missing token is replaced by the empty string, so the blank check below covers both
         // cases.
         if(resultToken == null) {
            token = "";
         }

         if(task.isSuccessful() && !StringUtils.isBlank(token)) {
            loginActivity.showStatus("Saving your profile...", true);
            // The save is handed to the activity's executor together with the token and every
            // stored string; mode 2 selects that runnable's behaviour.
            loginActivity.executor.execute(new CallbackRunnable(loginActivity, token, this.email, first, second, third, authUser, 2));
            return;
         }

         loginActivity.showStatus("Could not verify your account.", false);
      }
   }

   @Override
   public void onFailure(Exception exception) {
      // These casts assume the general constructor's layout: FirebaseAuth, AuthCredential,
      // LoginActivity, then two strings in idToken and user. An instance built by the login
      // constructor would throw ClassCastException here.
      FirebaseAuth auth = (FirebaseAuth)this.context;
      AuthCredential authCredential = (AuthCredential)this.credential;
      LoginActivity loginActivity = (LoginActivity)this.activity;
      String first = (String)this.idToken;
      String second = (String)this.user;
      int state = LoginActivity.DEFAULT_STATE;
      exception.getClass();
      if(exception instanceof FirebaseAuthUserCollisionException) {
         // When an account already exists for this credential, the code signs in with the
         // credential directly instead of showing an error.
         Task signInTask = auth.signInWithCredential(authCredential);
         SignInSuccessHandler callback = new SignInSuccessHandler(loginActivity, this.email, first, second, 1);
         signInTask.addOnSuccessListener(new SuccessListener(callback, 26)).addOnFailureListener(new LoginCallbacks(3, loginActivity));
      } else {
         String message = exception.getLocalizedMessage();
         // Falls back to a fixed message when the exception has no localized message.
         if(message == null) {
            message = "Could not finish Google sign in.";
         }

         loginActivity.showStatus(message, false);
      }
   }
}

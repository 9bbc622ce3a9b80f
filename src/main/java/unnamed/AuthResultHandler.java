/*
 * Continues an authentication step once an earlier asynchronous step delivers its Result2. A
 * successful result with a non-blank value is handed to a new AuthFlow. That flow also gets the
 * account, domain, request code, timeout and retry settings captured at construction, and is
 * started through AllowedSet.execute. Every other outcome reports a failed Result2 to the callback
 * instead.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class AuthResultHandler implements Function1 {

   public final Callback2 callback;
   public final AllowedSet session;
   public final AccountInfo account;
   public final boolean interactive;
   public final String domain;
   public final int requestCode;
   public final int timeoutMs;
   public final int retries;


   public AuthResultHandler(Callback2 callback, AllowedSet session, AccountInfo account, boolean interactive, String domain, int requestCode, int timeoutMs, int retries) {
      this.callback = callback;
      this.session = session;
      this.account = account;
      this.interactive = interactive;
      this.domain = domain;
      this.requestCode = requestCode;
      this.timeoutMs = timeoutMs;
      this.retries = retries;
   }

   @Override
   public final Object invoke(Object input) {
      Result2 result = (Result2)input;
      result.getClass();
      // A success flag alone is not enough: a null or blank value also takes the failure path
      // below.
      if (result.success) {
         CharSequence value = (CharSequence)result.value;
         if (value != null && !StringUtils.isBlank(value)) {
            AuthFlow flow = new AuthFlow(
               this.session,
               result,
               this.account,
               this.interactive,
               this.domain,
               this.requestCode,
               this.timeoutMs,
               this.retries,
               this.callback
            );
            this.session.getClass();
            AllowedSet.execute(flow);
            return kotlin.Unit.INSTANCE;
         }
      }

      // Failures keep the result's own message when it has text and otherwise use a generic one,
      // so the callback always receives a non-blank message.
      String message = result.message;
      String msg = message;
      if (StringUtils.isBlank(message)) {
         msg = "Could not authenticate.";
      }

      this.callback.invoke(new Result2(false, null, msg, null, null, 0L, 58));
      return kotlin.Unit.INSTANCE;
   }
}

/*
 * Callback interface with one method for each item delivered: a Status alone or with an account,
 * request and response data, a token request or credentials.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public interface StatusCallbacks {
  void onStatus(Status status);
  void onAccount(Status status, Account2 account);
  void onData(AuthRequest authRequests, AuthResponse1 authResponse);
  void onProfile(ComponentRequest account);
  void onToken(TokenRequest tokenRequest);
  void onRequest(AuthRequest request);
  void onCredentials(Credentials credentials);
}

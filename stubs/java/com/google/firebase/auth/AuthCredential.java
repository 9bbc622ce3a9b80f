// Stand-in for Firebase Auth's AuthCredential: an e-mail and password, or a Google ID token.
package com.google.firebase.auth;

public class AuthCredential {
    final String email;
    final String password;
    final String googleIdToken;

    AuthCredential(String email, String password, String googleIdToken) {
        this.email = email;
        this.password = password;
        this.googleIdToken = googleIdToken;
    }
}

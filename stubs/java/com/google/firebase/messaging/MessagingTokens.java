// Not a stand-in: firebase-messaging is the real library here. It keeps blockingGetToken
// package-private; this reaches it for the app's copy of the token task (RunnableTask tag 23).
package com.google.firebase.messaging;

import java.io.IOException;

public final class MessagingTokens {
    private MessagingTokens() {
    }

    public static String blockingGetToken(FirebaseMessaging messaging) throws IOException {
        return messaging.blockingGetToken();
    }
}

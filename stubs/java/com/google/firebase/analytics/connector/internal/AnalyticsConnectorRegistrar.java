// Stand-in for firebase-analytics' registrar of its analytics connector (not served here): the
// connector's factory, under a readable name. The connector is the app's FirebaseAnalytics.
package com.google.firebase.analytics.connector.internal;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;

public final class AnalyticsConnectorRegistrar {
    public static Object createConnector(ComponentContainer container) {
        return FirebaseAnalytics.getInstance(container.get(Qualified.unqualified(Context.class)));
    }
}

// Stand-in for Firebase Performance's transport: with no service to send to, it keeps what it is
// given, in order.
package com.google.firebase.perf.transport;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventCallback;
import unnamed.EventPayload;

public final class TransportManager {
    public final List<EventPayload> logged = new ArrayList<>();

    public synchronized void log(EventPayload metric, EventCallback appState) {
        logged.add(metric);
    }
}

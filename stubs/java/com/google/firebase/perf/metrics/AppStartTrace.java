// Stand-in for Firebase Performance's app-start trace (the library isn't served): the transport
// its finished traces go to.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.transport.TransportManager;

import unnamed.TimePoint;

public final class AppStartTrace {
    public final TransportManager transportManager = new TransportManager();
    // When the app's onCreate ran, and when the main thread first ran queued work.
    public TimePoint onCreateTime;
    public TimePoint mainThreadRunnableTime;
}

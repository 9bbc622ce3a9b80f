// Stand-in for Firebase Performance's app-start trace (the library isn't served): the transport
// its finished traces go to.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.transport.TransportManager;

public final class AppStartTrace {
    public final TransportManager transportManager = new TransportManager();
}

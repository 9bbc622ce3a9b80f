/*
 * Wraps another MeasurementService and hands each call straight to it, with the same arguments,
 * returning the wrapped object's result unchanged. It adds no checks or state of its own beyond
 * the held reference, so behaviour and error handling all come from the delegate.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class MeasurementBridge implements MeasurementService {
    /**
     * Public and final, so it is set once and callers can reach the wrapped service directly,
     * bypassing this wrapper.
     */
    public final MeasurementService delegate;

    /**
     * No null check is made here, so a null delegate only shows up as a NullPointerException on
     * the first forwarded call.
     */
    public MeasurementBridge(MeasurementService delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void logEvent(String origin, String name, Bundle bundle) {
        delegate.logEvent(origin, name, bundle);
    }

    @Override
    public final void setConditionalUserProperty(String origin, String name, Bundle bundle) {
        delegate.setConditionalUserProperty(origin, name, bundle);
    }

    @Override
    public final List getConditionalUserProperties(String origin, String prefix) {
        return delegate.getConditionalUserProperties(origin, prefix);
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle) {
        delegate.setDefaultEventParameters(bundle);
    }

    @Override
    public final int getMaxUserProperties(String origin) {
        return delegate.getMaxUserProperties(origin);
    }

    @Override
    public final void beginAdUnitExposure(String adUnitId) {
        delegate.beginAdUnitExposure(adUnitId);
    }

    @Override
    public final Map getUserProperties(String origin, String prefix, boolean includeInternal) {
        return delegate.getUserProperties(origin, prefix, includeInternal);
    }

    @Override
    public final void endAdUnitExposure(String adUnitId) {
        delegate.endAdUnitExposure(adUnitId);
    }

    @Override
    public final String getAppInstanceId() {
        return delegate.getAppInstanceId();
    }

    @Override
    public final String getAppId() {
        return delegate.getAppId();
    }

    @Override
    public final String getCurrentScreenName() {
        return delegate.getCurrentScreenName();
    }

    @Override
    public final String getCurrentScreenClass() {
        return delegate.getCurrentScreenClass();
    }

    @Override
    public final long generateEventId() {
        return delegate.generateEventId();
    }
}

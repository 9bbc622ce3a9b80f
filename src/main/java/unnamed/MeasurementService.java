package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/** The measurement calls an app-side bridge passes on to the measurement service. */
public interface MeasurementService {
    void logEvent(String origin, String name, Bundle bundle);

    void setConditionalUserProperty(String origin, String name, Bundle bundle);

    List getConditionalUserProperties(String origin, String prefix);

    void setDefaultEventParameters(Bundle bundle);

    int getMaxUserProperties(String origin);

    void beginAdUnitExposure(String adUnitId);

    Map getUserProperties(String origin, String prefix, boolean includeInternal);

    void endAdUnitExposure(String adUnitId);

    String getAppInstanceId();

    String getAppId();

    String getCurrentScreenName();

    String getCurrentScreenClass();

    long generateEventId();
}

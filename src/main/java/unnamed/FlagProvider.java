/*
 * Bundles several small callbacks in one class, and its flagId picks the behavior where that
 * matters. As a Play services task continuation it unwraps a successful Bundle or turns a failure
 * into an IOException. As a component factory it builds the analytics connector. As a value
 * supplier it returns one measurement setting per flagId, read through FlagReader by key and
 * default, or taken from the FlagStrings, MeasurementFlags and FeatureFlags holders. The schema
 * methods refuse every class.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.google.firebase.components.ComponentContainer;

import java.io.IOException;
import java.util.List;

public final class FlagProvider implements Continuation, FlagSupplier, SchemaSource, ConfigSerializer, ValueSupplier
{
    /**
     * One shared instance for each flagId the program uses; callers choose a behavior by choosing
     * a constant. Ids 1 to 4 have no constant here.
     */
    public static final FlagProvider FLAG_0 = new FlagProvider(0);
    public static final FlagProvider FLAG_5 = new FlagProvider(5);
    public static final FlagProvider FLAG_6 = new FlagProvider(6);
    public static final FlagProvider FLAG_7 = new FlagProvider(7);
    public static final FlagProvider FLAG_8 = new FlagProvider(8);
    public static final FlagProvider FLAG_9 = new FlagProvider(9);
    public static final FlagProvider FLAG_10 = new FlagProvider(10);
    public static final FlagProvider FLAG_11 = new FlagProvider(11);
    public static final FlagProvider FLAG_12 = new FlagProvider(12);
    public static final FlagProvider FLAG_13 = new FlagProvider(13);
    public static final FlagProvider FLAG_14 = new FlagProvider(14);
    public static final FlagProvider FLAG_15 = new FlagProvider(15);
    public static final FlagProvider FLAG_16 = new FlagProvider(16);
    public static final FlagProvider FLAG_17 = new FlagProvider(17);
    public static final FlagProvider FLAG_18 = new FlagProvider(18);
    public static final FlagProvider FLAG_19 = new FlagProvider(19);
    public static final FlagProvider FLAG_20 = new FlagProvider(20);
    public static final FlagProvider FLAG_21 = new FlagProvider(21);
    public static final FlagProvider FLAG_22 = new FlagProvider(22);
    public static final FlagProvider FLAG_23 = new FlagProvider(23);
    public static final FlagProvider FLAG_24 = new FlagProvider(24);
    public static final FlagProvider FLAG_25 = new FlagProvider(25);
    public static final FlagProvider FLAG_26 = new FlagProvider(26);
    public static final FlagProvider FLAG_27 = new FlagProvider(27);
    public static final FlagProvider FLAG_28 = new FlagProvider(28);
    public static final FlagProvider FLAG_29 = new FlagProvider(29);
    /**
     * Fixed at construction; it alone decides which branch getValue and isSupported take.
     */
    public final int flagId;
    
    public FlagProvider(final int flagId) {
        this.flagId = flagId;
    }
    
    /**
     * Hands the container to AnalyticsConnectorRegistrar.createConnector and returns the connector
     * it builds, whatever the flagId.
     */
    @Override
    public Object register(final ComponentContainer componentContainer) {
        return AnalyticsConnectorRegistrar.createConnector(componentContainer);
    }
    
    /**
     * On success the task result is cast to Bundle and returned, so a result of another type fails
     * here with ClassCastException.
     */
    @Override
    public Object then(final Task task) throws IOException {
        if (task.isSuccessful()) {
            return (Bundle) task.getResult();
        }
        // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is on for the Rpc
        // tag.
        if (Log.isLoggable("Rpc", 3)) {
            Log.d("Rpc", "Error making request: ".concat(String.valueOf(task.getException())));
        }
        // Every failed task ends here. The task's exception is kept as the cause, so callers can
        // still reach the underlying error.
        throw new IOException("SERVICE_NOT_AVAILABLE", task.getException());
    }

    // Returns the current value of the measurement flag selected by flagId.
    @Override
    public Object getValue() {
        // Cases 6 to 28 each name one setting. Every other flagId, including the shared FLAG_0,
        // FLAG_5 and FLAG_29, falls to the default branch and reads measurement.upload.retry_time.
        switch (this.flagId) {
            // longFlag takes the key, the value used when nothing is configured and a third int
            // argument; get() then reads the current value as a boxed Long.
            default: {
                List configKeys = ConfigKeys.ALL;
                FlagCache.INSTANCE.get();
                return (Long)FlagReader.INSTANCE.longFlag(
                        "measurement.upload.retry_time", 1800000L, 77).get();
            }
            // stringFlag takes its int argument first, then the key, then the default, so the
            // argument order differs from longFlag.
            case 28: {
                List configKeys = ConfigKeys.ALL;
                FlagCache.INSTANCE.get();
                return (String)FlagReader.INSTANCE.stringFlag(8,
                        "measurement.config.url_scheme", "https").get();
            }
            case 27: {
                List configKeys = ConfigKeys.ALL;
                FlagCache.INSTANCE.get();
                return (Long)FlagReader.INSTANCE.longFlag(
                        "measurement.upload.refresh_blacklisted_config_interval", 604800000L, 34).get();
            }
            case 26: {
                List configKeys = ConfigKeys.ALL;
                FlagCache.INSTANCE.get();
                return (Long)FlagReader.INSTANCE.longFlag(
                        "measurement.alarm_manager.minimum_interval", 60000L, 27).get();
            }
            case 25: {
                List configKeys = ConfigKeys.ALL;
                FlagCache.INSTANCE.get();
                return (Long)FlagReader.INSTANCE.longFlag(
                        "measurement.upload.debug_upload_interval", 1000L, 9).get();
            }
            case 24: {
                List configKeys = ConfigKeys.ALL;
                FlagCache.INSTANCE.get();
                return (Long)FlagReader.INSTANCE.longFlag(
                        "measurement.upload.interval", 3600000L, 65).get();
            }
            case 23: {
                List configKeys = ConfigKeys.ALL;
                FlagCache.INSTANCE.get();
                return (Long)FlagReader.INSTANCE.longFlag(
                        "measurement.upload.backoff_period", 43200000L, 63).get();
            }
            case 22: {
                List configKeys = ConfigKeys.ALL;
                FlagCache.INSTANCE.get();
                return (Long)FlagReader.INSTANCE.longFlag(
                        "measurement.sgtm.batch.long_queuing_threshold", 240000L, 40).get();
            }
            // Cases 16 to 22 read the sgtm batch and upload settings, and each has its own int
            // argument. Copying a case to add a setting means changing all three values.
            case 21: {
                List configKeys = ConfigKeys.ALL;
                FlagCache.INSTANCE.get();
                return (Long)FlagReader.INSTANCE.longFlag(
                        "measurement.sgtm.upload.min_delay_after_broadcast", 1000L, 49).get();
            }
            case 20: {
                List configKeys = ConfigKeys.ALL;
                FlagCache.INSTANCE.get();
                // Count settings are read as long and narrowed with an int cast, so a configured
                // value beyond the int range wraps rather than failing. Cases 19, 13 and 12 do the
                // same.
                return (int)((Long)FlagReader.INSTANCE.longFlag(
                        "measurement.sgtm.upload.batches_retrieval_limit", 5L, 46).get()).longValue();
            }
            case 19: {
                List configKeys = ConfigKeys.ALL;
                FlagCache.INSTANCE.get();
                return (int)((Long)FlagReader.INSTANCE.longFlag(
                        "measurement.sgtm.batch.retry_max_count", 10L, 42).get()).longValue();
            }
            case 18: {
                List configKeys = ConfigKeys.ALL;
                FlagCache.INSTANCE.get();
                return (Long)FlagReader.INSTANCE.longFlag(
                        "measurement.sgtm.batch.retry_interval", 1800000L, 41).get();
            }
            case 17: {
                List configKeys = ConfigKeys.ALL;
                FlagCache.INSTANCE.get();
                return (Long)FlagReader.INSTANCE.longFlag(
                        "measurement.sgtm.upload.retry_max_wait", 21600000L, 52).get();
            }
            case 16: {
                List configKeys = ConfigKeys.ALL;
                FlagCache.INSTANCE.get();
                return (Long)FlagReader.INSTANCE.longFlag(
                        "measurement.sgtm.upload.retry_interval", 600000L, 51).get();
            }
            case 15: {
                List configKeys = ConfigKeys.ALL;
                FlagCache.INSTANCE.get();
                return (String)FlagReader.INSTANCE.stringFlag(44,
                        "measurement.sgtm.service_upload_apps_list", "").get();
            }
            case 14: {
                List configKeys = ConfigKeys.ALL;
                FlagCache.INSTANCE.get();
                // The built-in upload endpoint is returned whenever no override is configured.
                return (String)FlagReader.INSTANCE.stringFlag(78,
                        "measurement.upload.url", "https://app-measurement.com/a").get();
            }
            case 13: {
                List configKeys = ConfigKeys.ALL;
                FlagCache.INSTANCE.get();
                return (int)((Long)FlagReader.INSTANCE.longFlag(
                        "measurement.upload.max_realtime_events_per_day", 10L, 74).get()).longValue();
            }
            case 12: {
                List configKeys = ConfigKeys.ALL;
                FlagCache.INSTANCE.get();
                return (int)((Long)FlagReader.INSTANCE.longFlag(
                        "measurement.upload.max_public_events_per_day", 50000L, 72).get()).longValue();
            }
            case 11: {
                List configKeys = ConfigKeys.ALL;
                // Cases 11 and 10 read the holder's supplier value first. They then return the
                // static FlagStrings.SECONDARY and FlagStrings.PRIMARY fields instead of building
                // a flag by key.
                final FlagStrings flagStrings = (FlagStrings)FlagStringHolder.INSTANCE.supplier.value;
                return (String)FlagStrings.SECONDARY.get();
            }
            case 10: {
                List configKeys = ConfigKeys.ALL;
                final FlagStrings flagStrings = (FlagStrings)FlagStringHolder.INSTANCE.supplier.value;
                return (String)FlagStrings.PRIMARY.get();
            }
            case 9: {
                List configKeys = ConfigKeys.ALL;
                FlagCache.INSTANCE.get();
                return (String)FlagReader.INSTANCE.stringFlag(
                        14, "measurement.edpb.events_cached_in_no_data_mode", "").get();
            }
            case 8: {
                List configKeys = ConfigKeys.ALL;
                FlagCache.INSTANCE.get();
                return (Long)FlagReader.INSTANCE.longFlag(
                        "measurement.app_uninstalled_additional_ad_id_cache_time", 3600000L, 1).get();
            }
            case 7: {
                // The Boolean cases unbox the flag and box it again with new Boolean, so each call
                // returns a distinct object. Compare the results with equals, not ==.
                final MeasurementFlags measurementFlags = (MeasurementFlags)MeasurementFlagHolder.INSTANCE.supplier.value;
                final boolean booleanValue = (Boolean)MeasurementFlags.ENABLED.get();
                return new Boolean(booleanValue);
            }
            case 6: {
                final FeatureFlags featureFlags = (FeatureFlags)FeatureFlagHolder.INSTANCE.supplier.value;
                final boolean booleanValue = (Boolean)FeatureFlags.ENABLED.get();
                return new Boolean(booleanValue);
            }
        }
    }

    /**
     * Returns false for every flagId; the case for 1 gives the same answer as the default.
     */
    @Override
    public boolean isSupported(final Class clazz) {
        switch (this.flagId) {
            default: {
                return false;
            }
            case 1: {
                return false;
            }
        }
    }
    
    /**
     * This and schemaFor always throw IllegalStateException, so any path that asks this class for
     * message info or a schema aborts.
     */
    @Override
    public RawMessageInfo2 messageInfoFor(final Class clazz) {
        throw new IllegalStateException("This should never be called.");
    }
    
    @Override
    public RawMessageInfo2 schemaFor(final Class clazz) {
        throw new IllegalStateException("This should never be called.");
    }
}

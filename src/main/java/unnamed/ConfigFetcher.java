package unnamed;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Fetches Remote Config values for an installation from backend (which takes the request map). Within
 * minimumIntervalMs of the last fetch the cache's saved values answer instead.
 */
public final class ConfigFetcher {
    public final ConfigCache cache;
    public final Executor executor;
    public final java.util.function.Function<Map<String, Object>, ExperimentConfig> backend;
    public final long minimumIntervalMs;
    public Date lastFetch;

    public ConfigFetcher(ConfigCache cache, Executor executor, java.util.function.Function<Map<String, Object>, ExperimentConfig> backend,
                         long minimumIntervalMs) {
        this.cache = cache;
        this.executor = executor;
        this.backend = backend;
        this.minimumIntervalMs = minimumIntervalMs;
    }

    // Entry id 0: fetched from the backend; 2: the saved values, fetched too recently.
    public synchronized ConfigEntry fetch(String installationId, String authToken, Date fetchTime, HashMap customSignals) throws ConfigException {
        if (lastFetch != null && cache.saved != null && fetchTime.getTime() - lastFetch.getTime() < minimumIntervalMs) {
            return new ConfigEntry(2, cache.saved, null);
        }
        Map<String, Object> request = new HashMap<>();
        request.put("installationId", installationId);
        request.put("authToken", authToken);
        request.put("customSignals", customSignals);
        try {
            ExperimentConfig config = backend.apply(request);
            lastFetch = fetchTime;
            return new ConfigEntry(0, config, null);
        } catch (RuntimeException e) {
            throw new ConfigClientException("Remote Config fetch failed: " + e.getMessage(), e);
        }
    }
}

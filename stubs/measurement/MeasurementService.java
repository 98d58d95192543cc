// Stand-in for the analytics measurement service: in memory, running queued tasks in order on one
// worker thread and keeping what they set.
package measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MeasurementService {
    public static final int MAX_USER_PROPERTIES = 25;
    public final ExecutorService worker = Executors.newSingleThreadExecutor();
    public final String appId;
    /**
     * Each service object draws a new random id, unlike the analytics service, whose app instance
     * id persists across app launches.
     */
    public final String appInstanceId = UUID.randomUUID().toString();
    public volatile String userId;
    public volatile String screenName;
    public volatile String screenClass;
    public volatile Bundle defaultParams;
    public final List<Bundle> events = new ArrayList<>();
    public final Map<String, Bundle> conditionalProperties = new HashMap<>();

    public MeasurementService(String appId) {
        this.appId = appId;
    }

    public void execute(Runnable task) {
        worker.execute(task);
    }

    public long getTimestamp() {
        return System.currentTimeMillis();
    }

    public List getUserProperties(String origin, String name) {
        List<Bundle> found = new ArrayList<>();
        synchronized (conditionalProperties) {
            Bundle params = conditionalProperties.get(origin + "/" + name);
            if (params != null) {
                found.add(params);
            }
        }
        return found;
    }

    public Map getUserPropertyMap(String origin, String name, boolean includeInternalEvents) {
        Map<String, Object> map = new HashMap<>();
        for (Object params : getUserProperties(origin, name)) {
            for (String key : ((Bundle) params).keySet()) {
                if (includeInternalEvents || !key.startsWith("_")) {
                    map.put(key, ((Bundle) params).get(key));
                }
            }
        }
        return map;
    }

    public int getMaxUserProperties(String appId) {
        return MAX_USER_PROPERTIES;
    }
}

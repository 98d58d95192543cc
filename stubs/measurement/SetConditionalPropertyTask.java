// Stand-in for the analytics service's queued task: stores a conditional property.
package measurement;

import android.os.Bundle;

public class SetConditionalPropertyTask implements Runnable {
    public final MeasurementService service;
    public final String origin;
    public final String name;
    public final Bundle params;

    public SetConditionalPropertyTask(MeasurementService service, String origin, String name, Bundle params) {
        this.service = service;
        this.origin = origin;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        synchronized (service.conditionalProperties) {
            service.conditionalProperties.put(origin + "/" + name, params);
        }
    }
}

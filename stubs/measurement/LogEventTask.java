// Stand-in for the analytics service's queued task: keeps a logged event.
package measurement;

import android.os.Bundle;

public class LogEventTask implements Runnable {
    public final MeasurementService service;
    public final String origin;
    public final String name;
    public final Bundle params;

    public LogEventTask(MeasurementService service, String origin, String name, Bundle params) {
        this.service = service;
        this.origin = origin;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        // Stored events leave out default parameters, which the analytics service adds to each
        // event logged.
        Bundle event = new Bundle(params);
        event.putString("origin", origin);
        event.putString("name", name);
        synchronized (service.events) {
            service.events.add(event);
        }
    }
}

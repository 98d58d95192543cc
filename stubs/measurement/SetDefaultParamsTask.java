// Stand-in for the analytics service's queued task: sets the default event parameters.
package measurement;

import android.os.Bundle;

public class SetDefaultParamsTask implements Runnable {
    public final MeasurementService service;
    public final Bundle params;

    public SetDefaultParamsTask(MeasurementService service, Bundle params) {
        this.service = service;
        this.params = params;
    }

    @Override
    public void run() {
        service.defaultParams = params;
    }
}

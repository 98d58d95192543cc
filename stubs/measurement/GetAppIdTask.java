// Stand-in for the analytics service's queued task: reads the app id.
package measurement;

public class GetAppIdTask implements Runnable {
    public final MeasurementService service;
    public final ResultHolder result;

    public GetAppIdTask(MeasurementService service, ResultHolder result) {
        this.service = service;
        this.result = result;
    }

    @Override
    public void run() {
        result.setResult(service.appId);
    }
}

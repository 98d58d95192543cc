// Stand-in for the analytics service's queued task: reads the app instance id.
package measurement;

public class GetAppInstanceIdTask implements Runnable {
    public final MeasurementService service;
    public final ResultHolder result;

    public GetAppInstanceIdTask(MeasurementService service, ResultHolder result) {
        this.service = service;
        this.result = result;
    }

    @Override
    public void run() {
        result.setResult(service.appInstanceId);
    }
}

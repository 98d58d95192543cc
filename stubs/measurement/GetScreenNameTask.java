// Stand-in for the analytics service's queued task: reads the current screen name.
package measurement;

public class GetScreenNameTask implements Runnable {
    public final MeasurementService service;
    public final ResultHolder result;

    public GetScreenNameTask(MeasurementService service, ResultHolder result) {
        this.service = service;
        this.result = result;
    }

    @Override
    public void run() {
        result.setResult(service.screenName);
    }
}

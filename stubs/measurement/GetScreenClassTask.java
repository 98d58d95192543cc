// Stand-in for the analytics service's queued task: reads the current screen class.
package measurement;

public class GetScreenClassTask implements Runnable {
    public final MeasurementService service;
    public final ResultHolder result;

    public GetScreenClassTask(MeasurementService service, ResultHolder result) {
        this.service = service;
        this.result = result;
    }

    @Override
    public void run() {
        result.setResult(service.screenClass);
    }
}

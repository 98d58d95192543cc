// Stand-in for the analytics service's queued task: sets the user id.
package measurement;

public class SetUserIdTask implements Runnable {
    public final MeasurementService service;
    public final String userId;

    public SetUserIdTask(MeasurementService service, String userId) {
        this.service = service;
        this.userId = userId;
    }

    @Override
    public void run() {
        service.userId = userId;
    }
}

// Stand-in for the analytics service's queued task: sets the current screen name.
package measurement;

public class SetScreenNameTask implements Runnable {
    public final MeasurementService service;
    public final String screenName;

    public SetScreenNameTask(MeasurementService service, String screenName) {
        this.service = service;
        this.screenName = screenName;
    }

    @Override
    public void run() {
        service.screenName = screenName;
    }
}

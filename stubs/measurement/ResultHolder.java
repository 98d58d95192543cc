// Stand-in for the analytics result holder: a getter waits for the queued task's result.
package measurement;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ResultHolder {
    public final CountDownLatch done = new CountDownLatch(1);
    public volatile String result;

    public void setResult(String result) {
        this.result = result;
        done.countDown();
    }

    public String getResult(long timeoutMillis) {
        try {
            done.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result;
    }
}

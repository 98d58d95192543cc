// Stand-in for the ad SDK's initialization switches (ad services are not rebuilt).
package common;

import java.util.concurrent.atomic.AtomicReference;

public class InitSwitches {
    public static final AtomicReference<Object> background = new AtomicReference<>(Boolean.TRUE);
    public static final AtomicReference<Object> serial = new AtomicReference<>(Boolean.TRUE);
}

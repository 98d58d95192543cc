// Stand-in for the ad SDK's remote ad target (ad services are not rebuilt): keeps what it is sent.
package ads;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public class RemoteTarget {
    public final List<Object> received = new ArrayList<>();

    public void send(Object value) throws RemoteException {
        received.add(value);
    }
}

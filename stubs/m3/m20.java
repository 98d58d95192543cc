// Stand-in for the ad SDK's remote ad target (ad services are not rebuilt): keeps what it is sent.
package m3;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public class m20 {
    public final List<Object> received = new ArrayList<>();

    public void s(Object value) throws RemoteException {
        received.add(value);
    }
}

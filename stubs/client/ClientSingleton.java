// Stand-in for the ad SDK's client singleton (ad services are not rebuilt): holds the flags.
package client;

import common.Flags;

public class ClientSingleton {
    public static final ClientSingleton instance = new ClientSingleton();
    public final Flags flags = new Flags();
}

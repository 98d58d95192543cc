// Stand-in for the ad SDK's parcel of a request configuration (ad services are not rebuilt).
package client;

import ads.RequestConfiguration;

public class RequestConfigurationParcel {
    public final RequestConfiguration configuration;

    public RequestConfigurationParcel(RequestConfiguration configuration) {
        this.configuration = configuration;
    }
}

// Stand-in for the ad SDK's remote settings manager interface (ad services are not rebuilt).
package client;

import android.os.RemoteException;

import common.AdapterCreator;

public interface IMobileAdsSettingManager {
    void setRequestConfiguration(RequestConfigurationParcel parcel) throws RemoteException;

    void registerInitializationListener(InitializationListenerStub listener) throws RemoteException;

    void setAdapterCreator(AdapterCreator creator) throws RemoteException;

    void initialize() throws RemoteException;
}

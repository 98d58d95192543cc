// Stand-in for the ad SDK's settings manager (ad services are not rebuilt): keeps the request
// configuration, and ends initialization by calling every queued listener once on the main thread.
package client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import ads.RequestConfiguration;
import common.AdapterCreator;
import initialization.OnInitializationCompleteListener;

public class MobileAdsSettingManager {
    public static MobileAdsSettingManager instance;
    public final Object managerLock = new Object();
    public final Object initLock = new Object();
    public RequestConfiguration requestConfiguration = new RequestConfiguration(-1, "", new ArrayList<>());
    public IMobileAdsSettingManager remoteManager;
    public boolean initializing;
    public boolean initialized;
    public final List<OnInitializationCompleteListener> initListeners = new ArrayList<>();

    public static synchronized MobileAdsSettingManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsSettingManager();
        }
        return instance;
    }

    /**
     * This stub builds an in-process manager where the SDK uses its remote settings service. Here
     * setAdapterCreator ignores the creator, and initialize signals completion at once on the
     * calling thread.
     */
    public void createRemoteManager(Context context) throws RemoteException {
        remoteManager = new IMobileAdsSettingManager() {
            InitializationListenerStub listener;

            @Override
            public void setRequestConfiguration(RequestConfigurationParcel parcel) {
                requestConfiguration = parcel.configuration;
            }

            @Override
            public void registerInitializationListener(InitializationListenerStub listener) {
                this.listener = listener;
            }

            @Override
            public void setAdapterCreator(AdapterCreator creator) {
            }

            @Override
            public void initialize() {
                listener.onInitialized();
            }
        };
    }

    public void initializeOnCallingThread(Context context) {
        try {
            remoteManager.initialize();
        } catch (RemoteException e) {
            common.AdLogger.warn("Initialization failed", e);
        }
    }

    public boolean getInitializationStatus() {
        return initialized;
    }

    public void onInitializationComplete() {
        List<OnInitializationCompleteListener> listeners;
        synchronized (initLock) {
            initializing = false;
            initialized = true;
            listeners = new ArrayList<>(initListeners);
            initListeners.clear();
        }
        Handler main = new Handler(Looper.getMainLooper());
        for (OnInitializationCompleteListener listener : listeners) {
            main.post(listener::onInitializationComplete);
        }
    }
}

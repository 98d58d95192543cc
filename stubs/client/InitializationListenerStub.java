// Stand-in for the ad SDK's initialization callback from the remote manager (ad services are not
// rebuilt): hands the end of initialization to the settings manager.
package client;

public class InitializationListenerStub {
    public final MobileAdsSettingManager manager;

    public InitializationListenerStub(MobileAdsSettingManager manager) {
        this.manager = manager;
    }

    public void onInitialized() {
        manager.onInitializationComplete();
    }
}

// Stand-in for the ad SDK's callback interface that EventRouter implements (ad services are not
// rebuilt).
package ads;

public interface ValueCallback {
    void onValue(ValueHolder holder);
}

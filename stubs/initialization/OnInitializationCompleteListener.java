// Stand-in for the ad SDK's initialization listener (ad services are not rebuilt).
package initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete();
}

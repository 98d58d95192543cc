// Stand-in for the ad SDK's ad listener (ad services are not rebuilt).
package ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}

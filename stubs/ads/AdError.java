// Stand-in for the ad SDK's load error (ad services are not rebuilt).
package ads;

public class AdError {
    public final String message;

    public AdError(String message) {
        this.message = message;
    }
}

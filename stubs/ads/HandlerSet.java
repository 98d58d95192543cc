// Stand-in for the ad SDK's handler type that EventRouter can be built with (ad services are not
// rebuilt).
package ads;

public class HandlerSet {
}

// Stand-in for the ad SDK's mediation adapter creator (ad services are not rebuilt).
package common;

public class AdapterCreator {
}

// Stand-in for the ad SDK's callback interface that EventRouter implements (ad services are not
// rebuilt).
package o2;

public interface d_2 {
    void b(d2.a_2 holder);
}

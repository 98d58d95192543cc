// Stand-in for the ad SDK's value holder handed to the callback (ad services are not rebuilt).
package d2;

public class a_2 {
    public final Object value;

    public a_2(Object value) {
        this.value = value;
    }

    public Object a() {
        return value;
    }
}

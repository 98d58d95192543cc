// Stand-in for the ad SDK's value holder handed to the callback (ad services are not rebuilt).
package ads;

public class ValueHolder {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}

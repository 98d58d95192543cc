// Stand-in for the language runtime's reflection factory that LambdaBase reads.
package intrinsics;

public final class ReflectionHolder {
    public static final ReflectionHolder INSTANCE = new ReflectionHolder();
}

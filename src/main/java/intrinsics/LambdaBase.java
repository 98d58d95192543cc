/*
 * Gives lambda objects a toString that returns their first generic interface's name, with the
 * 21-character kotlin.jvm.functions. prefix cut off when present.
 */
package intrinsics;

import java.io.Serializable;

abstract public class LambdaBase<R> implements Serializable {
    @Override
    final public String toString() {
        ReflectionHolder.INSTANCE.getClass();

        String lambdaName = this.getClass().getGenericInterfaces()[0].toString();
        if (lambdaName.startsWith("kotlin.jvm.functions.")) {
            lambdaName = lambdaName.substring(21);
        }
        NullChecksKt.checkNotNull(lambdaName, "renderLambdaToString(this)");
        return lambdaName;
    }
}

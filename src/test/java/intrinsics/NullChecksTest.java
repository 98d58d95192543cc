/*
 * Tests the null-check and helper functions of NullChecksKt: the error messages they build, and
 * that the stack traces of the exceptions they throw begin in the calling code. It also covers
 * equality, concatenation and LambdaBase's toString.
 */
package intrinsics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.function.Supplier;

import org.junit.Test;

public class NullChecksTest {
    /**
     * LambdaBase's toString names the generic interface a subclass implements, so Greeting prints
     * as Supplier<String>.
     */
    static final class Greeting extends LambdaBase<String> implements Supplier<String> {
        public String get() {
            return "hi";
        }
    }

    /**
     * With no interface to name, toString throws ArrayIndexOutOfBoundsException, as the last test
     * expects.
     */
    static final class Bare extends LambdaBase<String> {
    }

    /**
     * Routes checkNotNullParameter through a real method, so the message and the top stack frame
     * can name greet.
     */
    static void greet(String name) {
        NullChecksKt.checkNotNullParameter(name, "name");
    }

    @Test
    public void checksThrowNamedErrorsThatStartAtTheCaller() {
        NullPointerException e = assertThrows(NullPointerException.class, () -> NullChecksKt.checkNotNull(null, "level"));
        assertEquals("level must not be null", e.getMessage());
        // The top frame is not in NullChecksKt, so its own frames were cut from the trace.
        assertFalse(e.getStackTrace()[0].getClassName().equals(NullChecksKt.class.getName()));
        e = assertThrows(NullPointerException.class, () -> greet(null));
        assertEquals("Parameter specified as non-null is null: method intrinsics.NullChecksTest.greet, parameter name",
                e.getMessage());
        assertEquals("greet", e.getStackTrace()[0].getMethodName());
        assertThrows(NullPointerException.class, () -> NullChecksKt.throwIfNull(null));
        NullChecksKt.checkNotNull("x", "x");
        greet("x");
        NullChecksKt.throwIfNull("x");
    }

    @Test
    public void helpersCompareConcatenateAndKeepForeignTraces() {
        assertTrue(NullChecksKt.areEqual(null, null));
        assertFalse(NullChecksKt.areEqual(null, "a"));
        assertTrue(NullChecksKt.areEqual("a", "a"));
        // The second argument comes first: stringConcat("suffix", "prefix-") gives
        // "prefix-suffix".
        assertEquals("prefix-suffix", NullChecksKt.stringConcat("suffix", "prefix-"));
        RuntimeException foreign = new RuntimeException();
        int frames = foreign.getStackTrace().length;
        NullChecksKt.sanitizeStackTrace(foreign);
        assertEquals(frames, foreign.getStackTrace().length);
    }

    @Test
    public void lambdaNamesItsInterface() {
        assertEquals("java.util.function.Supplier<java.lang.String>", new Greeting().toString());
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> new Bare().toString());
    }
}

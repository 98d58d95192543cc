/*
 * Runtime null checks and small helpers: checkNotNull, checkNotNullParameter and throwIfNull throw
 * a NullPointerException on null, each first passing it through sanitizeStackTrace so the reported
 * trace starts at the code that called the check rather than inside this class.
 */
package intrinsics;

import java.util.Arrays;

public final class NullChecksKt {
  static public void checkNotNull(Object obj, String message) {
    if (obj == null)  {
      NullPointerException ex = new NullPointerException(message + " must not be null");
      NullChecksKt.sanitizeStackTrace(ex);
      throw ex;
    }
  }

  static public void checkNotNullParameter(Object param, String paramName) {
    if (param == null)  {
      // Frame 1 of a new throwable is the checked method; the frame it picks shifts if calls are
      // added between the checked method and this line.
      StackTraceElement caller = new Throwable().getStackTrace()[1];

      NullPointerException ex = new NullPointerException(
              "Parameter specified as non-null is null: method " +
                      caller.getClassName() + "." + caller.getMethodName() + ", parameter " + paramName);
      NullChecksKt.sanitizeStackTrace(ex);
      throw ex;
    }
  }

  public static boolean areEqual(Object one, Object other) {
    return one == null ? other == null : one.equals(other);
  }

  public static void throwIfNull(Object obj) {
    if (obj == null) {
      NullPointerException ex = new NullPointerException();
      NullChecksKt.sanitizeStackTrace(ex);
      throw ex;
    }
  }

  /**
   * Finds the last frame belonging to this class and drops it and every frame above it; with no
   * such frame the index goes from -1 to 0 and the trace is kept whole.
   */
  public static void sanitizeStackTrace(RuntimeException e) {
    String name = NullChecksKt.class.getName();
    StackTraceElement[] stackTrace = e.getStackTrace();
    int size = stackTrace.length;
    int lastIntrinsic = -1;
    for (int i = 0; i < size; i++) {
      if (name.equals(stackTrace[i].getClassName())) {
        lastIntrinsic = i;
      }
    }
    ++lastIntrinsic;
    e.setStackTrace(Arrays.copyOfRange(stackTrace, lastIntrinsic, size));
  }

  /**
   * The second parameter comes first, so stringConcat(1, "n") gives "n1"; a null argument appears
   * as the text null.
   */
  public static String stringConcat(Object suffix, String prefix) {
    return prefix + suffix;
  }
}

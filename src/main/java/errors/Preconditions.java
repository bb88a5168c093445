/*
 * Walks the throwable and its chain of causes, checking each stack frame's class name for the
 * package prefix; a cause that is the throwable itself ends the walk.
 */
package errors;

/** Tells crashes the SDK caused from the app's own. */
public final class Preconditions {
    /** True when a frame of the throwable or of any of its causes runs SDK code (ir.dorravo). */
    public static boolean isCausedBySdk(Throwable throwable) {
        for (Throwable t = throwable; t != null; t = t.getCause() == t ? null : t.getCause()) {
            for (StackTraceElement frame : t.getStackTrace()) {
                if (frame.getClassName().startsWith("ir.dorravo.")) {
                    return true;
                }
            }
        }
        return false;
    }
}

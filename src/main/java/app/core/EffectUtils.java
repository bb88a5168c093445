/*
 * Static helpers that apply a visibility state to a view and its container, convert rotation codes
 * to and from degrees, turn enum-style names for brightness, haptic feedback and system sounds
 * into integer codes, and build strings. Each parser loops over the codes from EnumValues.values
 * and compares each code's name with the input. Any checked exception leaves through rethrow, so
 * no throws clause is needed. degreesToRotation depends on rotationToDegrees, and the name helpers
 * at the end label integer codes. Every member is static and no state is shared.
 */
package app.core;

import lang.Intrinsics;

import callbacks.CallbackRegistry;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.FragmentManager;

import bindings.Binding;

import enums.EnumValues;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import events.EventSource;
import events.EventListenerWrapper;

public abstract class EffectUtils {
    /**
     * Ordinal 0 detaches the view from its parent. Ordinal 1 makes the view visible, first
     * attaching it to the container if it has no parent. Ordinal 2 sets GONE, ordinal 3 sets
     * INVISIBLE, and any other ordinal changes nothing. Logging happens only when FragmentManager
     * verbose logging (level 2) is on.
     */
    public static final void applyVisibility(int state, View view, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        int ordinal = EnumValues.ordinal(state);
        if (ordinal == 0) {
            ViewParent parent = view.getParent();
            // A parent that is not a ViewGroup counts as no parent, so the view is left as it is.
            ViewGroup parentGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            if (parentGroup != null) {
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Removing view " + view + " from container " + parentGroup);
                }
                parentGroup.removeView(view);
                return;
            }
            return;
        }
        // Ordinal 1 skips this block and falls through to the visible path below.
        if (ordinal != 1) {
            if (ordinal == 2) {
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
                }
                // Hidden and takes no layout space.
                view.setVisibility(View.GONE);
                return;
            } else {
                if (ordinal == 3) {
                    if (FragmentManager.isLoggingEnabled(2)) {
                        Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
                    }
                    // Hidden but still takes its layout space.
                    view.setVisibility(View.INVISIBLE);
                    return;
                }
                return;
            }
        }
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
        }
        ViewParent parent2 = view.getParent();
        ViewGroup currentParent = parent2 instanceof ViewGroup ? (ViewGroup) parent2 : null;
        // Only a view with no parent is added, so a view already inside some other parent stays
        // there and is just made visible.
        if (currentParent == null) {
            if (FragmentManager.isLoggingEnabled(2)) {
                Log.v("FragmentManager", "SpecialEffectsController: Adding view " + view + " to Container " + viewGroup);
            }
            viewGroup.addView(view);
        }
        // This runs after any add, so a newly added view ends up visible too.
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Searches the four codes for the one whose degrees match exactly. For example, 90 finds the
     * code for which rotationToDegrees returns 90, while 45 matches none and throws
     * IllegalArgumentException.
     */
    public static int degreesToRotation(int degrees) {
        for (int rotation : EnumValues.values(4)) {
            if (rotationToDegrees(rotation) == degrees) {
                return rotation;
            }
        }
        throw new IllegalArgumentException(com.pichillilorenzo.flutter_inappwebview_android.webview.StringHelpers.concat(degrees,
                "Invalid rotation degrees specified: "));
    }

    /**
     * Maps "Brightness.light" to 1 and "Brightness.dark" to 2 by exact, case-sensitive match. Null
     * or any other text ends in NoSuchFieldException.
     */
    public static int parseBrightness(String str) {
        try {
            for (int value : EnumValues.values(2)) {
                String name;
                if (value != 1) {
                    if (value != 2) {
                        throw null;
                    }
                    name = "Brightness.dark";
                } else {
                    name = "Brightness.light";
                }
                if (name.equals(str)) {
                    return value;
                }
            }
            throw new NoSuchFieldException(concatTwo("No such Brightness: ", str));
        } catch (Throwable thrown) {
            // This catch also takes the NoSuchFieldException thrown above and passes it on
            // unwrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * Maps the seven named feedback types to codes 2 to 8, so "HapticFeedbackType.heavyImpact"
     * returns 4. Code 1 has no name, so a null input returns 1 through the null check below.
     */
    public static int parseHapticFeedbackType(String str) {
        try {
            for (int value : EnumValues.values(8)) {
                String name = null;
                switch (value) {
                    case 1:
                        break;
                    case 2:
                        name = "HapticFeedbackType.lightImpact";
                        break;
                    case 3:
                        name = "HapticFeedbackType.mediumImpact";
                        break;
                    case 4:
                        name = "HapticFeedbackType.heavyImpact";
                        break;
                    case 5:
                        name = "HapticFeedbackType.selectionClick";
                        break;
                    case 6:
                        name = "HapticFeedbackType.successNotification";
                        break;
                    case 7:
                        name = "HapticFeedbackType.warningNotification";
                        break;
                    case 8:
                        name = "HapticFeedbackType.errorNotification";
                        break;
                    default:
                        throw null;
                }
                // Null input matches only the unnamed code, and a null name is never used to call
                // equals.
                if (name == null && str == null || name != null && name.equals(str)) {
                    return value;
                }
            }
            throw new NoSuchFieldException(concatTwo("No such HapticFeedbackType: ", str));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Maps "SystemSoundType.click", "SystemSoundType.tick" and "SystemSoundType.alert" to 1, 2 and
     * 3. Unknown or null input throws NoSuchFieldException, and its message says SoundType.
     */
    public static int parseSystemSoundType(String str) {
        try {
            for (int value : EnumValues.values(3)) {
                String name;
                if (value != 1) {
                    if (value != 2) {
                        if (value != 3) {
                            throw null;
                        }
                        name = "SystemSoundType.alert";
                    } else {
                        name = "SystemSoundType.tick";
                    }
                } else {
                    name = "SystemSoundType.click";
                }
                if (name.equals(str)) {
                    return value;
                }
            }
            throw new NoSuchFieldException(concatTwo("No such SoundType: ", str));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Codes 1 to 4 map to 0, 90, 180 and 270 degrees, and any other code throws.
     */
    public static int rotationToDegrees(int rotation) {
        if (rotation == 1) {
            return 0;
        }
        if (rotation == 2) {
            return 90;
        }
        if (rotation != 3) {
            if (rotation == 4) {
                return 270;
            }
            throw null;
        }
        return 180;
    }

    /**
     * Puts the number between the two strings: concatIntBetween(7, "[", "]") gives "[7]".
     */
    public static String concatIntBetween(int i, String str, String str2) {
        return new StringBuilder(str).append(i).append(str2).toString();
    }

    /**
     * Parameter order differs from output order: concatIntPair("w=", 3, 4, ", h=") gives "w=3,
     * h=4".
     */
    public static String concatIntPair(String str, int i, int i2, String str2) {
        return new StringBuilder(str).append(i).append(str2).append(i2).toString();
    }

    public static String concatTwo(String str, String str2) {
        return new StringBuilder(str).append(str2).toString();
    }

    public static String concatThree(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    /**
     * The throwable is appended as its toString text, or as "null" when it is null.
     */
    public static String concatWithThrowable(String str, Throwable th, String str2, String str3) {
        return new StringBuilder(str).append(th).append(str2).append(str3).toString();
    }

    /**
     * Appends to the caller's builder in place, so the builder keeps the added text after the
     * call.
     */
    public static String appendLongAndString(StringBuilder sb, long j, String str) {
        sb.append(j);
        sb.append(str);
        return sb.toString();
    }

    /**
     * Only a flag of 0 throws, and any other value returns at once. The message names the first
     * stack frame after the run of Intrinsics frames, which is the caller, and str names the null
     * parameter.
     */
    public static void checkParameterNotNull(int i, String str) {
        if (i == 0) {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            String name = Intrinsics.class.getName();
            int i2 = 0;
            // The first loop scans forward to the Intrinsics frames and the second skips past
            // them, so the chosen frame is not inside Intrinsics.
            while (!stackTrace[i2].getClassName().equals(name)) {
                i2++;
            }
            while (stackTrace[i2].getClassName().equals(name)) {
                i2++;
            }
            StackTraceElement stackTraceElement = stackTrace[i2];
            NullPointerException nullPointerException = new NullPointerException("Parameter specified as non-null is null: method " + stackTraceElement.getClassName() + "." + stackTraceElement.getMethodName() + ", parameter " + str);
            Intrinsics.sanitizeStackTrace(nullPointerException, Intrinsics.class.getName());
            throw nullPointerException;
        }
    }

    /**
     * Any non-null argument throws ClassCastException, and null returns quietly.
     */
    public static void requireNull(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Returns a mutable map holding one entry from the class to its binding.
     */
    public static HashMap createClassMap(Class cls, Binding binding) {
        HashMap map = new HashMap();
        map.put(cls, binding);
        return map;
    }

    /**
     * The map is copied before wrapping, so later changes to the passed map do not show through
     * the returned read-only view.
     */
    public static Map unmodifiableCopy(HashMap map) {
        return Collections.unmodifiableMap(new HashMap(map));
    }

    /**
     * The registry receives a new wrapper around the source, not the source itself.
     */
    public static void registerListener(EventSource eventSource, CallbackRegistry registry) {
        registry.register(new EventListenerWrapper(eventSource));
    }

    /**
     * Codes 1 to 3 give NONE, ADDING and REMOVING. Anything else gives the four-letter text
     * "null", not a null reference.
     */
    public static String operationName(int operation) {
        return operation != 1 ? operation != 2 ? operation != 3 ? "null" : "REMOVING" : "ADDING" : "NONE";
    }

    /**
     * Codes 1 to 4 give REMOVED, VISIBLE, GONE and INVISIBLE.
     */
    public static String visibilityName(int visibility) {
        return visibility != 1 ? visibility != 2 ? visibility != 3 ? visibility != 4 ? "null" : "INVISIBLE" : "GONE" : "VISIBLE" : "REMOVED";
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged. The
        // RuntimeException return type lets callers write "throw rethrow(...)" so the compiler
        // sees that path end.
        throw (T) thrown;
    }
}

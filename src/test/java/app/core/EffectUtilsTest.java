/*
 * Checks EffectUtils: how applyVisibility handles states 1 to 4 for a view with and without a
 * parent, and its null check. It also checks the parsing of Flutter enum names and the conversions
 * between rotations and degrees.
 */
package app.core;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EffectUtilsTest {

    @Test
    public void applyVisibilityChangesTheViewPerState() {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        FrameLayout elsewhere = new FrameLayout(RuntimeEnvironment.getApplication());
        View view = new View(RuntimeEnvironment.getApplication());
        // State 2 on a view with no parent adds it to container.
        EffectUtils.applyVisibility(2, view, container);
        assertSame(container, view.getParent());
        // States 3 and 4 set the visibility to GONE and then INVISIBLE.
        EffectUtils.applyVisibility(3, view, container);
        assertEquals(View.GONE, view.getVisibility());
        EffectUtils.applyVisibility(4, view, container);
        assertEquals(View.INVISIBLE, view.getVisibility());
        // State 1 takes the view off its parent.
        EffectUtils.applyVisibility(1, view, container);
        assertNull(view.getParent());
        // A view attached elsewhere stays there and is only made visible.
        elsewhere.addView(view);
        EffectUtils.applyVisibility(2, view, container);
        assertSame(elsewhere, view.getParent());
        assertEquals(View.VISIBLE, view.getVisibility());
        try {
            // A null view fails on entry with Kotlin's non-null parameter message, so the top
            // stack frame is applyVisibility itself.
            EffectUtils.applyVisibility(2, null, container);
            fail();
        } catch (NullPointerException e) {
            assertEquals("Parameter specified as non-null is null: method app.core.EffectUtils.applyVisibility, parameter view", e.getMessage());
            assertEquals("applyVisibility", e.getStackTrace()[0].getMethodName());
        }
    }

    @Test
    public void flutterEnumNamesAndRotations() {
        // Names are matched in full, type prefix included, and case counts: "brightness.dark"
        // fails below.
        assertEquals(2, EffectUtils.parseBrightness("Brightness.dark"));
        assertEquals(4, EffectUtils.parseHapticFeedbackType("HapticFeedbackType.heavyImpact"));
        // A null haptic type is accepted and gives 1.
        assertEquals(1, EffectUtils.parseHapticFeedbackType(null));
        assertEquals(2, EffectUtils.parseSystemSoundType("SystemSoundType.tick"));
        assertEquals("No such Brightness: brightness.dark", assertThrows(NoSuchFieldException.class, () -> EffectUtils.parseBrightness("brightness.dark")).getMessage());
        assertEquals("No such HapticFeedbackType: vibrate", assertThrows(NoSuchFieldException.class, () -> EffectUtils.parseHapticFeedbackType("vibrate")).getMessage());
        assertEquals("No such SoundType: beep", assertThrows(NoSuchFieldException.class, () -> EffectUtils.parseSystemSoundType("beep")).getMessage());

        // Rotation 4 is 270 degrees and 180 degrees is rotation 3; 360 is rejected rather than
        // wrapped to 0.
        assertEquals(270, EffectUtils.rotationToDegrees(4));
        assertEquals(3, EffectUtils.degreesToRotation(180));
        assertEquals("Invalid rotation degrees specified: 360", assertThrows(IllegalArgumentException.class, () -> EffectUtils.degreesToRotation(360)).getMessage());
        // Rotation 5 has no degrees and ends in a NullPointerException.
        assertThrows(NullPointerException.class, () -> EffectUtils.rotationToDegrees(5));
    }
}

/*
 * Drives SwipeDismissCallback through SwipeDismissBehavior's drag helper on a card 200 pixels
 * wide. It checks the capture rules and the horizontal clamping for each swipe setting and layout
 * direction. It also checks how alpha fades with drag distance and where a released card settles.
 * The callback reads the behavior fields d, e and f on every call, so each assertion depends on
 * the values set just before it. The test idles the main looper before checking the card's left
 * edge.
 */
package app.ui.motion;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwipeDismissCallbackTest {

    /** A view whose layout direction the test sets (the app does not declare RTL support). */
    static final class Card extends View {
        /**
         * 0 equals LAYOUT_DIRECTION_LTR, so a new card lays out left to right.
         */
        int direction;

        Card(Context context) {
            super(context);
        }

        @Override
        public int getLayoutDirection() {
            return direction;
        }
    }

    @Test
    public void capturesClampsFadesAndSettles() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        Card card = new Card(activity);
        parent.addView(card, new FrameLayout.LayoutParams(200, 50));
        activity.setContentView(parent);
        shadowOf(Looper.getMainLooper()).idle();
        SwipeDismissBehavior behavior = new SwipeDismissBehavior();
        SwipeDismissCallback callback = (SwipeDismissCallback) behavior.a.callback;
        View[] dismissed = new View[1];
        // Receives the view that gets dismissed.
        behavior.b = view -> dismissed[0] = view;

        // No view is captured yet, so pointer 0 may capture the card. Once it has, another pointer
        // is refused while the same pointer is still accepted.
        assertTrue(callback.tryCaptureView(card, 0));
        behavior.a.captureChildView(card, 0);
        assertFalse(callback.tryCaptureView(card, 1));
        assertTrue(callback.tryCaptureView(card, 0));

        // With d = 0, an LTR card moves only right, within [0, 200]; in RTL it moves only left,
        // within [-200, 0].
        behavior.d = 0;
        assertEquals(0, callback.clampViewPositionHorizontal(card, -50));
        assertEquals(200, callback.clampViewPositionHorizontal(card, 300));
        card.direction = View.LAYOUT_DIRECTION_RTL;
        assertEquals(-200, callback.clampViewPositionHorizontal(card, -300));
        assertEquals(0, callback.clampViewPositionHorizontal(card, 50));
        // d = 1 reverses that: left only in LTR and right only in RTL. d = 2 allows both sides.
        behavior.d = 1;
        assertEquals(0, callback.clampViewPositionHorizontal(card, -50));
        card.direction = View.LAYOUT_DIRECTION_LTR;
        assertEquals(0, callback.clampViewPositionHorizontal(card, 50));
        behavior.d = 2;
        assertEquals(-200, callback.clampViewPositionHorizontal(card, -300));

        // e and f are fractions of the width, so fading starts at 20 px and ends at 120 px from
        // the start position. At 70 px the fade is halfway, (70 - 20) / 100 = 0.5, so alpha is
        // 0.5; at 150 px the card is fully transparent.
        behavior.e = 0.1f;
        behavior.f = 0.6f;
        callback.onViewPositionChanged(card, -70, 0);
        assertEquals(0.5f, card.getAlpha(), 0.001f);
        callback.onViewPositionChanged(card, 150, 0);
        assertEquals(0f, card.getAlpha(), 0f);

        // Short of half the width and without velocity, the card goes back.
        card.offsetLeftAndRight(90);
        // 90 px is less than half of 200, so the card is not dismissed.
        callback.onViewReleased(card, 0f, 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, card.getLeft());
        assertNull(dismissed[0]);
        // Swiped end to start where only that direction dismisses: off to the left.
        behavior.d = 1;
        behavior.a.captureChildView(card, 2);
        // A velocity of -800 toward the start dismisses the card under d = 1, and it settles one
        // width left, at -200.
        callback.onViewReleased(card, -800f, 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(-200, card.getLeft());
        assertSame(card, dismissed[0]);
        // Half the width dismisses without velocity.
        dismissed[0] = null;
        // The card is captured at -200, so that becomes its start. Moved 100 px, exactly half the
        // width, it settles one more width left, at -400.
        behavior.a.captureChildView(card, 3);
        card.offsetLeftAndRight(-100);
        callback.onViewReleased(card, 0f, 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(-400, card.getLeft());
        assertSame(card, dismissed[0]);
    }
}

/*
 * Calls ViewAnimatorListener's callbacks by hand, once for each integer kind it takes, and checks
 * what each kind changes on its target. The animator is never started. It only serves as the
 * callback argument and, for kind 3, as the object the listener is attached to. Each block builds
 * a new listener over a new target, so the kinds share no state except the sheet view.
 */
package app.ui.motion;

import static org.junit.Assert.*;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.core.view.ViewPropertyAnimatorListener;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.progressindicator.IndeterminateAnimatorDelegate;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import drawables.TintCallback;
import drawables.DrawableState;
import drawables.AnimatedTintDrawable;
import animation.Transition;
import animation.SlideInHelper;

@RunWith(RobolectricTestRunner.class)
public class ViewAnimatorListenerTest {

    @Test
    public void eachKindActsOnItsTarget() {
        // Robolectric supplies the application context that the plain View instances below need.
        Context context = RuntimeEnvironment.getApplication();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        HideBottomViewOnScrollBehavior hide = new HideBottomViewOnScrollBehavior();
        hide.currentAnimator = new View(context).animate();
        new ViewAnimatorListener(0, hide).onAnimationEnd(animator);
        assertNull(hide.currentAnimator);

        BottomSheetBehavior bottom = new BottomSheetBehavior();
        View sheet = new View(context);
        // layout() clears any pending layout request. The later isLayoutRequested check can then
        // pass only if kind 1 asked for a new layout on the view held through viewRef.
        sheet.layout(0, 0, 10, 10);
        bottom.viewRef = new WeakReference<>(sheet);
        new ViewAnimatorListener(1, bottom).onAnimationEnd(animator);
        assertEquals(5, bottom.state);
        assertTrue(sheet.isLayoutRequested());
        SideSheetBehavior side = new SideSheetBehavior();
        // The side sheet starts in state 3, so reading 5 afterwards shows that kind 6 changed it,
        // not that it was already there.
        side.setStateInternal(3);
        new ViewAnimatorListener(6, side).onAnimationEnd(animator);
        assertEquals(5, side.state);

        // Each forwarded callback appends a word. The final string checks both that all three are
        // forwarded and that they arrive in call order.
        StringBuilder calls = new StringBuilder();
        ViewAnimatorListener forward = new ViewAnimatorListener(new ViewPropertyAnimatorListener() {
            public void onAnimationCancel() { calls.append("cancel "); }
            public void onAnimationStart() { calls.append("start "); }
            public void onAnimationEnd() { calls.append("end"); }
        }, sheet);
        forward.onAnimationStart(animator);
        forward.onAnimationCancel(animator);
        forward.onAnimationEnd(animator);
        assertEquals("start cancel end", calls.toString());

        Transition transition = new Transition();
        ViewAnimatorListener once = new ViewAnimatorListener(3, transition);
        // The listener is attached first so that its removal can be seen. Animator.getListeners
        // returns null once the last listener is removed, so the null at the end shows the
        // listener took itself off after a single end.
        animator.addListener(once);
        once.onAnimationEnd(animator);
        assertEquals(1, transition.endCount);
        assertNull(animator.getListeners());

        AnimatedTintDrawable drawable = new AnimatedTintDrawable();
        int[] pressed = {android.R.attr.state_pressed};
        ColorStateList tint = new ColorStateList(new int[][] {pressed, {}}, new int[] {Color.RED, Color.BLUE});
        // The first callback carries a null tint and the second carries the list. Only the second
        // can supply the tint asserted below.
        drawable.animationCallbacks.add(new TintCallback(new DrawableState(null, pressed)));
        drawable.animationCallbacks.add(new TintCallback(new DrawableState(tint, pressed)));
        new ViewAnimatorListener(4, drawable).onAnimationStart(animator);
        // After start, the tint's default colour is red, the colour the list gives the pressed
        // state, rather than the list's own blue default. Ending then installs the list object
        // itself.
        assertEquals(Color.RED, drawable.tint.getDefaultColor());
        new ViewAnimatorListener(4, drawable).onAnimationEnd(animator);
        assertSame(tint, drawable.tint);

        SlideInHelper slide = new SlideInHelper(sheet);
        // Setting progress to 0.5 moves the sheet, so a translation of exactly 0 after end shows
        // that kind 5 reset it.
        slide.setProgress(0.5f);
        new ViewAnimatorListener(5, slide).onAnimationEnd(animator);
        assertEquals(0f, sheet.getTranslationY(), 0f);

        IndeterminateAnimatorDelegate indicator = new IndeterminateAnimatorDelegate();
        new ViewAnimatorListener(7, indicator).onAnimationEnd(animator);
        assertTrue(indicator.animator.isStarted());
        // The restarted animator is cancelled so it does not keep running into later tests.
        indicator.animator.cancel();

        ActionBarOverlayLayout overlay = new ActionBarOverlayLayout(context);
        overlay.currentActionBarTopAnimator = overlay.animate();
        overlay.animatingForFling = true;
        new ViewAnimatorListener(8, overlay).onAnimationCancel(animator);
        assertNull(overlay.currentActionBarTopAnimator);
        assertFalse(overlay.animatingForFling);
        // The flag is set again so that kind 9's end, unlike kind 8's cancel, is shown to clear it
        // on its own.
        overlay.animatingForFling = true;
        new ViewAnimatorListener(9, overlay).onAnimationEnd(animator);
        assertFalse(overlay.animatingForFling);
    }
}

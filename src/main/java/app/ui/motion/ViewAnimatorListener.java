/*
 * Routes animator callbacks to one of several targets chosen by kind, so one listener class serves
 * hide-on-scroll, bottom-sheet and side-sheet behaviors, an action bar overlay, transitions, a
 * tinted drawable and a progress indicator. The end handlers clear animator state, mark a sheet
 * hidden and relayout its view, end or reset an animation, or restore tints. The start callback
 * treats only kinds 2 and 4 specially, and the cancel callback only kinds 2 and 8; every other
 * kind falls back to AnimatorListenerAdapter.
 */
package app.ui.motion;

import drawables.DrawableState;

import androidx.core.view.ViewPropertyAnimatorListener;

import animation.Transition;
import animation.SlideInHelper;

import drawables.AnimatedTintDrawable;
import drawables.TintCallback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import com.google.android.material.progressindicator.IndeterminateAnimatorDelegate;

import java.lang.ref.Reference;
import java.util.ArrayList;

public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Picks the branch in each callback; target must have the type that branch casts to.
     */
    public final int kind;
    public final Object target;

    public ViewAnimatorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 2:
                ((ViewPropertyAnimatorListener) target).onAnimationCancel();
                return;
            case 8:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) target;
                // Cancel and end both clear the running animator and the fling flag for kind 8, so
                // a cancelled animation leaves the layout in the same state as a finished one.
                actionBarOverlayLayout.currentActionBarTopAnimator = null;
                actionBarOverlayLayout.animatingForFling = false;
                return;
            default:
                // Other kinds ignore cancellation, but their end handler still runs, since
                // Animator calls onAnimationEnd after a cancel.
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((HideBottomViewOnScrollBehavior) target).currentAnimator = null;
                return;
            case 1:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) target;
                // State 5 is BottomSheetBehavior's hidden state; it is set first, and the sheet's
                // view is then asked to relayout if still referenced.
                bottomSheetBehavior.setStateInternal(5);
                Reference sheetReference = bottomSheetBehavior.viewRef;
                // With no view reference, or a cleared one, only the state changes.
                if (sheetReference != null && sheetReference.get() != null) {
                    ((View) bottomSheetBehavior.viewRef.get()).requestLayout();
                    return;
                }
                return;
            case 2:
                ((ViewPropertyAnimatorListener) target).onAnimationEnd();
                return;
            case 3:
                ((Transition) target).end();
                // The listener removes itself after ending the transition, so a later run of the
                // same animator does not end it again.
                animator.removeListener(this);
                return;
            case 4:
                AnimatedTintDrawable drawable = (AnimatedTintDrawable) target;
                // A copy is iterated so the loop is unaffected if drawable.animationCallbacks changes meanwhile.
                ArrayList callbacks = new ArrayList(drawable.animationCallbacks);
                int size = callbacks.size();
                for (int index = 0; index < size; index++) {
                    // At the end the tint list is restored. When several are non-null, the last
                    // one wins. At start a fixed color for the animation state is used instead.
                    ColorStateList tintList = ((TintCallback) callbacks.get(index)).state.tint;
                    if (tintList != null) {
                        drawable.setTintList(tintList);
                    }
                }
                return;
            case 5:
                SlideInHelper transition = (SlideInHelper) target;
                // Translation and progress both go back to 0, leaving the view at its laid-out
                // position.
                transition.view.setTranslationY(0.0f);
                transition.setProgress(0.0f);
                return;
            case 6:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) target;
                // State 5 is SideSheetBehavior's hidden state, handled the same way as the bottom
                // sheet in kind 1.
                sideSheetBehavior.setStateInternal(5);
                Reference sideSheetReference = sideSheetBehavior.viewRef;
                if (sideSheetReference != null && sideSheetReference.get() != null) {
                    ((View) sideSheetBehavior.viewRef.get()).requestLayout();
                    return;
                }
                return;
            case 7:
                IndeterminateAnimatorDelegate indicator = (IndeterminateAnimatorDelegate) target;
                indicator.resetPropertiesForNewStart();
                // The animator is started only after resetPropertiesForNewStart() has run.
                indicator.animator.start();
                return;
            default:
                // Kind 8 and any kind not listed above end here, so target must then be an
                // ActionBarOverlayLayout.
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) target;
                actionBarOverlayLayout.currentActionBarTopAnimator = null;
                actionBarOverlayLayout.animatingForFling = false;
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 2:
                ((ViewPropertyAnimatorListener) target).onAnimationStart();
                return;
            case 4:
                AnimatedTintDrawable drawable = (AnimatedTintDrawable) target;
                ArrayList callbacks = new ArrayList(drawable.animationCallbacks);
                int size = callbacks.size();
                for (int index = 0; index < size; index++) {
                    DrawableState drawableState = ((TintCallback) callbacks.get(index)).state;
                    ColorStateList colorStateList = drawableState.tint;
                    if (colorStateList != null) {
                        // Each callback with a tint list applies the color for its animationState,
                        // falling back to the list's default color; with several callbacks the
                        // last one applied stays.
                        drawable.setTint(colorStateList.getColorForState(drawableState.animationState, colorStateList.getDefaultColor()));
                    }
                }
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }

    /**
     * Fixes kind to 2, so start, end and cancel are all forwarded to the listener.
     */
    public ViewAnimatorListener(ViewPropertyAnimatorListener listener, View view) {
        this.kind = 2;
        this.target = listener;
    }
}

/*
 * Builds the pulse animation only; ViewAnimationPlayer sets its duration and starts it.
 */
package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View

/** Builds the premium button's pulse: it grows a little and comes back. */
class ViewAnimationFactory {
    /**
     * Scale runs from 1 to 1.06 and back to 1 on both axes, so the view ends at its normal size.
     */
    fun create(view: View): Animator = ObjectAnimator.ofPropertyValuesHolder(
        view,
        PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.06f, 1f),
        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.06f, 1f),
    )
}

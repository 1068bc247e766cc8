/*
 * Holds the animation resource ids for fragment enter, exit and pop-exit, so every transaction
 * uses one shared set.
 */
package animation

import claptofind.claptofindmyphone.phonefinderpro.R

/**
 * The fragment transition animations, the same set BaseActivity uses for its transactions.
 */
object FragmentAnimations {
    val enter = R.anim.slide_up
    val exit = R.anim.slide_down
    val popExit = R.anim.slide_pop_exit
}

/*
 * An empty final class that holds no state and declares no behavior.
 */
package galvetro.myphone.findphone.ui.main.feature.detail;

public final class DetailFragmentHolder {}

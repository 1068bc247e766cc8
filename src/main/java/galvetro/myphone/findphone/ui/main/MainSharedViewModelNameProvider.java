/*
 * Returns MainSharedViewModel's qualified class name as a plain string.
 */
package galvetro.myphone.findphone.ui.main;

/**
 * Gives MainSharedViewModel's key in the component's ViewModel key set, as
 * MainHostViewModelNameProvider does for MainHostViewModel.
 */
public final class MainSharedViewModelNameProvider {
  private MainSharedViewModelNameProvider() {
  }

  public static String resolveClassName() {
    // The compiler does not link this literal to the class, so a rename or move must update it by
    // hand.
    return "galvetro.myphone.findphone.ui.main.MainSharedViewModel";
  }
}

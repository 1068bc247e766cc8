package galvetro.myphone.findphone.ui.main;

/**
 * Gives MainSharedViewModel's key in the component's ViewModel key set, as
 * MainHostViewModelNameProvider does for MainHostViewModel.
 */
public final class ViewModelNameProvider {
  private ViewModelNameProvider() {
  }

  public static String resolveClassName() {
    return "galvetro.myphone.findphone.ui.main.MainSharedViewModel";
  }
}

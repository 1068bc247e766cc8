package resources;

import claptofind.claptofindmyphone.phonefinderpro.R;

/** The native ad layouts the app.ui.nativead bindings inflate. */
public final class Layouts {
  private Layouts() {
  }

  public static final int nativeAdCard = R.layout.ads_native_card;
  public static final int nativeAdCompact = R.layout.ads_native_compact;
  public static final int nativeAdConstraint = R.layout.ads_native_constraint;
  public static final int nativeAdConstraintAlt = R.layout.ads_native_constraint_alt;
  public static final int nativeAdList = R.layout.ads_native_list;
  public static final int nativeAdSimple = R.layout.ads_native_simple;
}

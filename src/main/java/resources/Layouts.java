/*
 * Copies the native ad layout ids from R.layout into static fields, each one the resource to
 * inflate for one ad look.
 */
package resources;

import claptofind.claptofindmyphone.phonefinderpro.R;

/** The native ad layouts the app.ui.nativead bindings inflate. */
public final class Layouts {
  /**
   * The constructor is private, so the class is never instantiated.
   */
  private Layouts() {
  }

  public static final int nativeAdCard = R.layout.native_ad_card;
  public static final int nativeAdCompact = R.layout.native_ad_compact;
  public static final int nativeAdConstraint = R.layout.native_ad_constraint;
  public static final int nativeAdConstraintAlt = R.layout.native_ad_constraint_alt;
  public static final int nativeAdList = R.layout.native_ad_list;
  public static final int nativeAdSimple = R.layout.native_ad_simple;
}

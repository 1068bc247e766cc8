/*
 * Copies the native ad view ids from R.id into static fields, which the binding code reads instead
 * of R.
 */
package resources;

import claptofind.claptofindmyphone.phonefinderpro.R;

/** The view ids the app.ui.nativead bindings look up. */
public final class Ids {
  /**
   * The private constructor keeps the class from being instantiated, since it only holds
   * constants.
   */
  private Ids() {
  }

  /**
   * Each field is a view id to look up with findViewById inside an inflated native ad layout.
   */
  public static final int actionText = R.id.ads_action_text;
  public static final int actionView = R.id.ads_action_view;
  public static final int cardView = R.id.ads_card_view;
  public static final int containerLayout = R.id.ads_container_layout;
  public static final int cornerView = R.id.ads_corner_view;
  public static final int detailsView = R.id.ads_details_view;
  public static final int iconView = R.id.ads_icon_view;
  public static final int mediaView = R.id.ads_media_view;
  public static final int messageText = R.id.ads_message_text;
  public static final int nativeAdView = R.id.ads_native_ad_view;
  public static final int subtitleText = R.id.ads_subtitle_text;
  public static final int textView = R.id.ads_text_view;
  public static final int titleText = R.id.ads_title_text;
}

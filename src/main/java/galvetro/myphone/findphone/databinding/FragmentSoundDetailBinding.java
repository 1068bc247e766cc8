/*
 * Resolves the inflated sound-detail layout into 30 final, typed view fields, in the same way the
 * settings binding does for its screen. A caller inflates the layout elsewhere and passes its root
 * to bind(). bind() searches for each id in alphabetical id order and calls the private
 * constructor only once all 30 are found, after which getRoot() hands back that root. Unlike the
 * settings binding, many field names here differ from their layout ids, so the id-to-field mapping
 * exists only inside bind(). The two bindings share several R.id constants but no state.
 */
package galvetro.myphone.findphone.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import claptofind.claptofindmyphone.phonefinderpro.R;

import com.airbnb.lottie.LottieAnimationView;

import core.base.ui.admodviews.AdsCustomBannerNativeFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to every view of the sound-detail layout, all resolved once in bind().
 * The constructor is private, so bind() is the only way to build one, and every field is non-null
 * once it returns.
 */
public final class FragmentSoundDetailBinding implements ViewBinding {
  /**
   * This is the same object bind() received, narrowed by the cast, and it is reachable only
   * through getRoot().
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The field is named addMusicButton but is found under R.id.addMusic. Renaming the field leaves
   * the layout untouched, and renaming the id means editing only its lookup in bind().
   */
  @NonNull
  public final AppCompatImageView addMusicButton;

  @NonNull
  public final AdsCustomBannerNativeFrameLayout bottomBannerAd;

  /**
   * playButton is a text view, while playIcon below is an image view. They come from the ids
   * btnPlay and ivPlay.
   */
  @NonNull
  public final AppCompatTextView playButton;

  @NonNull
  public final AdsCustomBannerNativeFrameLayout inlineAdContainer;

  @NonNull
  public final AppCompatImageView applyIcon;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView playIcon;

  @NonNull
  public final AppCompatImageView soundIcon;

  @NonNull
  public final AppCompatImageView vibrateIcon;

  @NonNull
  public final AppCompatImageView volumeIcon;

  @NonNull
  public final FrameLayout applyLayout;

  /**
   * The three dividers are plain View fields, found under the lineView ids.
   */
  @NonNull
  public final View bannerDivider;

  @NonNull
  public final View bottomBannerDivider;

  @NonNull
  public final View nativeDivider;

  @NonNull
  public final LinearLayoutCompat playSoundLayout;

  @NonNull
  public final LottieAnimationView detailAnimation;

  /**
   * The four duration buttons are separate fields. Nothing in this class reads or sets which one
   * is checked.
   */
  @NonNull
  public final AppCompatRadioButton time15sButton;

  @NonNull
  public final AppCompatRadioButton time1mButton;

  @NonNull
  public final AppCompatRadioButton time30sButton;

  @NonNull
  public final AppCompatRadioButton time5sButton;

  @NonNull
  public final RadioGroup sensitivityGroup;

  /**
   * Only the RecyclerView instance is held. This class attaches no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView soundList;

  /**
   * The SeekBar is stored as found, with whatever range and progress the layout gives it.
   */
  @NonNull
  public final SeekBar volumeSeekBar;

  @NonNull
  public final SwitchCompat flashSwitch;

  @NonNull
  public final SwitchCompat vibrateSwitch;

  @NonNull
  public final AppCompatTextView vibrateTitle;

  /**
   * toolbar is found under R.id.toolbarSetting, which is a different constant from the
   * R.id.toolbar_setting used by the settings binding.
   */
  @NonNull
  public final LinearLayoutCompat toolbar;

  @NonNull
  public final AppCompatTextView applyText;

  @NonNull
  public final AppCompatTextView timeDescription;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Stores the arguments as given; bind() has already checked that none is null.
   */
  private FragmentSoundDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView addMusicButton,
      @NonNull AdsCustomBannerNativeFrameLayout bottomBannerAd,
      @NonNull AppCompatTextView playButton,
      @NonNull AdsCustomBannerNativeFrameLayout inlineAdContainer,
      @NonNull AppCompatImageView applyIcon, @NonNull AppCompatImageView backIcon,
      @NonNull AppCompatImageView playIcon, @NonNull AppCompatImageView soundIcon,
      @NonNull AppCompatImageView vibrateIcon, @NonNull AppCompatImageView volumeIcon,
      @NonNull FrameLayout applyLayout, @NonNull View bannerDivider,
      @NonNull View bottomBannerDivider, @NonNull View nativeDivider,
      @NonNull LinearLayoutCompat playSoundLayout, @NonNull LottieAnimationView detailAnimation,
      @NonNull AppCompatRadioButton time15sButton, @NonNull AppCompatRadioButton time1mButton,
      @NonNull AppCompatRadioButton time30sButton, @NonNull AppCompatRadioButton time5sButton,
      @NonNull RadioGroup sensitivityGroup, @NonNull RecyclerView soundList,
      @NonNull SeekBar volumeSeekBar, @NonNull SwitchCompat flashSwitch,
      @NonNull SwitchCompat vibrateSwitch, @NonNull AppCompatTextView vibrateTitle,
      @NonNull LinearLayoutCompat toolbar, @NonNull AppCompatTextView applyText,
      @NonNull AppCompatTextView timeDescription, @NonNull AppCompatTextView titleText) {
    // Each final field is assigned once, as Java requires. Argument position, not parameter name,
    // decides which field receives which view, so the call in bind() must list views in this
    // parameter order.
    this.rootView = rootView;
    this.addMusicButton = addMusicButton;
    this.bottomBannerAd = bottomBannerAd;
    this.playButton = playButton;
    this.inlineAdContainer = inlineAdContainer;
    this.applyIcon = applyIcon;
    this.backIcon = backIcon;
    this.playIcon = playIcon;
    this.soundIcon = soundIcon;
    this.vibrateIcon = vibrateIcon;
    this.volumeIcon = volumeIcon;
    this.applyLayout = applyLayout;
    this.bannerDivider = bannerDivider;
    this.bottomBannerDivider = bottomBannerDivider;
    this.nativeDivider = nativeDivider;
    this.playSoundLayout = playSoundLayout;
    this.detailAnimation = detailAnimation;
    this.time15sButton = time15sButton;
    this.time1mButton = time1mButton;
    this.time30sButton = time30sButton;
    this.time5sButton = time5sButton;
    this.sensitivityGroup = sensitivityGroup;
    this.soundList = soundList;
    this.volumeSeekBar = volumeSeekBar;
    this.flashSwitch = flashSwitch;
    this.vibrateSwitch = vibrateSwitch;
    this.vibrateTitle = vibrateTitle;
    this.toolbar = toolbar;
    this.applyText = applyText;
    this.timeDescription = timeDescription;
    this.titleText = titleText;
  }

  /**
   * Overrides ViewBinding.getRoot() with a narrower return type, so callers get a
   * LinearLayoutCompat without casting.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Looks up each required child by ID in a fixed order and stops at the first absent one. Every
   * ID here is required, so a layout variant lacking any of them makes bind() throw. The root must
   * also be a LinearLayoutCompat, or the cast at construction throws ClassCastException after
   * every lookup has passed.
   */
  @NonNull
  public static FragmentSoundDetailBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup just tried, so after a break it names the view that was
    // missing.
    int id;
    // Any break out of this labelled block skips the return and falls through to the error below.
    // Only the path where every lookup found its view reaches the constructor.
    missingId: {
      // This is the first id tried, and ids run in alphabetical order. For example, if both
      // addMusic and tvApply are missing, id is still R.id.addMusic at the break, and only that
      // name reaches the message.
      id = R.id.addMusic;
      // findChildViewById is generic. If a view with this ID has a different class, the assignment
      // throws ClassCastException instead of yielding null.
      AppCompatImageView addMusicButton = ViewBindings.findChildViewById(rootView, id);
      // A null here means no descendant of rootView carries this id. The break skips all 29 later
      // lookups.
      if (addMusicButton == null) {
        break missingId;
      }

      // The bottom ad slot and inlineAdContainer use distinct IDs, and both must be present.
      id = R.id.banner_native_bottom;
      AdsCustomBannerNativeFrameLayout bottomBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerAd == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      AppCompatTextView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.inline_native_ads;
      AdsCustomBannerNativeFrameLayout inlineAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (inlineAdContainer == null) {
        break missingId;
      }

      id = R.id.ivApply;
      AppCompatImageView applyIcon = ViewBindings.findChildViewById(rootView, id);
      if (applyIcon == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      AppCompatImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.ivSound;
      AppCompatImageView soundIcon = ViewBindings.findChildViewById(rootView, id);
      if (soundIcon == null) {
        break missingId;
      }

      // The settings binding also uses R.id.ivVibrate. Each bind() searches only inside its own
      // root, so the shared constant causes no mix-up.
      id = R.id.ivVibrate;
      AppCompatImageView vibrateIcon = ViewBindings.findChildViewById(rootView, id);
      if (vibrateIcon == null) {
        break missingId;
      }

      id = R.id.ivVolume;
      AppCompatImageView volumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (volumeIcon == null) {
        break missingId;
      }

      // The apply controls need three required ids: layoutApply here, ivApply above and tvApply
      // near the end.
      id = R.id.layoutApply;
      FrameLayout applyLayout = ViewBindings.findChildViewById(rootView, id);
      if (applyLayout == null) {
        break missingId;
      }

      id = R.id.lineViewBanner;
      View bannerDivider = ViewBindings.findChildViewById(rootView, id);
      if (bannerDivider == null) {
        break missingId;
      }

      id = R.id.lineViewBannerBottom;
      View bottomBannerDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerDivider == null) {
        break missingId;
      }

      id = R.id.lineViewNative;
      View nativeDivider = ViewBindings.findChildViewById(rootView, id);
      if (nativeDivider == null) {
        break missingId;
      }

      id = R.id.llPlaySound;
      LinearLayoutCompat playSoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (playSoundLayout == null) {
        break missingId;
      }

      // The Lottie view is only located here. This class loads and starts no animation.
      id = R.id.lottieDetail;
      LottieAnimationView detailAnimation = ViewBindings.findChildViewById(rootView, id);
      if (detailAnimation == null) {
        break missingId;
      }

      // The radio buttons are bound one by one as well as through their group. They are looked up
      // in lexicographic ID order (15s, 1m, 30s, 5s), so this order says nothing about display
      // order.
      id = R.id.rbtTime15s;
      AppCompatRadioButton time15sButton = ViewBindings.findChildViewById(rootView, id);
      if (time15sButton == null) {
        break missingId;
      }

      id = R.id.rbtTime1m;
      AppCompatRadioButton time1mButton = ViewBindings.findChildViewById(rootView, id);
      if (time1mButton == null) {
        break missingId;
      }

      id = R.id.rbtTime30s;
      AppCompatRadioButton time30sButton = ViewBindings.findChildViewById(rootView, id);
      if (time30sButton == null) {
        break missingId;
      }

      id = R.id.rbtTime5s;
      AppCompatRadioButton time5sButton = ViewBindings.findChildViewById(rootView, id);
      if (time5sButton == null) {
        break missingId;
      }

      // The group is stored as sensitivityGroup under the id rdgSoundSensitivity. The settings
      // binding also looks up that id, under its own root.
      id = R.id.rdgSoundSensitivity;
      RadioGroup sensitivityGroup = ViewBindings.findChildViewById(rootView, id);
      if (sensitivityGroup == null) {
        break missingId;
      }

      id = R.id.rvSound;
      RecyclerView soundList = ViewBindings.findChildViewById(rootView, id);
      if (soundList == null) {
        break missingId;
      }

      id = R.id.seekbarVolume;
      SeekBar volumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekBar == null) {
        break missingId;
      }

      // switchFlash, switchVibrate and titleVibrate are id names shared with the settings binding.
      // Here they map to the fields flashSwitch, vibrateSwitch and vibrateTitle.
      id = R.id.switchFlash;
      SwitchCompat flashSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flashSwitch == null) {
        break missingId;
      }

      id = R.id.switchVibrate;
      SwitchCompat vibrateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vibrateSwitch == null) {
        break missingId;
      }

      id = R.id.titleVibrate;
      AppCompatTextView vibrateTitle = ViewBindings.findChildViewById(rootView, id);
      if (vibrateTitle == null) {
        break missingId;
      }

      id = R.id.toolbarSetting;
      LinearLayoutCompat toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvApply;
      AppCompatTextView applyText = ViewBindings.findChildViewById(rootView, id);
      if (applyText == null) {
        break missingId;
      }

      id = R.id.tvTimeDes;
      AppCompatTextView timeDescription = ViewBindings.findChildViewById(rootView, id);
      if (timeDescription == null) {
        break missingId;
      }

      // This is the last lookup. When it succeeds, control goes on to the constructor call, and id
      // is not read again.
      id = R.id.tvTitleSoundDetail;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast directly, not looked up by ID.
      return new FragmentSoundDetailBinding((LinearLayoutCompat) rootView, addMusicButton, bottomBannerAd,
          playButton, inlineAdContainer, applyIcon, backIcon, playIcon, soundIcon, vibrateIcon,
          volumeIcon, applyLayout, bannerDivider, bottomBannerDivider, nativeDivider, playSoundLayout,
          detailAnimation, time15sButton, time1mButton, time30sButton, time5sButton, sensitivityGroup,
          soundList, volumeSeekBar, flashSwitch, vibrateSwitch, vibrateTitle, toolbar, applyText,
          timeDescription, titleText);
    }
    // getResourceName turns the numeric ID into a "package:type/name" string for the message. It
    // throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported here at bind time, not later as a null field at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

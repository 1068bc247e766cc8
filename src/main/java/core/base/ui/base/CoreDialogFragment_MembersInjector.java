/*
 * A static setter that assigns the given AdConfigProvider to CoreDialogFragment's remoteConfigRepo
 * field without checking it.
 */
package core.base.ui.base;

import ads.config.AdConfigProvider;

/**
 * Sets CoreDialogFragment's @Inject member, shared by every dialog.
 */
public final class CoreDialogFragment_MembersInjector {
  private CoreDialogFragment_MembersInjector() {
  }

  public static void injectAdConfigProvider(CoreDialogFragment instance,
      AdConfigProvider adConfigProvider) {
    instance.remoteConfigRepo = adConfigProvider;
  }
}

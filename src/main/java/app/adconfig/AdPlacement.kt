/*
 * Lists the screens and user actions at which an ad may be requested, each paired with the string
 * key that identifies it, and maps such a key back to its constant. Banner entries carry keys
 * prefixed "anchored_" and most full-screen entries carry "action_". Callers can read the string
 * as either positionKey or key, which return the same value.
 */
package app.adconfig

enum class AdPlacement(val positionKey: String) {
    /**
     * Fallback placement whose key is empty; fromKey returns it for unknown keys and also for "",
     * since NONE is declared first.
     */
    NONE(""),

    // Native banner
    KEY_NATIVE_BANNER_SELECT_LANGUAGE_BOTTOM("anchored_language_bottom"),
    KEY_NATIVE_BANNER_INTRO_BOTTOM("anchored_intro_bottom"),
    KEY_NATIVE_BANNER_MAIN_BOTTOM("anchored_main_bottom"),
    KEY_NATIVE_BANNER_MAIN_INLINE("anchored_main_inline"),
    KEY_NATIVE_BANNER_DETAIL_SOUND_BOTTOM("anchored_detail_sound_bottom"),
    KEY_NATIVE_BANNER_DETAIL_SOUND_INLINE("anchored_detail_sound_inline"),
    KEY_NATIVE_BANNER_VIEW_MORE_SOUND_BOTTOM("anchored_view_more_sound_bottom"),
    KEY_NATIVE_BANNER_SETTING_BOTTOM("anchored_setting_bottom"),
    KEY_NATIVE_BANNER_FEATURE_ACTIVE_SUCCESS("anchored_feature_active_success"),
    KEY_NATIVE_BANNER_FEATURE_DEACTIVATE_SUCCESS("anchored_feature_deactivate_success"),
    KEY_NATIVE_BANNER_UNINSTALL_CONFIRM_BOTTOM("anchored_uninstall_confirm_bottom"),
    KEY_NATIVE_BANNER_UNINSTALL_REASON_BOTTOM("anchored_uninstall_reason_bottom"),

    // Full screen
    KEY_FULLSCREEN_INTRO_SKIP("action_skip_in_introduction"),
    KEY_FULLSCREEN_INTRO_START("action_next_in_introduction"),

    KEY_FULLSCREEN_MAIN_OPEN_SETTING("action_open_setting"),
    KEY_FULLSCREEN_BACK_IN_SETTING("action_back_from_setting"),

    KEY_FULLSCREEN_BACK_FROM_DETAIL_SOUND("action_back_from_detail_sound"),
    KEY_FULLSCREEN_OPEN_DETAIL_SOUND("action_open_detail_sound"),

    KEY_FULLSCREEN_OPEN_DETAIL_SOUND_VIEW_MORE("action_open_view_more_sound_detail"),

    KEY_FULLSCREEN_OPEN_VIEW_MORE_SOUND("action_open_view_more_sound"),
    KEY_FULLSCREEN_BACK_FROM_VIEW_MORE_SOUND("action_back_from_view_more_sound"),

    KEY_FULLSCREEN_CLICK_OK_IN_FEATURE_ACTIVE_SUCCESS("action_click_ok_in_feature_active"),
    KEY_FULLSCREEN_CLICK_OK_IN_FEATURE_DEACTIVATE_SUCCESS("action_click_ok_in_feature_deactivate"),

    KEY_FULLSCREEN_CLICK_APPLY_SOUND("action_apply_sound"),
    KEY_FULLSCREEN_CONFIRM_UNINSTALL_SHORT_CUT("action_confirm_uninstall_shortcut"),

    ACTION_CLOSE_UPGRADE_PREMIUM_OPEN_APP("action_close_upgrade_premium_open_app"),
    ACTION_CLOSE_UPGRADE_PREMIUM("action_close_upgrade_premium"),

    //AppOpenAds
    KEY_FULLSCREEN_OPEN_APP("action_app_open"),
    /**
     * Unlike the entries above, these two keys carry no "action_" prefix, so a lookup must use
     * "open_app" and "reopen_app" exactly.
     */
    KEY_OPEN_APP("open_app"),
    KEY_OPEN_APP_RESUME("reopen_app");

    /** positionKey under the name callers read. */
    val key: String get() = positionKey

    companion object {
        /**
         * Walks values() in declaration order and returns the first constant whose positionKey
         * equals key exactly, case included; with no match, or if the scan throws, it returns
         * NONE. Example: "reopen_app" gives KEY_OPEN_APP_RESUME, while "Reopen_App" gives NONE.
         */
        fun fromKey(key: String): AdPlacement {
            try {
                for (placement in values()) {
                    if (placement.positionKey == key) {
                        return placement
                    }
                }
            } catch (_: Exception) {

            }

            return NONE
        }
    }
}

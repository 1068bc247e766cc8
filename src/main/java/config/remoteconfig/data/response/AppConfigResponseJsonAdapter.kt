/*
 * Converts AppConfigResponse to and from JSON with Moshi's streaming reader and writer. fromJson
 * walks the object once, matches each key by its position in the options table, and collects
 * values into locals that become constructor arguments at the end. toJson writes every key in one
 * fixed order. The options order and the when branch numbers must stay in step: index 0 is
 * is_hide_bottom_navigation_bar and index 10 is ui_sound_type. One boolean, one int and one string
 * adapter are shared by all fields of those types.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppConfigResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppConfigResponse>() {
    /**
     * selectName returns a key's index in this list. A new key should be appended here with a
     * matching when branch, because inserting one in the middle shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_hide_bottom_navigation_bar",
            "is_always_show_language_and_intro", "is_enable_language", "is_enable_intro_app",
            "is_enable_app_shortcut_uninstall", "tutorial_background_running_version",
            "is_language_item_border", "is_show_screen_feature_deactivate", "ui_home_type",
            "is_enable_view_more", "ui_sound_type")

    /**
     * javaObjectType requests the boxed java.lang.Boolean, so JSON null decodes to Kotlin null.
     * This one adapter serves all eight Boolean? fields despite the single property name passed.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isHideBottomNavigationBar")

    /**
     * Shared by tutorial_background_running_version and ui_sound_type. A value that is not a whole
     * number fitting in Int makes the read throw.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "tutorialBackgroundRunningVersion")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "uiHomeType")

    /**
     * The capacity is exact: 21 characters of "GeneratedJsonAdapter(", 17 of "AppConfigResponse"
     * and 1 for the parenthesis make 39.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AppConfigResponse").append(')')
    }

    /**
     * Every local starts as null, so a key absent from the payload stays null. A key that appears
     * twice is assigned twice, and the last value wins.
     */
    override fun fromJson(reader: JsonReader): AppConfigResponse {
        var isHideBottomNavigationBar: Boolean? = null
        var isAlwaysShowLanguageAndIntro: Boolean? = null
        var isEnableLanguage: Boolean? = null
        var isEnableIntroApp: Boolean? = null
        var isEnableAppShortCutUninstall: Boolean? = null
        var tutorialBackgroundRunningVersion: Int? = null
        var isLanguageItemBorder: Boolean? = null
        var isShowScreenFeatureDeactivateDone: Boolean? = null
        var uiHomeType: String? = null
        var isEnableViewMore: Boolean? = null
        var uiSoundType: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the matched index, or -1 for a name not in options.
            when (reader.selectName(options)) {
                // .isHideBottomNavigationBar
                0 -> isHideBottomNavigationBar = booleanAdapter.fromJson(reader)

                // .isAlwaysShowLanguageAndIntro
                1 -> isAlwaysShowLanguageAndIntro = booleanAdapter.fromJson(reader)

                // .isEnableLanguage
                2 -> isEnableLanguage = booleanAdapter.fromJson(reader)

                // .isEnableIntroApp
                3 -> isEnableIntroApp = booleanAdapter.fromJson(reader)

                // .isEnableAppShortCutUninstall
                4 -> isEnableAppShortCutUninstall = booleanAdapter.fromJson(reader)

                // .tutorialBackgroundRunningVersion
                5 -> tutorialBackgroundRunningVersion = intAdapter.fromJson(reader)

                // .isLanguageItemBorder
                6 -> isLanguageItemBorder = booleanAdapter.fromJson(reader)

                // .isShowScreenFeatureDeactivateDone
                7 -> isShowScreenFeatureDeactivateDone = booleanAdapter.fromJson(reader)

                // .uiHomeType
                8 -> uiHomeType = stringAdapter.fromJson(reader)

                // .isEnableViewMore
                9 -> isEnableViewMore = booleanAdapter.fromJson(reader)

                // .uiSoundType
                10 -> uiSoundType = intAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discarding both the name and its value keeps the reader positioned on the
                    // next name, so unrecognised keys are ignored instead of breaking the loop.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so a malformed or truncated object throws here before any
        // result is built.
        reader.endObject()
        return AppConfigResponse(
            isHideBottomNavigationBar = isHideBottomNavigationBar,
            isAlwaysShowLanguageAndIntro = isAlwaysShowLanguageAndIntro,
            isEnableLanguage = isEnableLanguage,
            isEnableIntroApp = isEnableIntroApp,
            isEnableAppShortCutUninstall = isEnableAppShortCutUninstall,
            tutorialBackgroundRunningVersion = tutorialBackgroundRunningVersion,
            isLanguageItemBorder = isLanguageItemBorder,
            isShowScreenFeatureDeactivateDone = isShowScreenFeatureDeactivateDone,
            uiHomeType = uiHomeType,
            isEnableViewMore = isEnableViewMore,
            uiSoundType = uiSoundType,
        )
    }

    override fun toJson(writer: JsonWriter, value: AppConfigResponse?) {
        // A null value throws here, so callers that may pass null need the nullSafe wrapper named
        // in the message.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named even when its value is null. Moshi's writer drops a null entry unless
        // serializeNulls is enabled, so null fields vanish from the output by default.
        writer.beginObject()
        writer.name("is_hide_bottom_navigation_bar")
        booleanAdapter.toJson(writer, value.isHideBottomNavigationBar)
        writer.name("is_always_show_language_and_intro")
        booleanAdapter.toJson(writer, value.isAlwaysShowLanguageAndIntro)
        writer.name("is_enable_language")
        booleanAdapter.toJson(writer, value.isEnableLanguage)
        writer.name("is_enable_intro_app")
        booleanAdapter.toJson(writer, value.isEnableIntroApp)
        writer.name("is_enable_app_shortcut_uninstall")
        booleanAdapter.toJson(writer, value.isEnableAppShortCutUninstall)
        writer.name("tutorial_background_running_version")
        intAdapter.toJson(writer, value.tutorialBackgroundRunningVersion)
        writer.name("is_language_item_border")
        booleanAdapter.toJson(writer, value.isLanguageItemBorder)
        writer.name("is_show_screen_feature_deactivate")
        booleanAdapter.toJson(writer, value.isShowScreenFeatureDeactivateDone)
        writer.name("ui_home_type")
        stringAdapter.toJson(writer, value.uiHomeType)
        writer.name("is_enable_view_more")
        booleanAdapter.toJson(writer, value.isEnableViewMore)
        writer.name("ui_sound_type")
        intAdapter.toJson(writer, value.uiSoundType)
        writer.endObject()
    }
}

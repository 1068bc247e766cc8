/*
 * Supplies a fixed list of language choices: a code, a display name and an icon for each.
 */
package galvetro.myphone.findphone.ui.language;

import java.util.Arrays;
import java.util.List;

import claptofind.claptofindmyphone.phonefinderpro.R;

/**
 * The languages the language screen offers, each under its own name. Final with no instances.
 */
public final class LanguageUtils {
    private LanguageUtils() {
    }

    public static List<LanguageModel> getLanguages() {
        // Builds a new list on every call, so changes by one caller never reach another.
        // Arrays.asList gives a fixed size list, so set works but add and remove throw
        // UnsupportedOperationException. All eight entries share the same drawable.
        return Arrays.asList(
                new LanguageModel("en", "English", R.drawable.ic_language_flag),
                new LanguageModel("es", "Español", R.drawable.ic_language_flag),
                new LanguageModel("fr", "Français", R.drawable.ic_language_flag),
                new LanguageModel("de", "Deutsch", R.drawable.ic_language_flag),
                new LanguageModel("pt", "Português", R.drawable.ic_language_flag),
                new LanguageModel("hi", "हिन्दी", R.drawable.ic_language_flag),
                new LanguageModel("vi", "Tiếng Việt", R.drawable.ic_language_flag),
                new LanguageModel("in", "Bahasa Indonesia", R.drawable.ic_language_flag)
        );
    }
}

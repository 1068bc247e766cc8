/*
 * Holds the language screen settings: a done-text flag, a system language index and an item border
 * flag. Its explicit equals, hashCode and toString replace the data class versions.
 */
package app.ads.model

data class LanguageConfigModel(

    val enableShowTextDone: Boolean,
    val languageSystemIndex: Int,
    val enableLanguageItemBorder: Boolean,

    ) {
    /**
     * Compares all three fields, including languageSystemIndex, as exact integers.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LanguageConfigModel) return false

        if (enableShowTextDone != other.enableShowTextDone) return false
        if (languageSystemIndex != other.languageSystemIndex) return false
        if (enableLanguageItemBorder != other.enableLanguageItemBorder) return false

        return true
    }

    /**
     * Int.hashCode is the value itself. So true, 2, false gives (1·31+2)·31+0 = 1023.
     */
    override fun hashCode(): Int {
        var result = if (enableShowTextDone) 1 else 0
        result = 31 * result + languageSystemIndex.hashCode()
        result = 31 * result + (if (enableLanguageItemBorder) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "LanguageConfigModel(" +
                "enableShowTextDone=$enableShowTextDone, " +
                "languageSystemIndex=$languageSystemIndex, " +
                "enableLanguageItemBorder=$enableLanguageItemBorder" +
                ")"
    }
}

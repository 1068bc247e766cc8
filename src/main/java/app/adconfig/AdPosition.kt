/*
 * Says whether an ad sits anchored or inline: fromKey returns AnchoredPosition only for exactly
 * "anchored", and every other string, empty included, becomes InlinePosition.
 */
package app.adconfig

sealed class AdPosition {

    object InlinePosition : AdPosition() {
        private const val KEY = "inline"
    }

    companion object {
        fun fromKey(key: String): AdPosition {
            if (key == AnchoredPosition.getKey()) {
                return AnchoredPosition
            }
            return InlinePosition
        }
    }

    object AnchoredPosition : AdPosition() {
        fun getKey(): String {
            return KEY
        }

        private const val KEY = "anchored"
    }
}

/*
 * Holds the consent settings: an enable flag, a debug EEA flag and a list of test device ids. As a
 * data class with explicit equals, hashCode and toString, the hand-written versions replace the
 * generated ones.
 */
package app.ads.model

data class ConsentConfigModel(

    val isEnable: Boolean,
    val debugIsEEA: Boolean,
    val debugListTestDeviceHashedId: List<String>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConsentConfigModel) return false

        if (isEnable != other.isEnable) return false
        if (debugIsEEA != other.debugIsEEA) return false
        // List equality is order-sensitive, so the same ids in a different order make two configs
        // unequal.
        if (debugListTestDeviceHashedId != other.debugListTestDeviceHashedId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = if (isEnable) 1 else 0
        result = 31 * result + (if (debugIsEEA) 1 else 0)
        result = 31 * result + debugListTestDeviceHashedId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ConsentConfigModel(" +
                "isEnable=$isEnable, " +
                "debugIsEEA=$debugIsEEA, " +
                "debugListTestDeviceHashedId=$debugListTestDeviceHashedId" +
                ")"
    }
}

/*
 * Holds the in-app purchase and upgrade screen settings. The country exclusions are kept as one
 * comma-separated string. The derived getter turns that string into a trimmed list each time it is
 * read, and nothing is cached. Equality and hashing are hand-written over the raw constructor
 * fields.
 */
package app.ads.model

class IapConfigModel(
    val isShowUpgradePremium: Boolean,
    val isShowUpgradePremiumOnlyOnceFirstTimeOpenApp: Boolean,

    /**
     * cách nhau bằng dấu phẩy, mẫu như sau: "VN, EN , US"
     */
    val upgradePremiumDisableByCountry: String,

    val isShowDaysCountFreeTrial: Boolean,
    val isShowUpgradePremiumUiVn: Boolean,

    val timeWaitToShowClose: Long,


    val isShowTextFree3Day: Boolean
) {

    /**
     * Example: "VN, EN , US," loses its trailing comma, splits into "VN", " EN " and " US", and
     * trims to VN, EN and US. Only one trailing comma is removed, so "VN,," yields VN and an empty
     * entry. An empty input yields a list holding one empty string, not an empty list.
     */
    val upgradePremiumDisableByCountryList: List<String>
        get() {
            var value = upgradePremiumDisableByCountry
            // drop a trailing comma before splitting
            val lastCommaIndex = value.indexOfLast { it == ',' }
            // On an empty string both indexes are -1, so without the -1 guard substring(0, -1)
            // would throw. With the guard an empty value is passed to split unchanged.
            if (lastCommaIndex == value.length - 1 && lastCommaIndex != -1) {
                value = value.substring(0, lastCommaIndex)
            }
            val list = value.split(",")
            val result = mutableListOf<String>()
            list.forEach {
                result.add(it.trim())
            }
            return result
        }

    /**
     * Compares the raw country string, not the parsed list, so "VN,EN" and "VN, EN" are unequal
     * even though both parse to VN and EN.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IapConfigModel) return false

        if (isShowUpgradePremium != other.isShowUpgradePremium) return false
        if (isShowUpgradePremiumOnlyOnceFirstTimeOpenApp != other.isShowUpgradePremiumOnlyOnceFirstTimeOpenApp) return false
        if (upgradePremiumDisableByCountry != other.upgradePremiumDisableByCountry) return false
        if (isShowDaysCountFreeTrial != other.isShowDaysCountFreeTrial) return false
        if (isShowUpgradePremiumUiVn != other.isShowUpgradePremiumUiVn) return false
        if (timeWaitToShowClose != other.timeWaitToShowClose) return false
        if (isShowTextFree3Day != other.isShowTextFree3Day) return false

        return true
    }

    override fun hashCode(): Int {
        var result = if (isShowUpgradePremium) 1 else 0
        result = 31 * result + (if (isShowUpgradePremiumOnlyOnceFirstTimeOpenApp) 1 else 0)
        result = 31 * result + upgradePremiumDisableByCountry.hashCode()
        result = 31 * result + (if (isShowDaysCountFreeTrial) 1 else 0)
        result = 31 * result + (if (isShowUpgradePremiumUiVn) 1 else 0)
        // Long.hashCode folds the high and low 32 bits together, so the wait time fits the Int
        // result.
        result = 31 * result + timeWaitToShowClose.hashCode()
        result = 31 * result + (if (isShowTextFree3Day) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "IapConfigModel(" +
                "isShowUpgradePremium=$isShowUpgradePremium, " +
                "isShowUpgradePremiumOnlyOnceFirstTimeOpenApp=$isShowUpgradePremiumOnlyOnceFirstTimeOpenApp, " +
                "upgradePremiumDisableByCountry=$upgradePremiumDisableByCountry, " +
                "isShowDaysCountFreeTrial=$isShowDaysCountFreeTrial, " +
                "isShowUpgradePremiumUiVn=$isShowUpgradePremiumUiVn, " +
                "timeWaitToShowClose=$timeWaitToShowClose, " +
                "isShowTextFree3Day=$isShowTextFree3Day" +
                ")"
    }
}

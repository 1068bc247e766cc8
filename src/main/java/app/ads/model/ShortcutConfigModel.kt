/*
 * Groups four on/off flags, two about an uninstall shortcut and two about a feature-deactivate
 * shortcut. Getters return the values, and equals, hashCode and toString cover all four in
 * constructor order.
 */
package app.ads.model

class ShortcutConfigModel(private val enableShortcutUninstall: Boolean,
                          private val isEnableAdOpenShortcutUninstall: Boolean,
                          private val enableShortcutFeatureDeactivate: Boolean,
                          private val isEnableAdOpenFeatureDeactivate: Boolean) {

    fun getEnableShortcutFeatureDeactivate() = enableShortcutFeatureDeactivate

    fun getEnableShortcutUninstall() = enableShortcutUninstall

    fun getIsEnableAdOpenShortcutUninstall() = isEnableAdOpenShortcutUninstall
    

    /**
     * Only another ShortcutConfigModel can match, and all four flags must be the same.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ShortcutConfigModel) return false
        val that = o
        if (this.enableShortcutUninstall != that.enableShortcutUninstall) return false
        if (this.isEnableAdOpenShortcutUninstall != that.isEnableAdOpenShortcutUninstall) return false
        if (this.enableShortcutFeatureDeactivate != that.enableShortcutFeatureDeactivate) return false
        return this.isEnableAdOpenFeatureDeactivate == that.isEnableAdOpenFeatureDeactivate
    }

    /**
     * Each flag enters as 1 or 0 in a base-31 sum, so all 16 combinations get different hashes.
     * For true, false, true, true the steps give 1, 31, 962 and 31*962+1 = 29823.
     */
    override fun hashCode(): Int {
        var result = if (enableShortcutUninstall) 1 else 0
        result = 31 * result + (if (isEnableAdOpenShortcutUninstall) 1 else 0)
        result = 31 * result + (if (enableShortcutFeatureDeactivate) 1 else 0)
        result = 31 * result + if (isEnableAdOpenFeatureDeactivate) 1 else 0
        return result
    }

    override fun toString(): String {
        return "ShortcutConfigModel(enableShortcutUninstall=$enableShortcutUninstall, isEnableAdOpenShortcutUninstall=$isEnableAdOpenShortcutUninstall, enableShortcutFeatureDeactivate=$enableShortcutFeatureDeactivate, isEnableAdOpenFeatureDeactivate=$isEnableAdOpenFeatureDeactivate)"
    }
    
    

}

/*
 * Sealed layout type whose one object carries the string key "grid".
 */
package app.remoteconfig.mapper

sealed class LayoutConfig {
    object GridLayoutKey : LayoutConfig() {
        val key = "grid"
    }
}

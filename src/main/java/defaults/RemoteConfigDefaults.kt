package defaults

/**
 * In-app defaults given to remote config. No key has one: a blank value makes each RemoteConfigRepository getter
 * answer null or an empty list, so ConfigResponseMapper's defaults apply.
 */
object RemoteConfigDefaults : Map<String, Any> by emptyMap()

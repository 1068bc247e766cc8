package util.ranges

/**
 * Base class of [RangeFunctions]; declares no members.
 */
internal open class RangeFunctionsBase

package com.ixvonix.lib

/**
 * Value groups of the remote config the developer screen checks a server value against: a value
 * whose default lies in one group must lie in the same group.
 */
object RemoteConfigValueChecker {
    @JvmField
    val DEFAULT_BOOLEAN_VALUES = setOf("true", "false")

    @JvmField
    val DEFAULT_ON_OFF_VALUES = setOf("on", "off")

    /** The ad type names the "..._ad_type" settings take (AdType). */
    @JvmField
    val ADMOB_AD_TYPES = AdType.values().map { it.typeName }.toSet()

    /** The mediation sources of the "mediation_source_..." settings; "max" routes a slot to MAX. */
    @JvmField
    val DEFAULT_AD_NETWORKS = setOf("admob", "max")
}

package flags

/** Switches for features of this build. */
object FeatureFlags {
    /** The "me" tab lists an SVIP that ends within seven days and does not renew. */
    const val expireNoticeEnabled = true
}

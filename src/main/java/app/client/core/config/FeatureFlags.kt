package app.client.core.config

object FeatureFlags {
    /** Shows the 收款管理 row of the Mine menu; off unless the system property sodoctor.collection is "true". */
    @JvmStatic
    fun isCollectionEnabled() = java.lang.Boolean.getBoolean("sodoctor.collection")
}

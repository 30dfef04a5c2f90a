package jp.co.jaldevik.my.data.api.jdep.models.response

/**
 * Display flags for a menu entry; the badge flag is optional and defaults to null.
 */
data class FinalReturnMenuData(
    val finalReturnMenuDisplaySign: Boolean,
    val finalReturnMenuBadgeDisplaySign: Boolean? = null
)

package jp.co.jaldevik.my.data.api.jdep.models.response

/**
 * One notification entry: notificationYmd stays an unparsed string, and linkList may be null.
 */
data class EmergencyList(
    val notificationYmd: String,
    val title: String,
    val text: String,
    val linkList: List<LinkList>? = null,
    val unreadSign: Boolean,
)

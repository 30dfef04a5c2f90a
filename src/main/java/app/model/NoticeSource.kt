package app.model

sealed class NoticeSource(
) : AbstractSectionBadge() {
    /**
     * Every subclass shares this text and differs only in its title.
     */
    override val siteSection: String = "jp:my.jcb_sp_N:お知らせ"

    /**
     * Each object supplies only its own title string.
     */
    object NoticeSourceA : NoticeSource() {
        override val title: String = "115227351"
    }

    object NoticeSourceB : NoticeSource() {
        override val title: String = "115227350"
    }

    object NoticeSourceC : NoticeSource() {
        override val title: String = "115227349"
    }

    /**
     * The notification list; the code names no page for it, it takes the one page of this section
     * that the other notice screens leave.
     */
    typealias NotificationList = NoticeSourceC
}

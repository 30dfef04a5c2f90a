package app.model

/**
 * ウォークスルーのコンテンツを表す。
 *
 * @property siteSection サイトセクション
 */
sealed class ServiceDetail : AbstractSectionBadge() {
    /**
     * Every walkthrough page shares this site section; only title differs between the objects.
     */
    override val siteSection: String = "jp:my.jcb_sp_N:ウォークスルー"

    /**
     * サービス1
     *
     * @property title ページID
     */
    object ServiceDetailCode1 : ServiceDetail() {

        /**
         * Here title holds a page ID string, not display text; each object has a distinct ID.
         */
        override val title = "115227365"
    }

    /**
     * サービス2
     *
     * @property title ページID
     */
    object ServiceDetailCode2 : ServiceDetail() {

        override val title = "115227366"
    }

    /**
     * サービス3
     *
     * @property title ページID
     */
    object ServiceDetailCode3 : ServiceDetail() {

        override val title = "115227367"
    }

    /**
     * サービス4
     *
     * @property title ページID
     */
    object ServiceDetailCode4 : ServiceDetail() {

        override val title = "115227368"
    }

    /**
     * サービス5
     *
     * @property title ページID
     */
    object ServiceDetailCode5 : ServiceDetail() {

        override val title = "115227369"
    }

    /**
     * サービス6
     *
     * @property title ページID
     */
    object ServiceDetailCode6 : ServiceDetail() {

        override val title = "115227370"
    }
}

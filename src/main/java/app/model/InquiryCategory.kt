package app.model

/**
 * Every case shares the title below and differs only in its code.
 */
sealed class InquiryCategory : AbstractSectionBadge() {
    /**
     * Each object's name repeats its code, so keep the two in step when adding a case.
     */
    object Page115227338 : InquiryCategory(){
        override val code: String
            get() = "115227338"
    }
    object Page115227339 : InquiryCategory(){
        override val code: String
            get() = "115227339"
    }
    object Page115227340 : InquiryCategory(){
        override val code: String
            get() = "115227340"
    }
    object Page115227341 : InquiryCategory(){
        override val code: String
            get() = "115227341"
    }
    object Page115227342 : InquiryCategory(){
        override val code: String
            get() = "115227342"
    }

    /**
     * The support desk with and without login data, and the lost-or-stolen phones screen; the
     * code names no id for them (see InquiryCategoryPages for the order).
     */
    typealias LoggedIn = Page115227338

    typealias LoggedOut = Page115227339

    typealias FendeNiaPhones = Page115227342

    override val title = "jp:my.jcb_sp_N:問い合わせ"
}

/*
 * Defines a closed set of singleton service codes, each an AbstractSectionBadge that shares one
 * site section string and reports its own title. Most objects return their code number as the
 * title, and two return their own object name instead. Because the class is sealed, when
 * expressions over ServiceCode can be exhaustive, so adding or removing an object requires
 * updating those expressions.
 */
package app.model

/**
 * Only the objects below are ServiceCode subtypes. Each one overrides title, and only 115227326
 * and 115227327 override isEnabled.
 */
sealed class ServiceCode : AbstractSectionBadge() {
    /**
     * Shared by every code, since no object overrides it. It is a stored value, initialised once
     * in each singleton.
     */
    override val siteSection: String = "jp:my.example_sp_N:決済"

    /**
     * Each title is a fixed string that spells the code number and is returned from a getter
     * rather than stored. This object, for example, yields "115227297".
     */
    object ServiceCode115227297 : ServiceCode() {
        override val title: String
            get() = "115227297"
    }

    object ServiceCode115227298 : ServiceCode() {
        override val title: String
            get() = "115227298"
    }

    object ServiceCode115227299 : ServiceCode() {
        override val title: String
            get() = "115227299"
    }

    object ServiceCode115227300 : ServiceCode() {
        override val title: String
            get() = "115227300"
    }

    object ServiceCode115227301 : ServiceCode() {
        override val title: String
            get() = "115227301"
    }

    object ServiceCode115227302 : ServiceCode() {
        override val title: String
            get() = "115227302"
    }

    object ServiceCode115227303 : ServiceCode() {
        override val title: String
            get() = "115227303"
    }

    object ServiceCode115227304 : ServiceCode() {
        override val title: String
            get() = "115227304"
    }

    object ServiceCode115227305 : ServiceCode() {
        override val title: String
            get() = "115227305"
    }

    object ServiceCode115227306 : ServiceCode() {
        override val title: String
            get() = "115227306"
    }

    object ServiceCode115227307 : ServiceCode() {
        override val title: String
            get() = "115227307"
    }

    object ServiceCode115227308 : ServiceCode() {
        override val title: String
            get() = "115227308"
    }

    object ServiceCode115227309 : ServiceCode() {
        override val title: String
            get() = "115227309"
    }

    object ServiceCode115227310 : ServiceCode() {
        override val title: String
            get() = "115227310"
    }

    object ServiceCode115227311 : ServiceCode() {
        override val title: String
            get() = "115227311"
    }

    object ServiceCode115227312 : ServiceCode() {
        override val title: String
            get() = "115227312"
    }

    object ServiceCode115227313 : ServiceCode() {
        override val title: String
            get() = "115227313"
    }

    object ServiceCode115227314 : ServiceCode() {
        override val title: String
            get() = "115227314"
    }

    object ServiceCode115227315 : ServiceCode() {
        override val title: String
            get() = "115227315"
    }

    object ServiceCode115227316 : ServiceCode() {
        override val title: String
            get() = "115227316"
    }

    object ServiceCode115227317 : ServiceCode() {
        override val title: String
            get() = "115227317"
    }

    object ServiceCode115227318 : ServiceCode() {
        override val title: String
            get() = "115227318"
    }

    /**
     * The numbering jumps from 115227318 to 115227320, so the codes do not form a contiguous
     * range.
     */
    object ServiceCode115227320 : ServiceCode() {
        override val title: String
            get() = "115227320"
    }

    object ServiceCode115227321 : ServiceCode() {
        override val title: String
            get() = "115227321"
    }

    object ServiceCode115227322 : ServiceCode() {
        override val title: String
            get() = "115227322"
    }

    object ServiceCode115227323 : ServiceCode() {
        override val title: String
            get() = "115227323"
    }

    object ServiceCode115227324 : ServiceCode() {
        override val title: String
            get() = "115227324"
    }

    object ServiceCode115227325 : ServiceCode() {
        override val title: String
            get() = "115227325"
    }

    object ServiceCode115227326 : ServiceCode() {
        override val title: String
            get() = "115227326"

        /**
         * Returns true for this code, unlike the codes that keep the inherited isEnabled.
         */
        override val isEnabled: Boolean
            get() = true
    }

    object ServiceCode115227327 : ServiceCode() {
        override val title: String
            get() = "115227327"

        /**
         * Has the same true override as 115227326; these two are the only codes that set
         * isEnabled.
         */
        override val isEnabled: Boolean
            get() = true
    }

    object ServiceCode115227328 : ServiceCode() {
        override val title: String
            get() = "115227328"
    }

    object ServiceCode115227329 : ServiceCode() {
        override val title: String
            get() = "115227329"
    }

    object ServiceCode115227330 : ServiceCode() {
        override val title: String
            get() = "115227330"
    }

    object ServiceCode115227331 : ServiceCode() {
        override val title: String
            get() = "115227331"
    }

    object ServiceCode115227332 : ServiceCode() {
        override val title: String
            get() = "115227332"
    }

    object ServiceCode115227333 : ServiceCode() {
        override val title: String
            get() = "115227333"
    }

    /**
     * The numbering jumps again here, from 115227333 to 115227335.
     */
    object ServiceCode115227335 : ServiceCode() {
        override val title: String
            get() = "115227335"
    }

    object ServiceCode115227336 : ServiceCode() {
        override val title: String
            get() = "115227336"
    }

    /** The pay introduction for a member whose service is available; the code has no number here. */
    object IntroductionAuthorized : ServiceCode() {
        /**
         * The title is the object name rather than a number, so logic that expects numeric titles
         * will not treat it as a numbered code.
         */
        override val title: String
            get() = "IntroductionAuthorized"
    }

    /** The pay introduction for a member whose OTP is not done yet; the code has no number here. */
    object IntroductionOtpUnauthorized : ServiceCode() {
        /**
         * Like IntroductionAuthorized, this object returns its own name as the title instead of a
         * code number.
         */
        override val title: String
            get() = "IntroductionOtpUnauthorized"
    }
}

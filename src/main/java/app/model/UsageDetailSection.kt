/*
 * Defines a closed set of singleton items that all report the same site section, taken from
 * description. Each object sets only its title, a numeric string matching its name. Nineteen
 * objects override isEnabled to return true. The other six, ending 244, 257, 262, 263, 264 and
 * 265, keep the value inherited from AbstractSectionBadge.
 */
package app.model

/**
 * 共通のサイトセクションを持つ各項目.
 */
sealed class UsageDetailSection : app.model.AbstractSectionBadge() {
     /**
      * Each object gets its own copy of this initialised value, but the value is the same for
      * every subclass.
      */
     val description: String = "jp:my.jcb_sp_N:利用明細(利用可能額含む)"

     /**
      * A getter that returns description on every access, so no subclass can report a different
      * site section unless it overrides this.
      */
     override val siteSection: String
         get() = this.description

    /**
     * No isEnabled override here, so the inherited value from AbstractSectionBadge applies.
     */
    object UsageDetail115227244: UsageDetailSection() {
        override val title: String
            get() = "115227244"
    }

    /**
     * This object reports isEnabled as true no matter what the base class returns.
     */
    object UsageDetail115227245: UsageDetailSection() {
        override val title: String
            get() = "115227245"
        override val isEnabled: Boolean
            get() = true
    }

    object UsageDetail115227246: UsageDetailSection() {
        override val title: String
            get() = "115227246"
        override val isEnabled: Boolean
            get() = true
    }

    object UsageDetail115227247: UsageDetailSection() {
        override val title: String
            get() = "115227247"
        override val isEnabled: Boolean
            get() = true
    }

    object UsageDetail115227248: UsageDetailSection() {
        override val title: String
            get() = "115227248"
        override val isEnabled: Boolean
            get() = true
    }

    object UsageDetail115227249: UsageDetailSection() {
        override val title: String
            get() = "115227249"
        override val isEnabled: Boolean
            get() = true
    }

    object UsageDetail115227250: UsageDetailSection() {
        override val title: String
            get() = "115227250"
        override val isEnabled: Boolean
            get() = true
    }

    object UsageDetail115227251: UsageDetailSection() {
        override val title: String
            get() = "115227251"
        override val isEnabled: Boolean
            get() = true
    }

    object UsageDetail115227252: UsageDetailSection() {
        override val title: String
            get() = "115227252"
        override val isEnabled: Boolean
            get() = true
    }

    object UsageDetail115227253: UsageDetailSection() {
        override val title: String
            get() = "115227253"
        override val isEnabled: Boolean
            get() = true
    }

    object UsageDetail115227254: UsageDetailSection() {
        override val title: String
            get() = "115227254"
        override val isEnabled: Boolean
            get() = true
    }

    object UsageDetail115227255: UsageDetailSection() {
        override val title: String
            get() = "115227255"
        override val isEnabled: Boolean
            get() = true
    }

    object UsageDetail115227256: UsageDetailSection() {
        override val title: String
            get() = "115227256"
        override val isEnabled: Boolean
            get() = true
    }

    /**
     * Like the first object, this one inherits isEnabled instead of forcing it to true.
     */
    object UsageDetail115227257: UsageDetailSection() {
        override val title: String
            get() = "115227257"
    }

    object UsageDetail115227258: UsageDetailSection() {
        override val title: String
            get() = "115227258"
        override val isEnabled: Boolean
            get() = true
    }

    object UsageDetail115227259: UsageDetailSection() {
        override val title: String
            get() = "115227259"
        override val isEnabled: Boolean
            get() = true
    }

    object UsageDetail115227260: UsageDetailSection() {
        override val title: String
            get() = "115227260"
        override val isEnabled: Boolean
            get() = true
    }

    object UsageDetail115227261: UsageDetailSection() {
        override val title: String
            get() = "115227261"
        override val isEnabled: Boolean
            get() = true
    }

    /**
     * This object and the next three, ending 263 to 265, all inherit isEnabled.
     */
    object UsageDetail115227262: UsageDetailSection() {
        override val title: String
            get() = "115227262"
    }

    object UsageDetail115227263: UsageDetailSection() {
        override val title: String
            get() = "115227263"
    }

    object UsageDetail115227264: UsageDetailSection() {
        override val title: String
            get() = "115227264"
    }

    object UsageDetail115227265: UsageDetailSection() {
        override val title: String
            get() = "115227265"
    }

    /**
     * From here to the end, each object forces isEnabled to true again.
     */
    object UsageDetail115227266: UsageDetailSection() {
        override val title: String
            get() = "115227266"
        override val isEnabled: Boolean
            get() = true
    }

    object UsageDetail115227267: UsageDetailSection() {
        override val title: String
            get() = "115227267"
        override val isEnabled: Boolean
            get() = true
    }

    /**
     * The last item in the set; a new section has to be added as another object inside this sealed
     * class.
     */
    object UsageDetail115227268: UsageDetailSection() {
        override val title: String
            get() = "115227268"
        override val isEnabled: Boolean
            get() = true
    }
}

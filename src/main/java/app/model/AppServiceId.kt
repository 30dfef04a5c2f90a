/*
 * Defines a closed set of singleton identifiers that all share one siteSection value and differ
 * only in their title string. The sealed base extends AbstractSectionBadge and sets siteSection
 * once. Each nested object sets only title, whose text matches the digits in the object's own
 * name. Code picks an identifier by naming its object; no instances are ever constructed.
 */
package app.model

/**
 * Being sealed, AppServiceId can only be subclassed in its own package and module, so the compiler
 * can check a when over its cases for exhaustiveness.
 */
sealed class AppServiceId : AbstractSectionBadge() {
    /**
     * Initialised once in the sealed base, so all 26 nested objects report this same value; none
     * of them overrides it, and only title tells them apart.
     */
    override val siteSection: String = "jp:my.jcb_sp_N:ログイン認証"

    /**
     * Each case is an object, so there is exactly one instance per identifier and equality is
     * identity.
     */
    object ServiceId115227200 :
        AppServiceId() {
        /**
         * title is a String, not a number, so any comparison with it is textual: "115227200" is
         * not equal to the integer 115227200.
         */
        override val title = "115227200"
    }

    object ServiceId115227201 :
        AppServiceId() {
        override val title = "115227201"
    }

    object ServiceId115227202 :
        AppServiceId() {
        override val title = "115227202"
    }

    object ServiceId115227203 :
        AppServiceId() {
        override val title = "115227203"
    }

    object ServiceId115227204 :
        AppServiceId() {
        override val title = "115227204"
    }

    object ServiceId115227205 :
        AppServiceId() {
        override val title = "115227205"
    }

    object ServiceId115227206 :
        AppServiceId() {
        override val title = "115227206"
    }

    object ServiceId115227207 :
        AppServiceId() {
        override val title = "115227207"
    }

    object ServiceId115227208 :
        AppServiceId() {
        override val title = "115227208"
    }

    object ServiceId115227209 :
        AppServiceId() {
        override val title = "115227209"
    }

    object ServiceId115227210 :
        AppServiceId() {
        override val title = "115227210"
    }

    object ServiceId115227211 :
        AppServiceId() {
        override val title = "115227211"
    }

    object ServiceId115227212 :
        AppServiceId() {
        override val title = "115227212"
    }

    object ServiceId115227213 :
        AppServiceId() {
        override val title = "115227213"
    }

    /**
     * From here on the titles are not consecutive, since this one follows 115227213, so a title
     * cannot be found by adding one to the previous object's.
     */
    object ServiceId115227215 :
        AppServiceId() {
        override val title = "115227215"
    }

    object ServiceId115227217 :
        AppServiceId() {
        override val title = "115227217"
    }

    object ServiceId115227218 :
        AppServiceId() {
        override val title = "115227218"
    }

    object ServiceId115227219 :
        AppServiceId() {
        override val title = "115227219"
    }

    object ServiceId115227220 :
        AppServiceId() {
        override val title = "115227220"
    }

    object ServiceId115227221 :
        AppServiceId() {
        override val title = "115227221"
    }

    object ServiceId115227222 :
        AppServiceId() {
        override val title = "115227222"
    }

    object ServiceId115227223 :
        AppServiceId() {
        override val title = "115227223"
    }

    object ServiceId115227224 :
        AppServiceId() {
        override val title = "115227224"
    }

    object ServiceId115227225 :
        AppServiceId() {
        override val title = "115227225"
    }

    object ServiceId115227226 :
        AppServiceId() {
        override val title = "115227226"
    }

    object ServiceId115227227 :
        AppServiceId() {
        override val title = "115227227"
    }

}

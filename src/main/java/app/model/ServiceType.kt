/*
 * Defines a closed set of singleton objects, each supplying a fixed title string while siteSection
 * is shared through serviceKey on the base class. Callers can switch exhaustively over the
 * subtypes, and the objects carry no state beyond these constant strings.
 */
package app.model

/**
 * Every subtype returns the same site section, and only title differs between objects.
 */
sealed class ServiceType : AbstractSectionBadge() {

    // サービスキー
    val serviceKey = "jp:my.example_sp_N:ホーム"

    /**
     * Every subtype inherits this getter, so changing serviceKey changes siteSection for all
     * objects at once.
     */
    override val siteSection: String get() = serviceKey

    object Service238 : ServiceType() {
        override val title: String get() = "115227238"
    }

    object Service230 : ServiceType() {
        override val title: String get() = "115227230"
    }

    /**
     * Service243A through Service243D return identical titles, so title alone cannot tell these
     * four apart; only the object identity distinguishes them.
     */
    object Service243A : ServiceType() {
        override val title: String get() = "115227243"
    }

    object Service243C : ServiceType() {
        override val title: String get() = "115227243"
    }

    object Service243B : ServiceType() {
        override val title: String get() = "115227243"
    }

    object Service243D : ServiceType() {
        override val title: String get() = "115227243"
    }

    object Service239 : ServiceType() {
        override val title: String get() = "115227239"
    }

    object Service240 : ServiceType() {
        override val title: String get() = "115227240"
    }

    object Service241 : ServiceType() {
        override val title: String get() = "115227241"
    }

    object Service242 : ServiceType() {
        override val title: String get() = "115227242"
    }

    object Service228 : ServiceType() {
        override val title: String get() = "115227228"
    }

    object Service229 : ServiceType() {
        override val title: String get() = "115227229"
    }

    object Service236 : ServiceType() {
        override val title: String get() = "115227236"
    }

    object Service234 : ServiceType() {
        override val title: String get() = "115227234"
    }

    object Service232 : ServiceType() {
        override val title: String get() = "115227232"
    }

    object Service235 : ServiceType() {
        override val title: String get() = "115227235"
    }

    object Service231 : ServiceType() {
        override val title: String get() = "115227231"
    }

    /**
     * Adding a subtype here makes every exhaustive when over ServiceType fail to compile until the
     * new case is handled.
     */
    object Service233 : ServiceType() {
        override val title: String get() = "115227233"
    }
}

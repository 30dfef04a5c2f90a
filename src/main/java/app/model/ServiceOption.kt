/*
 * Four singleton options sit under a sealed type, so a when over ServiceOption can cover every
 * case without an else branch.
 */
package app.model

/**
 * Subclasses supply only title. All of them share one site section.
 */
sealed class ServiceOption : AbstractSectionBadge() {
    /**
     * The getter returns the same literal on every read instead of keeping it in a backing field.
     */
    override val siteSection: String get() = "jp:sample.app_sp_N:\u305d\u306e\u4ed6"
    /**
     * Being an object, each option has a single instance, so equality and when branches match on
     * identity.
     */
    object ServiceCode360 : ServiceOption() {
        override val title: String
            get() = "115227360"
    }
    object ServiceCode361 : ServiceOption() {
        override val title: String
            get() = "115227361"
    }
    object ServiceCode363 : ServiceOption() {
        override val title: String
            get() = "115227363"
    }
    object ServiceCode364 : ServiceOption() {
        override val title: String
            get() = "115227364"
    }
}

/*
 * Provides a do-nothing click handler, the default onClick of showSection.
 */
package app.usage.compose

internal object UsageSectionDefault : () -> Unit {
    override fun invoke() = Unit
}

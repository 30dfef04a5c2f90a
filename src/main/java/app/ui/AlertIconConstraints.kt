/*
 * A reusable constraint block that centers the constrained item vertically on the given message
 * reference, so it can be remembered as one object.
 */
package app.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AlertIconConstraints(
    val alertMessageRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.centerVerticallyTo(alertMessageRef)
    }

}

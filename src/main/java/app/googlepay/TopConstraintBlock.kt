/*
 * Constraint block centering an element both horizontally and vertically in its parent.
 */
package app.googlepay

import androidx.constraintlayout.compose.ConstrainScope

private val TopConstraintBlock: ConstrainScope.() -> Unit = {
    centerTo(parent)
}

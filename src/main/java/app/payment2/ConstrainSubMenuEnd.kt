/*
 * Constraint lambda that pins a composable's end edge to the parent's end edge.
 */
package app.payment2

import androidx.constraintlayout.compose.ConstrainScope

internal val ConstrainSubMenuEnd: ConstrainScope.() -> Unit = {
    end.linkTo(parent.end)
}

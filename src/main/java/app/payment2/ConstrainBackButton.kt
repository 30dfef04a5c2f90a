/*
 * Constraint lambda that pins a composable's start edge to the parent's start edge.
 */
package app.payment2

import androidx.constraintlayout.compose.ConstrainScope

internal val ConstrainBackButton: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
}

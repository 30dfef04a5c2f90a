/*
 * Constraint block that centers an element horizontally and places its top 12 dp below the
 * parent's top.
 */
package app.googlepay

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private val BottomConstraintBlock: ConstrainScope.() -> Unit = {
    centerHorizontallyTo(parent)
    top.linkTo(parent.top, margin = 12.dp)
}

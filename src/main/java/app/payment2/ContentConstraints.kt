package app.payment2

import androidx.constraintlayout.compose.ConstrainScope

/** Places a usage row's text at the top start of the row, beside the arrow. */
val ContentConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
}

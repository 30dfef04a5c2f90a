/*
 * Supplies a constraint block that adds no links, so the item it is applied to gets no constraints
 * of its own.
 */
package app.ui.actions

import androidx.constraintlayout.compose.ConstrainScope

fun ConstrainToParent(): (ConstrainScope) -> Unit = {}

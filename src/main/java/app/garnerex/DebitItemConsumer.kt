/*
 * Maps any DebitOverdraftHistory to Unit, dropping its data when used in result.map.
 */
package app.garnerex

import app.model.DebitOverdraftHistory

object DebitItemConsumer : (DebitOverdraftHistory) -> Unit {
    override fun invoke(value: DebitOverdraftHistory) = Unit
}

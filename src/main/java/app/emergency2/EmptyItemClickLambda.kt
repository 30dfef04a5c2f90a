/*
 * Item-click handler that ignores its item; it is EmergencyInfoContent's default onItemClick.
 */
package app.emergency2

import app.model.EmergencyData

internal object EmptyItemClickLambda : Function1<EmergencyData, Unit> {
    override fun invoke(data: EmergencyData) = Unit
}

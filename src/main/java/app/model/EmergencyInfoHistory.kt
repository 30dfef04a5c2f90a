package app.model

/**
 * Holds the emergency items as one list.
 */
internal data class EmergencyInfoHistory(
    val emergencyList: List<EmergencyData>,
)

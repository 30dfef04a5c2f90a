/*
 * Wraps a list of EmergencyData entries as one history value.
 */
package app.model

data class EmergencyInfoHistory(
    val emergencyList: List<EmergencyData>,
)

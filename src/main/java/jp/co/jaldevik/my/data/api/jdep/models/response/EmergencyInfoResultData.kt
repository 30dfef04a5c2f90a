package jp.co.jaldevik.my.data.api.jdep.models.response

/**
 * emergencyList defaults to null, so callers must handle both a null list and an empty one.
 */
data class EmergencyInfoResultData(
    val emergencyList: List<EmergencyList>? = null,
)

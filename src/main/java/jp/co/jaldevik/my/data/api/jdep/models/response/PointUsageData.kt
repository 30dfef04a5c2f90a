/*
 * Carries two boolean flags for item number input and prepaid charge.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class PointUsageData(
    val itemNoInputRequestEnableSign: Boolean,
    val prepaidChargeEnableSign: Boolean
)

/*
 * Address payload; only name is non-nullable, so every other field may be null.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class AddressData(
    val address1: String?,
    val address2: String?,
    val countryCode: String?,
    val city: String?,
    val state: String?,
    val name: String,
    val phoneNo: String?,
    val postalCode: String?,
)

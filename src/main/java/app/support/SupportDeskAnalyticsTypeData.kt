/*
 * Carries a selected entry's title, phone and array name. toTrackingString joins them as
 * "array,title,phone" and prefixes "offline-" when offline.
 */
package app.support

data class SupportDeskAnalyticsTypeData(
    val titleName: String,
    val phoneNumber: String,
    val arraysIdName: String
){
    fun toTrackingString(isOffline: Boolean) = if(isOffline){
        "offline-$arraysIdName,$titleName,$phoneNumber"
    }else{
        "$arraysIdName,$titleName,$phoneNumber"
    }
}

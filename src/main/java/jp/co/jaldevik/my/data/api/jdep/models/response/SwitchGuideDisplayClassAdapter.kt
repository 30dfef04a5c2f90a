/*
 * Moshi adapter that turns a response string code into its matching SwitchGuideDisplayClass
 * constant.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import com.squareup.moshi.FromJson

class SwitchGuideDisplayClassAdapter {

    @FromJson
    fun fromJson(responseClass: String): SwitchGuideDisplayClass {
        // Checks every constant in turn; an unknown code throws IllegalArgumentException, so
        // parsing fails instead of returning null.
        return SwitchGuideDisplayClass.values().find {
            it.value == responseClass
        } ?: throw IllegalArgumentException()
    }

}

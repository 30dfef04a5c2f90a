/*
 * Holds one individual credit line: a required ID and name, plus optional amounts and limitation
 * data that default to null.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class IndvCrdtInfo(
    val indvCrdtLineIDNo: String,
    val lineName: String,
    val indvUseCrdtLn: Long? = null,
    val indvUnpdBlnc: Long? = null,
    val indvCrdtCrdtLmt: Long? = null,
    val limitationData: String? = null
)

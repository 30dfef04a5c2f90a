/*
 * Error payload whose fields are all nullable; details lists ErrorDetails entries.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class Data(

    val errCode: String?,

    val code: String?,

    val details: List<ErrorDetails>?,

    val message: String?,

    val columnNumber: String?,

    val errorOffset: String?,

    val lineNumber: String?
)

/*
 * Two callbacks split each reader report into read text or a numeric status.
 */
package sqrc.scan.logic

/**
 * Told what the SQRC reader reports: the data of a read code, or a status code.
 */
interface CodeNoticeListener {
    fun onCodeRead(data: String)
    fun onCodeNotice(code: Int)
}

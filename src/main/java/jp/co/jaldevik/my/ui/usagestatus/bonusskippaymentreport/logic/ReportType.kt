/*
 * Tells the shared report screen whether it shows bonus or skip data.
 */
package jp.co.jaldevik.my.ui.usagestatus.bonusskippaymentreport.logic

enum class ReportType {
    BONUS,
    SKIP,
}

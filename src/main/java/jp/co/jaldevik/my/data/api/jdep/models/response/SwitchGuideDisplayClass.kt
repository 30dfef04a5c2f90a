/*
 * Maps each switch guide display state to the string code used in responses.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

enum class SwitchGuideDisplayClass(val value: String) {
    /*ガイド非表示*/
    SW_GUIDELESS("0"),

    /*スイッチ未連携*/
    SW_GUIDE_UNLINKED("1"),

    /*スイッチ連携済*/
    SW_GUIDE_LINKED("2"),
}

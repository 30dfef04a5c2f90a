/*
 * Handles a lost-phone contact region chosen on the held NetworkErrorActivity. It first sends an
 * analytics action for the region and then shows a call dialog for the given number. Regions are
 * matched by their exact label text, so a label that differs in any character falls to the else
 * branch and sends null. The table mixes ASCII and full-width brackets, for example "(日本着信)" and
 * "アメリカ合衆国（ハワイ含む）", so the brackets must match too. A null host skips both steps.
 */
package app.area

import app.model.AnalyticsEvent.*
import app.ui2.ErrorDialogs
import app.ui2.NetworkErrorActivity

class LostPhoneRegionLambda(private val host: NetworkErrorActivity?) :
    (String, String) -> Unit {

    /**
     * regionName only selects the event and phoneNumber only feeds the dialog; for example, "カナダ"
     * sends LOST_PHONE_CANADA and then prompts a call to phoneNumber.
     */
    override fun invoke(phoneNumber: String, regionName: String) {
        // Maps the region label to its analytics event
        host?.sendAction(
            when (regionName) {
                "国内" -> LOST_PHONE_JAPAN
                "(日本着信)" -> LOST_PHONE_ABROAD_INCOMING_CALL_TO_JP
                "アメリカ合衆国（ハワイ含む）" -> LOST_PHONE_AMERICA
                "カナダ" -> LOST_PHONE_CANADA
                "グアム" -> LOST_PHONE_GUAM
                "サイパン" -> LOST_PHONE_SAIPAN
                "ドイツ" -> LOST_PHONE_GERMANY
                "フランス" -> LOST_PHONE_FRANCE
                "イギリス" -> LOST_PHONE_UK
                "スペイン" -> LOST_PHONE_SPAIN
                "スイス" -> LOST_PHONE_SWITZERLAND
                "ルクセンブルク" -> LOST_PHONE_LUXEMBOURG
                "ベルギー" -> LOST_PHONE_BELGIUM
                "オランダ" -> LOST_PHONE_NETHER_LAND
                "イタリア" -> LOST_PHONE_ITALY
                "ポルトガル" -> LOST_PHONE_PORTUGAL
                "アイルランド" -> LOST_PHONE_IRELAND
                "フィンランド" -> LOST_PHONE_FINLAND
                "スウェーデン" -> LOST_PHONE_SWEDEN
                "ノルウェー" -> LOST_PHONE_NORWAY
                "デンマーク" -> LOST_PHONE_DENMARK
                "バーレーン" -> LOST_PHONE_BAHRAIN
                "イスラエル" -> LOST_PHONE_ISRAEL
                "アラブ首長国連邦" -> LOST_PHONE_UAE
                "トルコ" -> LOST_PHONE_TURKEY
                "ブラジル" -> LOST_PHONE_BRAZIL
                "オーストラリア" -> LOST_PHONE_AUSTRALIA
                "ニュージーランド" -> LOST_PHONE_NEW_ZEALAND
                "中国" -> LOST_PHONE_CHINA
                "台湾" -> LOST_PHONE_TAIWAN
                "香港" -> LOST_PHONE_HONG_KONG
                "マカオ" -> LOST_PHONE_MACAU
                "タイ" -> LOST_PHONE_THAILAND
                "韓国(KT)" -> LOST_PHONE_KOREA
                "韓国(DACOM)" -> LOST_PHONE_KOREA_DACOM
                "インドネシア" -> LOST_PHONE_INDONESIA
                "フィリピン" -> LOST_PHONE_PHILIPPINES
                "マレーシア" -> LOST_PHONE_MALAYSIA
                "バミューダ" -> LOST_PHONE_BERMUDA
                "チリ" -> LOST_PHONE_CHILE
                "ハンガリー" -> LOST_PHONE_HUNGARY
                "シンガポール" -> LOST_PHONE_SINGAPORE
                else -> null
            }
        )
        // The dialog is shown whether or not the label matched, so an unknown region still gets
        // the call prompt, just without a region-specific event.
        if (host != null)
            host.showDialog(alertDialog = ErrorDialogs.showCallPhoneDialog(host, phoneNumber))
    }
}

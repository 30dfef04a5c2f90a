/*
 * Holds fixed, read-only lists of notice and recommendation records that callers read as
 * properties; nothing here takes input or computes anything. Because NotificationData2 is a Kotlin
 * object, every list is built once, in declaration order, the first time any member is touched,
 * and later reads return those same instances. The three EmergencyData lists differ in entry
 * count, in the length of kindName and kindName2, in the isHtml flag, and in whether
 * emergencyKindName holds LinkList2 values. The RecommendationInfo list pairs each title with a
 * different LinkType variant.
 */
package app.notify.data

import app.model.ContractCheckType
import app.model.EmergencyData
import app.model.LinkList2
import app.model.NoticeType
import app.model.NotificationData
import app.model.RecommendationInfo
import java.util.Date
import walkthrough.CoroutineUtils

/**
 * Singleton whose initializer builds six lists, the two private NotificationData lists included.
 * The first access to any public list therefore also builds all the others. Every list is created
 * through CoroutineUtils.listOf except the empty emergencyKindName values, which come from
 * emptyList.
 */
object NotificationData2 {

    /**
     * Two entries, both with isHtml false, no LinkList2 values, and the same date and kindName.
     * They differ only in kindName2: the first repeats one phrase four times, and the second is a
     * single short text. A consumer reading this list sees one longer and one shorter kindName2
     * under otherwise identical fields.
     */
    val shortNotices: List<EmergencyData> = CoroutineUtils.listOf(
        EmergencyData(
            date = "19991111",
            kindName = "通知タイトル",
            kindName2 = "1件目のお知らせ本文1件目のお知らせ本文1件目のお知らせ本文1件目のお知らせ本文",
            emergencyKindName = emptyList(),
            isHtml = false
        ),
        EmergencyData(
            date = "19991111",
            kindName = "通知タイトル",
            kindName2 = "テキストテキスt",
            emergencyKindName = emptyList(),
            isHtml = false
        )
    )

    /**
     * Nine entries. The first has the longest kindName and kindName2 among all EmergencyData
     * values in this object, each built by repeating one phrase many times. Entries one to eight
     * set isHtml true and only the ninth sets it false, so code that branches on isHtml meets both
     * cases in this one list. The eighth entry is the only EmergencyData here whose
     * emergencyKindName is non-empty. It holds two LinkList2 values, one whose first argument is
     * five repetitions of the other's, and both have an empty second argument.
     */
    val longNotices: List<EmergencyData> = CoroutineUtils.listOf(
        EmergencyData(
            date = "19991111",
            kindName = "通知タイトル通知タイトル通知タイトル通知タイトル通知タイトル通知タイトル通知タイトル通知タイトル通知タイトル通知タイトル通知タイトル通知タイトル",
            kindName2 = "1件目のお知らせ本文1件目のお知らせ本文1件目のお知らせ本文1件目のお知らせ本文1件目のお知らせ本文1件目のお知らせ本文1件目のお知らせ本文1件目のお知らせ本文1件目のお知らせ本文1件目のお知らせ本文1件目のお知らせ本文1件目のお知らせ本文",
            emergencyKindName = emptyList(),
            isHtml = true
        ),
        EmergencyData(
            date = "19991111",
            kindName = "通知タイトル",
            kindName2 = "テキストテキスt",
            emergencyKindName = emptyList(),
            isHtml = true
        ),
        EmergencyData(
            date = "19991111",
            kindName = "通知タイトル",
            kindName2 = "テキストテキスt",
            emergencyKindName = emptyList(),
            isHtml = true
        ),
        EmergencyData(
            date = "19991111",
            kindName = "通知タイトル",
            kindName2 = "テキストテキスt",
            emergencyKindName = emptyList(),
            isHtml = true
        ),
        EmergencyData(
            date = "19991111",
            kindName = "通知タイトル",
            kindName2 = "テキストテキスt",
            emergencyKindName = emptyList(),
            isHtml = true
        ),
        EmergencyData(
            date = "19991111",
            kindName = "通知タイトル",
            kindName2 = "テキストテキスt",
            emergencyKindName = emptyList(),
            isHtml = true
        ),
        EmergencyData(
            date = "19991111",
            kindName = "通知タイトル",
            kindName2 = "テキストテキスt",
            emergencyKindName = emptyList(),
            isHtml = true
        ),
        EmergencyData(
            date = "19991111",
            kindName = "通知タイトル",
            kindName2 = "テキストテキスt",
            emergencyKindName = CoroutineUtils.listOf(
                LinkList2("リンクタイトルリンクタイトルリンクタイトルリンクタイトルリンクタイトル", ""),
                LinkList2("リンクタイトル", "")
            ),
            isHtml = true
        ),
        EmergencyData(
            date = "19991111",
            kindName = "通知タイトル",
            kindName2 = "テキストテキスt",
            emergencyKindName = emptyList(),
            isHtml = false
        )
    )
    /**
     * Fourteen entries, the largest EmergencyData list here, against nine in longNotices and two
     * in shortNotices. Every entry shares the same date and kindName and has no LinkList2 values.
     * Only the second entry sets isHtml true, and it is also the only one with a long kindName2:
     * one short phrase repeated nine times. The other thirteen entries carry the same short
     * kindName2 with isHtml false, so the HTML entry and the long text sit together at one
     * position.
     */
    val textNotices: List<EmergencyData> = CoroutineUtils.listOf(
        EmergencyData(
            date = "19991111",
            kindName = "通知タイトル",
            kindName2 = "テキストテキスt",
            emergencyKindName = emptyList(),
            isHtml = false
        ),
        EmergencyData(
            date = "19991111",
            kindName = "通知タイトル",
            kindName2 = "テキストテキスtテキストテキスtテキストテキスtテキストテキスtテキストテキスtテキストテキスtテキストテキスtテキストテキスtテキストテキスt",
            emergencyKindName = emptyList(),
            isHtml = true
        ),
        EmergencyData(
            date = "19991111",
            kindName = "通知タイトル",
            kindName2 = "テキストテキスt",
            emergencyKindName = emptyList(),
            isHtml = false
        ),
        EmergencyData(
            date = "19991111",
            kindName = "通知タイトル",
            kindName2 = "テキストテキスt",
            emergencyKindName = emptyList(),
            isHtml = false
        ),
        EmergencyData(
            date = "19991111",
            kindName = "通知タイトル",
            kindName2 = "テキストテキスt",
            emergencyKindName = emptyList(),
            isHtml = false
        ),
        EmergencyData(
            date = "19991111",
            kindName = "通知タイトル",
            kindName2 = "テキストテキスt",
            emergencyKindName = emptyList(),
            isHtml = false
        ),
        EmergencyData(
            date = "19991111",
            kindName = "通知タイトル",
            kindName2 = "テキストテキスt",
            emergencyKindName = emptyList(),
            isHtml = false
        ),
        EmergencyData(
            date = "19991111",
            kindName = "通知タイトル",
            kindName2 = "テキストテキスt",
            emergencyKindName = emptyList(),
            isHtml = false
        ),
        EmergencyData(
            date = "19991111",
            kindName = "通知タイトル",
            kindName2 = "テキストテキスt",
            emergencyKindName = emptyList(),
            isHtml = false
        ),
        EmergencyData(
            date = "19991111",
            kindName = "通知タイトル",
            kindName2 = "テキストテキスt",
            emergencyKindName = emptyList(),
            isHtml = false
        ),
        EmergencyData(
            date = "19991111",
            kindName = "通知タイトル",
            kindName2 = "テキストテキスt",
            emergencyKindName = emptyList(),
            isHtml = false
        ),
        EmergencyData(
            date = "19991111",
            kindName = "通知タイトル",
            kindName2 = "テキストテキスt",
            emergencyKindName = emptyList(),
            isHtml = false
        ),
        EmergencyData(
            date = "19991111",
            kindName = "通知タイトル",
            kindName2 = "テキストテキスt",
            emergencyKindName = emptyList(),
            isHtml = false
        ),
        EmergencyData(
            date = "19991111",
            kindName = "通知タイトル",
            kindName2 = "テキストテキスt",
            emergencyKindName = emptyList(),
            isHtml = false
        )
    )

    // Built during initialization but not exposed.
    private val notifications: List<NotificationData> = CoroutineUtils.listOf(
        NotificationData(
            date = "19991111",
            kindName = "contentcontent",
            htmlCaption = NoticeType.NONE,
            numCaption = ContractCheckType.NONE
        ),
        NotificationData(
            date = "19991111",
            kindName = "明細の確定明細の確定明細の確定明細の確定明細の確定明細の確定明細の確定明細の確定明細の確定明細の確定明細の確定明細の確定",
            htmlCaption = NoticeType.DETAILS_LIST,
            numCaption = ContractCheckType.DETAILS_CONFIRMATION
        ),
        NotificationData(
            date = "19991111",
            kindName = "明細の確定明細の確定",
            htmlCaption = NoticeType.DETAILS_LIST,
            numCaption = ContractCheckType.DETAILS_RECREATION
        ),
        NotificationData(
            date = "19991111",
            kindName = "不正利用の通知",
            htmlCaption = NoticeType.ABUSE_DETECTION,
            numCaption = ContractCheckType.ABUSE_DETECTION
        ),
        NotificationData(
            date = "19991111",
            kindName = "カードセルフ通知",
            htmlCaption = NoticeType.NONE,
            numCaption = ContractCheckType.CARD_SELF
        ),
        NotificationData(
            date = "19991111",
            kindName = "延滞アラート（次回お支払い額不足通知）",
            htmlCaption = NoticeType.OVERDUE_ALERT,
            numCaption = ContractCheckType.NEXT_PAYMENT_SHORTAGE
        ),
        NotificationData(
            date = "19991111",
            kindName = "口座残高変動の通知（未満）",
            htmlCaption = NoticeType.ACCOUNT_BALANCE,
            numCaption = ContractCheckType.ACCOUNT_BALANCE_LESS
        ),
        NotificationData(
            date = "19991111",
            kindName = "口座残高変動の通知（超過）",
            htmlCaption = NoticeType.ACCOUNT_BALANCE,
            numCaption = ContractCheckType.ACCOUNT_BALANCE_OVER
        ),
        NotificationData(
            date = "19991111",
            kindName = "延滞確定",
            htmlCaption = NoticeType.OVERDUE_CONFIRMED,
            numCaption = ContractCheckType.OVERDUE_CONFIRMATION
        ),
        NotificationData(
            date = "19991111",
            kindName = "通知区分なし",
            htmlCaption = NoticeType.NONE,
            numCaption = ContractCheckType.NONE
        ),
        NotificationData(
            date = "19991111",
            kindName = "contentcontent",
            htmlCaption = NoticeType.NONE,
            numCaption = ContractCheckType.NONE
        ),
        NotificationData(
            date = "19991111",
            kindName = "明細の確定明細の確定明細の確定明細の確定明細の確定明細の確定明細の確定明細の確定明細の確定明細の確定明細の確定明細の確定",
            htmlCaption = NoticeType.DETAILS_LIST,
            numCaption = ContractCheckType.DETAILS_CONFIRMATION
        ),
        NotificationData(
            date = "19991111",
            kindName = "明細の確定明細の確定",
            htmlCaption = NoticeType.DETAILS_LIST,
            numCaption = ContractCheckType.DETAILS_RECREATION
        ),
        NotificationData(
            date = "19991111",
            kindName = "不正利用の通知",
            htmlCaption = NoticeType.ABUSE_DETECTION,
            numCaption = ContractCheckType.ABUSE_DETECTION
        ),
        NotificationData(
            date = "19991111",
            kindName = "カードセルフ通知",
            htmlCaption = NoticeType.NONE,
            numCaption = ContractCheckType.CARD_SELF
        ),
        NotificationData(
            date = "19991111",
            kindName = "延滞アラート（次回お支払い額不足通知）",
            htmlCaption = NoticeType.OVERDUE_ALERT,
            numCaption = ContractCheckType.NEXT_PAYMENT_SHORTAGE
        ),
        NotificationData(
            date = "19991111",
            kindName = "口座残高変動の通知（未満）",
            htmlCaption = NoticeType.ACCOUNT_BALANCE,
            numCaption = ContractCheckType.ACCOUNT_BALANCE_LESS
        ),
        NotificationData(
            date = "19991111",
            kindName = "口座残高変動の通知（超過）",
            htmlCaption = NoticeType.ACCOUNT_BALANCE,
            numCaption = ContractCheckType.ACCOUNT_BALANCE_OVER
        ),
        NotificationData(
            date = "19991111",
            kindName = "延滞確定",
            htmlCaption = NoticeType.OVERDUE_CONFIRMED,
            numCaption = ContractCheckType.OVERDUE_CONFIRMATION
        ),
        NotificationData(
            date = "19991111",
            kindName = "通知区分なし",
            htmlCaption = NoticeType.NONE,
            numCaption = ContractCheckType.NONE
        )
    )

    // Built during initialization but not exposed.
    private val shortNotifications: List<NotificationData> = CoroutineUtils.listOf(
        NotificationData(
            date = "19991111",
            kindName = "contentcontent",
            htmlCaption = NoticeType.NONE,
            numCaption = ContractCheckType.NONE
        ),
        NotificationData(
            date = "19991111",
            kindName = "明細の確定明細の確定明細の確定明細の確定明細の確定明細の確定明細の確定明細の確定明細の確定明細の確定明細の確定明細の確定",
            htmlCaption = NoticeType.DETAILS_LIST,
            numCaption = ContractCheckType.DETAILS_CONFIRMATION
        ),
        NotificationData(
            date = "19991111",
            kindName = "明細の確定明細の確定",
            htmlCaption = NoticeType.DETAILS_LIST,
            numCaption = ContractCheckType.DETAILS_RECREATION
        )
    )

    /**
     * Two RecommendationInfo entries with empty date and fileName, isNew false, and an empty
     * string passed to each LinkType. The first pairs BrowserLink with isInAppWebFlag true, and
     * the second pairs WebViewLink with isInAppWebFlag false. Each entry sets the flag and the
     * variant separately, so one cannot be read off the other. endDate is Date() evaluated once
     * while the object initializes, so it holds the moment of first access and never changes on
     * later reads. Any comparison of endDate against the current time therefore shifts as the
     * process keeps running.
     */
    val linkNoticeList: List<RecommendationInfo> = CoroutineUtils.listOf(
        RecommendationInfo(
            date = "",
            fileName = "",
            title = "ここから",
            isInAppWebFlag = true,
            linkType = RecommendationInfo.LinkType.BrowserLink(""),
            endDate = Date(),
            isNew = false
        ),
        RecommendationInfo(
            date = "",
            fileName = "",
            title = "ここまで",
            isInAppWebFlag = false,
            linkType = RecommendationInfo.LinkType.WebViewLink(""),
            endDate = Date(),
            isNew = false
        )
    )
}

/*
 * Models every page the app can open in a WebView as a sealed, Java-serializable hierarchy. Each
 * subtype supplies a template URL, and callers get the real address by passing an AppConfig to
 * resolveUrl. The base resolveUrl swaps every occurrence of the member host literal for the domain
 * that AppConfig.resolveMyjDomain returns. Subtypes that need per-call data call the base first
 * and then fill Japanese placeholder words or append a query. Pages with no runtime input are
 * objects, while pages that need a token, month, index or caller-given URL are data classes whose
 * constructor values drive the substitution. Type aliases at the end give more names to existing
 * subtypes without adding new types.
 */
package app.auth.state

import app.model.AppConfig
import java.io.Serializable

/**
 * WebView で表示する遷移先 URL の定義。
 *
 * URL は `member.cardsite.example` をホストとして記述し、
 * [resolveUrl] で環境ごとのドメインに差し替える。
 */
sealed class WebDestination : Serializable {

    /** ホスト部分を差し替える前の URL テンプレート。 */
    abstract val url: String

    /** [url] 内の `member.cardsite.example` を環境ごとのドメインに置き換えた URL を返す。 */
    open fun resolveUrl(appConfig: AppConfig): String =
        url.replace("member.cardsite.example", appConfig.resolveMyjDomain())

    /**
     * Fixed destinations like this one override only url and inherit the base resolveUrl, so the
     * result is the template with the member host literal replaced. Templates on other subdomains
     * of the same site, or on unrelated hosts, do not contain that literal and come back
     * unchanged. Because replace rewrites every occurrence, a template may hold the literal more
     * than once and each copy is rewritten.
     */
    object ReissueDetailExpansion : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/details_reissue/detailExpansion.html"
    }

    /**
     * Each object is a singleton, so its equality is identity. A Java-deserialized object subtype
     * arrives as a separate instance, so code matching a destination that may have been
     * deserialized should test with is, which still holds, rather than compare identity, which
     * does not.
     */
    object DetailInquiryMenu : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/details_inquiry/detailMenu.html"
    }

    /**
     * This template carries a link_id query and lacks the member host literal, so resolveUrl
     * returns it exactly as written in every environment.
     */
    object UnknownChargesHelp : WebDestination() {
        override val url =
            "https://www.cardsite.example/service/safe-secure/trouble/unknown-charges/?link_id=cojp_head_info_okomari"
    }

    object ShoppingPaymentMenu : WebDestination() {
        override val url =
            "https://member.cardsite.example/iss-pc/member/finance/shoppingPaymentMenu.html"
    }

    object MerchantRequestForm : WebDestination() {
        override val url =
            "https://www.cardsite.example/mycard/pop/merchant_requestform_csn.html"
    }

    /**
     * The life-area pages that follow use a path outside iss-pc but still start with the member
     * host literal, so their host is swapped the same way.
     */
    object GiftCardIndex : WebDestination() {
        override val url =
            "https://member.cardsite.example/life/gift_card/index_myj.html"
    }

    object PremoIndex : WebDestination() {
        override val url =
            "https://member.cardsite.example/life/card_premo/index_myj.html"
    }

    object QuoTicketIndex : WebDestination() {
        override val url =
            "https://member.cardsite.example/life/ticket/quo/index_quo_mj.html"
    }

    object TaxiTicketIndex : WebDestination() {
        override val url =
            "https://member.cardsite.example/life/ticket/index_taxi_mj.html"
    }

    object TJcbTop : WebDestination() {
        override val url =
            "https://member.cardsite.example/life/ticket/index_mj.html"
    }

    /**
     * The host here is a different subdomain, so the environment domain from AppConfig is never
     * applied to it.
     */
    object TravelIndex : WebDestination() {
        override val url =
            "https://travel.cardsite.example/index.html"
    }

    object TabiloverHome : WebDestination() {
        override val url =
            "https://trips.cardsite.example/"
    }

    object JBasketTravel : WebDestination() {
        override val url =
            "https://www.cardsite.example/service/additional/travel/service/j-basket.html"
    }

    object ServiceSearch : WebDestination() {
        override val url =
            "https://search.cardsite.example/services/search.html"
    }

    /**
     * PayInquiryMenuRetiredLink further down holds the identical template. The two are distinct
     * objects, so they compare unequal even though both resolve to the same string.
     */
    object PayInquiryMenu : WebDestination() {
        override val url =
            "https://member.cardsite.example/iss-pc/member/payinquiry/payInquiryMenu.html?link_id=myjapp_statement_payinquiry_retired"
    }

    /** 明細番号を `seq` クエリとして付与する。 */
    data class DebitPaymentDetails(
        val targetIndex: Int,
    ) : WebDestination() {
        /**
         * Initialized once per instance from a constant. As a body property it is left out of the
         * data-class equals, hashCode, toString and copy, which use targetIndex alone.
         */
        override val url =
            "https://member.cardsite.example/iss-pc/member/debit/details/debitDetail.html"

        /**
         * The host swap runs on the query-free template first, then the index is appended as text.
         * For targetIndex 3 the result ends in debitDetail.html?seq=3. A negative index is
         * appended with its minus sign, since no range check is made.
         */
        override fun resolveUrl(appConfig: AppConfig): String =
            super.resolveUrl(appConfig) + "?seq=" + targetIndex
    }

    /** 明細番号を `seq` クエリとして付与する。 */
    data class DebitOverdraftDetails(
        val targetIndex: Int,
    ) : WebDestination() {
        /**
         * Same shape as DebitPaymentDetails with a different page, so two instances are equal
         * exactly when their targetIndex values match.
         */
        override val url =
            "https://member.cardsite.example/iss-pc/member/debit/od_details/debitOdDetail.html"

        /**
         * A bare ?seq= can be concatenated only because the template has no query or fragment of
         * its own. Giving this template a query would turn the appended text into a second
         * question mark.
         */
        override fun resolveUrl(appConfig: AppConfig): String =
            super.resolveUrl(appConfig) + "?seq=" + targetIndex
    }

    object MypageGuideClstmt : WebDestination() {
        override val url =
            "https://member.cardsite.example/iss-pc/member/mypage/mypageGuideClstmt.html"
    }

    object CreditLineSpecialty : WebDestination() {
        override val url =
            "https://member.cardsite.example/iss-pc/member/credit_line/creditLineSpecialty.html"
    }

    object FinanceContractKap : WebDestination() {
        override val url =
            "https://member.cardsite.example/iss-pc/member/finance/contract_inquiry/financeContractInquiryKap.html"
    }

    object FinanceContractRevo : WebDestination() {
        override val url =
            "https://member.cardsite.example/iss-pc/member/finance/contract_inquiry/financeContractInquiryRevo.html"
    }

    object FinanceContractCs : WebDestination() {
        override val url =
            "https://member.cardsite.example/iss-pc/member/finance/contract_inquiry/financeContractInquiryCS.html"
    }

    object FinanceContractCl : WebDestination() {
        override val url =
            "https://member.cardsite.example/iss-pc/member/finance/contract_inquiry/financeContractInquiryCL.html"
    }

    object CreditLineChangeMenu : WebDestination() {
        override val url =
            "https://member.cardsite.example/iss-pc/member/clinechg/clinechgMenu.html"
    }

    object FinanceAddPaymentMenu : WebDestination() {
        override val url =
            "https://member.cardsite.example/iss-pc/member/finance/add_payment/financeAddPayMenu.html"
    }

    object CreditLineMenu : WebDestination() {
        override val url =
            "https://member.cardsite.example/iss-pc/member/credit_line/creditLine.html"
    }

    object MypageHome : WebDestination() {
        override val url =
            "https://member.cardsite.example/iss-pc/member/mypage/mypage.html"
    }

    /** URL 内のプレースホルダをワンタイムトークンと対象月で置き換える。 */
    data class PdfDownload(
        val onetimeToken: String,
        val monthIndex: String,
    ) : WebDestination() {
        /**
         * Declared with a getter and no backing field, so the template is rebuilt on every read
         * and is not part of the serialized state; only onetimeToken and monthIndex are. The
         * member host literal appears twice, once in the relay address and once inside the nested
         * param address.
         */
        override val url: String
            get() = "https://member.cardsite.example/iss-pc/member/user_manage/userDirectLoginRelay.html?" +
                "transitionId=ワンタイムトークン" +
                "&param=https://member.cardsite.example/iss-pc/member/details_inquiry/detailDownloadRelay.html?" +
                "detailMonth=マンスインデックス" +
                "&output=pdf"

        /**
         * The base call swaps both host copies before the placeholders are filled, so text inside
         * onetimeToken or monthIndex is never touched by the host swap. Tracing token abc and
         * month 1: the transitionId placeholder becomes abc, the detailMonth placeholder becomes
         * 1, and output=pdf stays at the end. Both values are spliced in as given, with no
         * encoding step in this code.
         */
        override fun resolveUrl(appConfig: AppConfig): String =
            super.resolveUrl(appConfig)
                .let { it.replace("ワンタイムトークン", onetimeToken) }
                .let { it.replace("マンスインデックス", monthIndex) }
    }

    /**
     * Only monthIndex takes part in equality, hashing and serialization; the URL is derived from
     * it on demand.
     */
    data class UsageStatementDetails(
        val monthIndex: String,
    ) : WebDestination() {
        override val url: String
            get() = "https://member.cardsite.example/iss-pc/member/details_inquiry/detail.html?detailMonth=マンスインデックス"

        /**
         * The host swap runs first, then the single month placeholder is filled. An empty
         * monthIndex leaves detailMonth with an empty value, because nothing here checks it.
         */
        override fun resolveUrl(appConfig: AppConfig) =
            super.resolveUrl(appConfig).replace("マンスインデックス", monthIndex)
    }

    object FinancePayChangeMenu : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/finance/contract_change/financePayChangeMenu.html"
    }

    object NewCardOrder : WebDestination() {
        override val url = "https://www.cardsite.example/ordercard/?link_id=cojp_myjapp_newcard2_android"
    }

    object AnshinTokuyakuPdf : WebDestination() {
        override val url =
            "https://www.cardsite.example/service/pdf/my-anshin_tokuyaku.pdf"
    }

    object JFaqHome : WebDestination() {
        override val url =
            "https://faq.cardsite.example/"
    }

    object InternetContact : WebDestination() {
        override val url =
            "https://www.cardsite.example/support/contact/internet/"
    }

    object PopCallContact : WebDestination() {
        override val url =
            "https://www.cardsite.example/support/contact/pop/call.html"
    }

    object SignLanguageContact : WebDestination() {
        override val url =
            "https://www.cardsite.example/support/contact/sign-language/"
    }

    object SmartCodeShopList : WebDestination() {
        override val url =
            "https://www.smart-code.jp/shoplist/"
    }

    object LostReissueInput : WebDestination() {
        override val url =
            "https://member.cardsite.example/iss-pc/member/shohenkou/lost_reissue/shohenkouLostReissuePreInput.html"
    }

    object JFaqCategory354 : WebDestination() {
        override val url = "https://faq.cardsite.example/category/show/354?site_domain=default"
    }

    object MaintenanceService : WebDestination() {
        override val url = "https://www.cardsite.example/card_mente/mente_service.html"
    }

    data class LimitedClass(
        val onetimeToken: String,
    ) : WebDestination() {
        /**
         * Template for the token relay: a login relay page whose transitionId placeholder receives
         * the one-time token, and whose param holds a second member-site address, here the premium
         * relay with contentsType limitedClass. The classes from LimitedClass through
         * LimitedDebitGoldCorp differ only in that contentsType value.
         */
        override val url =
            "https://member.cardsite.example/iss-pc/member/user_manage/userDirectLoginRelay.html?" +
                "transitionId=ワンタイムトークン" +
                "&param=https://member.cardsite.example/iss-pc/member/mypage/mypagePremiumUserRelay.html?contentsType=limitedClass"

        /**
         * The host swap covers both addresses before the token replaces the placeholder. Equality
         * depends on the token alone, so two instances built with the same token are equal and
         * hash alike. An empty token leaves transitionId with no value.
         */
        override fun resolveUrl(appConfig: AppConfig) =
            super.resolveUrl(appConfig).replace("ワンタイムトークン", onetimeToken)
    }

    /**
     * Same template shape and resolution as LimitedClass, with contentsType limitedPlatinum in the
     * nested address.
     */
    data class LimitedPlatinum(
        val onetimeToken: String,
    ) : WebDestination() {
        override val url =
            "https://member.cardsite.example/iss-pc/member/user_manage/userDirectLoginRelay.html?" +
                "transitionId=ワンタイムトークン" +
                "&param=https://member.cardsite.example/iss-pc/member/mypage/mypagePremiumUserRelay.html?contentsType=limitedPlatinum"

        override fun resolveUrl(appConfig: AppConfig) =
            super.resolveUrl(appConfig).replace("ワンタイムトークン", onetimeToken)
    }

    data class LimitedPlatinumCorp(
        val onetimeToken: String,
    ) : WebDestination() {
        override val url =
            "https://member.cardsite.example/iss-pc/member/user_manage/userDirectLoginRelay.html?" +
                "transitionId=ワンタイムトークン" +
                "&param=https://member.cardsite.example/iss-pc/member/mypage/mypagePremiumUserRelay.html?contentsType=limitedPlatinumCorp"

        override fun resolveUrl(appConfig: AppConfig) =
            super.resolveUrl(appConfig).replace("ワンタイムトークン", onetimeToken)
    }

    /**
     * Same token relay as LimitedClass; only the contentsType in the nested address differs.
     */
    data class LimitedDebitPlatinum(
        val onetimeToken: String,
    ) : WebDestination() {
        override val url =
            "https://member.cardsite.example/iss-pc/member/user_manage/userDirectLoginRelay.html?" +
                "transitionId=ワンタイムトークン" +
                "&param=https://member.cardsite.example/iss-pc/member/mypage/mypagePremiumUserRelay.html?contentsType=limitedDebitPlatinum"

        override fun resolveUrl(appConfig: AppConfig) =
            super.resolveUrl(appConfig).replace("ワンタイムトークン", onetimeToken)
    }

    data class LimitedPremiumBanner(
        val onetimeToken: String,
    ) : WebDestination() {
        override val url =
            "https://member.cardsite.example/iss-pc/member/user_manage/userDirectLoginRelay.html?" +
                "transitionId=ワンタイムトークン" +
                "&param=https://member.cardsite.example/iss-pc/member/mypage/mypagePremiumUserRelay.html?contentsType=limitedPremiumBanner"

        override fun resolveUrl(appConfig: AppConfig) =
            super.resolveUrl(appConfig).replace("ワンタイムトークン", onetimeToken)
    }

    data class LimitedGold(
        val onetimeToken: String,
    ) : WebDestination() {
        override val url =
            "https://member.cardsite.example/iss-pc/member/user_manage/userDirectLoginRelay.html?" +
                "transitionId=ワンタイムトークン" +
                "&param=https://member.cardsite.example/iss-pc/member/mypage/mypagePremiumUserRelay.html?contentsType=limitedGold"

        override fun resolveUrl(appConfig: AppConfig) =
            super.resolveUrl(appConfig).replace("ワンタイムトークン", onetimeToken)
    }

    data class LimitedDebitGold(
        val onetimeToken: String,
    ) : WebDestination() {
        override val url =
            "https://member.cardsite.example/iss-pc/member/user_manage/userDirectLoginRelay.html?" +
                "transitionId=ワンタイムトークン" +
                "&param=https://member.cardsite.example/iss-pc/member/mypage/mypagePremiumUserRelay.html?contentsType=limitedDebitGold"

        override fun resolveUrl(appConfig: AppConfig) =
            super.resolveUrl(appConfig).replace("ワンタイムトークン", onetimeToken)
    }

    /**
     * Same token relay as LimitedClass; only the contentsType in the nested address differs.
     */
    data class LimitedNexus(
        val onetimeToken: String,
    ) : WebDestination() {
        override val url =
            "https://member.cardsite.example/iss-pc/member/user_manage/userDirectLoginRelay.html?" +
                "transitionId=ワンタイムトークン" +
                "&param=https://member.cardsite.example/iss-pc/member/mypage/mypagePremiumUserRelay.html?contentsType=limitedNexus"

        override fun resolveUrl(appConfig: AppConfig) =
            super.resolveUrl(appConfig).replace("ワンタイムトークン", onetimeToken)
    }

    data class LimitedCorp(
        val onetimeToken: String,
    ) : WebDestination() {
        override val url =
            "https://member.cardsite.example/iss-pc/member/user_manage/userDirectLoginRelay.html?" +
                "transitionId=ワンタイムトークン" +
                "&param=https://member.cardsite.example/iss-pc/member/mypage/mypagePremiumUserRelay.html?contentsType=limitedCorp"

        override fun resolveUrl(appConfig: AppConfig) =
            super.resolveUrl(appConfig).replace("ワンタイムトークン", onetimeToken)
    }

    data class LimitedDebitGoldCorp(
        val onetimeToken: String,
    ) : WebDestination() {
        override val url =
            "https://member.cardsite.example/iss-pc/member/user_manage/userDirectLoginRelay.html?" +
                "transitionId=ワンタイムトークン" +
                "&param=https://member.cardsite.example/iss-pc/member/mypage/mypagePremiumUserRelay.html?contentsType=limitedDebitGoldCorp"

        override fun resolveUrl(appConfig: AppConfig) =
            super.resolveUrl(appConfig).replace("ワンタイムトークン", onetimeToken)
    }

    /**
     * Uses the same relay page and token step as the Limited classes, but its param points at a
     * different mypage relay page that has no query of its own.
     */
    data class SeltaNor(
        val onetimeToken: String,
    ) : WebDestination() {
        override val url =
            "https://member.cardsite.example/iss-pc/member/user_manage/userDirectLoginRelay.html?" +
                "transitionId=ワンタイムトークン" +
                "&param=https://member.cardsite.example/iss-pc/member/mypage/mypageJampOriginalRelay.html"

        /**
         * Replaces the single transitionId placeholder after the host swap, so a token that
         * happened to contain the host literal would be left as is.
         */
        override fun resolveUrl(appConfig: AppConfig) =
            super.resolveUrl(appConfig).replace("ワンタイムトークン", onetimeToken)
    }

    /**
     * Plain http and outside the member host literal, so resolveUrl returns the address unchanged,
     * scheme included.
     */
    object LindaProjectSite : WebDestination() {
        override val url = "http://www.linda-project.com/"
    }

    object KanaderuSite : WebDestination() {
        override val url = "http://music.cardsite.example/"
    }

    object DisneyCardClubSite : WebDestination() {
        override val url = "http://disneycardclub.jp/"
    }

    /**
     * The param goes to a different premium relay page keyed by a target query rather than
     * contentsType. LimitedClubOff below follows the same pattern with its own target value.
     */
    data class TieupSfcBanner(
        val onetimeToken: String,
    ) : WebDestination() {
        override val url =
            "https://member.cardsite.example/iss-pc/member/user_manage/userDirectLoginRelay.html?" +
                "transitionId=ワンタイムトークン" +
                "&param=https://member.cardsite.example/iss-pc/member/mypage/mypagePremiumRelay.html?target=sfc"

        override fun resolveUrl(appConfig: AppConfig) =
            super.resolveUrl(appConfig).replace("ワンタイムトークン", onetimeToken)
    }

    data class LimitedClubOff(
        val onetimeToken: String,
    ) : WebDestination() {
        override val url =
            "https://member.cardsite.example/iss-pc/member/user_manage/userDirectLoginRelay.html?" +
                "transitionId=ワンタイムトークン" +
                "&param=https://member.cardsite.example/iss-pc/member/mypage/mypagePremiumRelay.html?target=club_off"

        override fun resolveUrl(appConfig: AppConfig) =
            super.resolveUrl(appConfig).replace("ワンタイムトークン", onetimeToken)
    }

    object JalanPopup : WebDestination() {
        override val url = "https://www.cardsite.example/mycard/pop/jalan.html?link_id=myj_main_service-jaran"
    }

    /**
     * Addresses on hosts outside this site pass through the base resolveUrl untouched. The same
     * holds for the other third-party objects that follow, whatever the environment.
     */
    object JalCardLogin : WebDestination() {
        override val url = "https://jalcard.jal.co.jp/cgi-bin/myjalcard/login.cgi"
    }

    object MachiraKurashiSite : WebDestination() {
        override val url = "https://www.machirakurashi.com?link_id=myjapp_machirakurashi"
    }

    object AnaCardInfoPdf : WebDestination() {
        override val url = "http://www.ana.co.jp/amc/reference/anacard/pdf/information.pdf?link_id=myjapp_anacard_info"
    }

    object JalCardInfo : WebDestination() {
        override val url = "https://jalcard.jal.co.jp/information/myjcb/?link_id=myjapp_jalcard_info"
    }

    object HondaPdf : WebDestination() {
        override val url = "https://www.cardsite.example/pdf/mycard_top/honda.pdf?link_id=myjapp_myjtop_honda_pdf"
    }

    object ArcsPdf : WebDestination() {
        override val url = "https://www.cardsite.example/pdf/mycard_top/arcs.pdf?link_id=myjapp_myjtop_arcs_pdf"
    }

    object BenessePdf : WebDestination() {
        override val url = "https://www.cardsite.example/pdf/mycard_top/benesse.pdf?link_id=myjapp_myjtop_benesse_pdf"
    }

    /**
     * Two literals joined into one address so that the utm parameters follow the path's question
     * mark.
     */
    object JtbCardNews : WebDestination() {
        override val url =
            "https://www.jtb.co.jp/myjtb/card/cardnews/?" +
                "utm_source=mycardapp&utm_medium=referral&utm_campaign=cardnews"
    }

    object DisneyPdf : WebDestination() {
        override val url =
            "https://www.cardsite.example/pdf/mycard_top/disney.pdf?link_id=myjapp_myjtop_disney_pdf"
    }

    object PartnerCardTop : WebDestination() {
        override val url =
            "https://w1.partnercard.example/top/"
    }

    object MyPageCms : WebDestination() {
        override val url =
            "https://member.cardsite.example/iss-pc/member/cms/index.html"
    }

    /**
     * Token relay again, with a point-area relay page as the nested address. The host swap reaches
     * that nested address too, because replace rewrites every occurrence.
     */
    data class YahooLogin(val onetimeToken: String) : WebDestination() {
        override val url =
            "https://member.cardsite.example/iss-pc/member/user_manage/userDirectLoginRelay.html?" +
                "transitionId=ワンタイムトークン" +
                "&param=https://member.cardsite.example/iss-pc/member/point/yahooLoginTopRelay.html"

        override fun resolveUrl(appConfig: AppConfig) =
            super.resolveUrl(appConfig).replace("ワンタイムトークン", onetimeToken)
    }

    data class YahooService(val onetimeToken: String) : WebDestination() {
        override val url =
            "https://member.cardsite.example/iss-pc/member/user_manage/userDirectLoginRelay.html?" +
                "transitionId=ワンタイムトークン" +
                "&param=https://member.cardsite.example/iss-pc/member/ex_service/yahoo/yahooServiceMenu.html"

        override fun resolveUrl(appConfig: AppConfig) =
            super.resolveUrl(appConfig).replace("ワンタイムトークン", onetimeToken)
    }

    /**
     * The nested param is the same page that KouzaMeigiNameArea opens directly, without that
     * object's fragment. This variant reaches it through the token relay first.
     */
    data class CustomerInfoChange(val onetimeToken: String) : WebDestination() {
        override val url =
            "https://member.cardsite.example/iss-pc/member/user_manage/userDirectLoginRelay.html?" +
                "transitionId=ワンタイムトークン" +
                "&param=https://member.cardsite.example/iss-pc/member/shohenkou/kouza_meigi/shohenkouKouzaMeigiMenu.html"

        override fun resolveUrl(appConfig: AppConfig) =
            super.resolveUrl(appConfig).replace("ワンタイムトークン", onetimeToken)
    }

    object MypageGuideInsurance : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/mypage/mypageGuideHoken.html"
    }

    object MypageToranoko : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/mypage/mypageToranoko.html"
    }

    object PamphletList : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/pamphlet/pamphletLargeList.html"
    }

    object PointInquiry2 : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/point/pointInquiry.html"
    }

    /**
     * The path lies outside iss-pc, but the address starts with the member host literal, so it is
     * still rewritten to the environment domain.
     */
    object AppErrorPage : WebDestination() {
        override val url = "https://member.cardsite.example/apl/myjcb/error/index.html"
    }

    /**
     * This object and BrileRexFusoku share one page and differ only in the fragment. The fragment
     * survives resolveUrl because only the host literal is replaced.
     */
    object BrileRexHendou : WebDestination() {
        override val url = "https://www.cardsite.example/service/safe-secure/my-anshin/account_notice.html#hendou"
    }

    object BrileRexFusoku : WebDestination() {
        override val url = "https://www.cardsite.example/service/safe-secure/my-anshin/account_notice.html#fusoku"
    }

    object CreditLimitGuide : WebDestination() {
        override val url = "https://www.cardsite.example/service/basic/usage/credit-limit/"
    }

    /**
     * Same page as CreditLineMenu with a fragment added, so a separate object is needed to land on
     * that anchor.
     */
    object CreditLineAttentionAnchor : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/credit_line/creditLine.html#anchor-attention"
    }

    object KouzaMeigiNameArea : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/shohenkou/kouza_meigi/shohenkouKouzaMeigiMenu.html#nameArea"
    }

    /**
     * The CustomerInfo anchor objects share one page and tab query and differ only in the
     * fragment. Because the query comes before the fragment, any extra query text must be placed
     * before the # to reach the server.
     */
    object CustomerInfoNameAnchor : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/shohenkou/changeCustomerInfoMenu.html?tab=registrationinfo-1#anchor-name"
    }

    object ChangeMailAddressInput : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/user_manage/change_mail/userChangeMailAddressInput.html"
    }

    object CustomerInfoEmailAnchor : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/shohenkou/changeCustomerInfoMenu.html?tab=registrationinfo-1#anchor-email"
    }

    object TelKokunaiInput : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/shohenkou/tel/shohenkouTelKokunaiInput.html"
    }

    object CustomerInfoTelAnchor : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/shohenkou/changeCustomerInfoMenu.html?tab=registrationinfo-1#anchor-tel"
    }

    object CustomerInfoHomeAnchor : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/shohenkou/changeCustomerInfoMenu.html?tab=registrationinfo-1#anchor-home"
    }

    object CustomerInfoPayAnchor : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/shohenkou/changeCustomerInfoMenu.html?tab=registrationinfo-1#anchor-pay"
    }

    object CustomerInfoWorkAnchor : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/shohenkou/changeCustomerInfoMenu.html?tab=registrationinfo-1#anchor-work"
    }

    /**
     * Same page and tab as the anchor objects, with no fragment. CustomerInfoRegistration2 and
     * CustomerInfoRegistration3 differ only in the tab number.
     */
    object CustomerInfoRegistration1 : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/shohenkou/changeCustomerInfoMenu.html?tab=registrationinfo-1"
    }

    object ChangeIdInput : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/user_manage/change_id/userChangeIdInput.html"
    }

    object ChangePasswordInput : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/user_manage/change_password/userChangePasswordInput.html"
    }

    /** ID/password reissue for a card with a printed number (no URL is named in the code). */
    object CardNoPrintedReissue : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/user_manage/reissue_id_password/userReissueIdPasswordInput.html"
    }

    object PaperlessSettings : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/user_manage/paperless/userPaperless.html"
    }

    object PluralManageInquiry : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/plural_manage/pluralManageInquiry.html"
    }

    object CustomerInfoRegistration2 : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/shohenkou/changeCustomerInfoMenu.html?tab=registrationinfo-2"
    }

    object CustomerInfoRegistration3 : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/shohenkou/changeCustomerInfoMenu.html?tab=registrationinfo-3"
    }

    /**
     * Paired with CorpOneclickUpgrade, which uses a corp_oneclick path. Nothing in this hierarchy
     * chooses between the two.
     */
    object OneclickUpgrade : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/oneclick/oneclickUpGrade.html"
    }

    object CorpOneclickUpgrade : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/corp_oneclick/corpOneclickUpGrade.html"
    }

    object CardReissueInput : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/shohenkou/card_reissue/shohenkouCardReissueInput.html"
    }

    object OneclickVariousCards : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/oneclick/oneclickVariousCards.html"
    }

    object CorpOneclickVariousCards : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/corp_oneclick/corpOneclickVariousCards.html"
    }

    object FinanceContractChangeRevo : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/finance/contract_change/financeContractChangeRevoInput.html"
    }

    object LoancardFaith : WebDestination() {
        override val url = "https://www.cardsite.example/loancard/faith.html"
    }

    object CancelIdInput : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/user_manage/cancel_id/userCancelId.html"
    }

    object TaikaiExplanation : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/shohenkou/taikai/shohenkouTaikaiExplanation.html"
    }

    object SpTaikai : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/shohenkou/taikai/shohenkouSpTaikai.html"
    }

    /**
     * The fragment is part of the template, so the resolved address opens at that anchor after the
     * host swap.
     */
    object PointHistoryInquiry : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/point/pointHistoryInquiry.html#rireki"
    }

    /** [webOneCode] が指定されている場合のみ `?id=` を付与する。 */
    data class MyPageQuestion(val webOneCode: String?) : WebDestination() {
        /**
         * Computed on every read from webOneCode. Null and empty both give the address with no
         * query, and any other value is interpolated after ?id= as given. The address lacks the
         * member host literal, so the inherited resolveUrl returns it as computed. webOneCode is
         * the only field in equality and serialization.
         */
        override val url: String
            get() = if (webOneCode.isNullOrEmpty()) {
                "https://questant.jp/q/4AYYKZRG"
            } else {
                "https://questant.jp/q/4AYYKZRG?id=$webOneCode"
            }
    }

    object PinInquiryInput : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/pin_notify/pinInquiryInput.html"
    }

    object PinExplanation : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/pin_notify/pinExplanation.html"
    }

    object SevenBankUsageGuide : WebDestination() {
        override val url =
            "https://www.cardsite.example/cashing/use/cd-atm/how-to-use/sevenbank.html"
    }

    /** development 環境ではローカルの WebView ページを使う。 */
    object DeviceAuthCreate : WebDestination() {
        /**
         * Read only outside the development flavor; the development branch below never uses this
         * template.
         */
        override val url = "https://member.cardsite.example/iss-pc/common/jsecure_auth/deviceAuthCreate.html"

        /**
         * The flavor test is an exact, case-sensitive string match. In development the result is
         * plain http on the resolved domain with a fixed local path, built without the template.
         */
        override fun resolveUrl(appConfig: AppConfig): String =
            if (appConfig.flavor == "development") {
                "http://${appConfig.resolveMyjDomain()}/localwebview/galtavia"
            } else {
                // Every flavor other than development, including misspelled ones, gets the
                // ordinary host swap of the template above.
                super.resolveUrl(appConfig)
            }
    }

    /**
     * KiteiPageAlt holds the same address. The two objects resolve to the same string, but they
     * are not equal and do not match each other in a when branch.
     */
    object KiteiPage : WebDestination() {
        override val url = "https://www.cardsite.example/mycard/kitei.html"
    }

    object PrivacyPolicy : WebDestination() {
        override val url = "https://global.cardsite.example/ja/policy/privacy/myjcb_app.html"
    }

    object QuicPayShopList : WebDestination() {
        override val url = "https://www.quicpay.jp/shoplist/"
    }

    object GooglePayIndex : WebDestination() {
        override val url = "https://www.cardsite.example/mb-payment/google-pay/index.html"
    }

    object GooglePayFaq : WebDestination() {
        override val url = "https://www.cardsite.example/mb-payment/google-pay/faq.html"
    }

    /**
     * Same template as MypageGuideClstmt. As a separate object it compares unequal to that one, so
     * a branch on either does not catch the other.
     */
    object MypageStatementGuide : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/mypage/mypageGuideClstmt.html"
    }

    object KozaLinkRegistJudge : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/kozalink/kozaLinkRegistDestJudge.html"
    }

    object KozaLinkAuthInfo : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/kozalink/kozaLinkAddAuthInfo.html"
    }

    object PointAbout : WebDestination() {
        override val url = "https://www.cardsite.example/point/about/"
    }

    object PointExchangeCourseList : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/point/pointExchangeCourseList.html"
    }

    object PointElectronicGiftList : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/point/electronic_gift/pointElcGiftItemList.html"
    }

    /**
     * Identical template to PayInquiryMenu, kept as its own object, so equality checks tell the
     * two apart even though their URLs match.
     */
    object PayInquiryMenuRetiredLink : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/payinquiry/payInquiryMenu.html?link_id=myjapp_statement_payinquiry_retired"
    }

    object EkycPersonalInfo : WebDestination() {
        override val url = "https://www.cardsite.example/mycard/pop/ekyckojinjoho.html"
    }

    object OmatomeLogin : WebDestination() {
        override val url = "https://www.cardsite.example/mycard/pop/omatome-login.html"
    }

    object EkycCaution : WebDestination() {
        override val url = "https://www.cardsite.example/mycard/pop/ekyccaution.html"
    }

    object RegistIdInput : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/user_manage/regist_id/userRegistIdInput.html"
    }

    object PointChargeItemList : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/point/point_charge/pointChargeItemList.html"
    }

    object PointExchangeItemId : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/point/pointExchangeItemId.html"
    }

    object PointAnamileChangeSelect : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/point/anamile_change/pointANAMileChangeSelect.html"
    }

    object DebitAnnualFeeInquiry : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/debit/annual_fee_inquiry/debitAnnualFeeInquiry.html"
    }

    object DebitLimitInquiry : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/debit/limit/debitLimitInquiry.html?link_id=myjapp_usagelimit_debit"
    }

    object ReleaseNews : WebDestination() {
        override val url = "https://www.cardsite.example/release/"
    }

    object CustomerInfoPostAnchor : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/shohenkou/changeCustomerInfoMenu.html?tab=registrationinfo-1#anchor-post"
    }

    object InsuranceServiceContact : WebDestination() {
        override val url = "https://www.cardsite.example/support/card_contact/personal/card/insurance/service/"
    }

    object StarMembersIndex : WebDestination() {
        override val url = "https://www.cardsite.example/point/earn/star-members/index.html"
    }

    object JsecureIndex : WebDestination() {
        override val url = "https://www.cardsite.example/service/safe-secure/activity/jsecure/index.html"
    }

    /** 任意の URL をそのまま表示する。 */
    data class FreeUrl(override val url: String) : WebDestination()

    object KiteiPageAlt : WebDestination() {
        override val url = "https://www.cardsite.example/mycard/kitei.html"
    }

    /**
     * The transition value of the mypage relay embeds a shop path with its own utm parameters. The
     * OdlShop relay objects differ only in the shop number and the rec_shop suffix, and each gets
     * the usual host swap.
     */
    object OdlShop768Relay : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/mypage/mypageODLRelay.html?transition=shop/768/?utm_source=corp_app&utm_medium=rec_shop1&utm_campaign=768"
    }

    object OdlShop906Relay : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/mypage/mypageODLRelay.html?transition=shop/906/?utm_source=corp_app&utm_medium=rec_shop2&utm_campaign=906"
    }

    object OdlShop91Relay : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/mypage/mypageODLRelay.html?transition=shop/91/?utm_source=corp_app&utm_medium=rec_shop3&utm_campaign=91"
    }

    object OdlShop975Relay : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/mypage/mypageODLRelay.html?transition=shop/975/?utm_source=corp_app&utm_medium=rec_shop4&utm_campaign=975"
    }

    object OdlShop791Relay : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/mypage/mypageODLRelay.html?transition=shop/791/?utm_source=corp_app&utm_medium=rec_shop5&utm_campaign=791"
    }

    object OdlShop5Relay : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/mypage/mypageODLRelay.html?transition=shop/5/?utm_source=corp_app&utm_medium=rec_shop6&utm_campaign=5"
    }

    object OdlShop1693Relay : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/mypage/mypageODLRelay.html?transition=shop/1693/?utm_source=corp_app&utm_medium=rec_shop7&utm_campaign=1693"
    }

    object OdlShop1883Relay : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/mypage/mypageODLRelay.html?transition=shop/1883/?utm_source=corp_app&utm_medium=rec_shop8&utm_campaign=1883"
    }

    object ThreeDSecureMenu : WebDestination() {
        override val url = "https://member.cardsite.example/iss-pc/member/threed_secure/threedJsecureMenu.html"
    }

    /** The page a dynamic link to DisplayPage.MYJ_CHECK_PAGE opens on the member site (by its page id). */
    object DynamicLinkPage : WebDestination() {
        /**
         * Goes through the same mypage relay as the OdlShop objects, but its transition value is a
         * bare numeric id with no query.
         */
        override val url = "https://member.cardsite.example/iss-pc/member/mypage/mypageODLRelay.html?transition=110111001"
    }

    // Relay names some callers use for the token relay destinations.
    typealias LimitedClassRelay = LimitedClass
    /**
     * Each alias names an existing class, so constructing or matching a Relay name is the same as
     * using its target. The aliases add no type and no behavior.
     */
    typealias LimitedPlatinumRelay = LimitedPlatinum
    typealias LimitedPlatinumCorpRelay = LimitedPlatinumCorp
    typealias LimitedDebitPlatinumRelay = LimitedDebitPlatinum
    typealias LimitedPremiumBannerRelay = LimitedPremiumBanner
    typealias LimitedGoldRelay = LimitedGold
    typealias LimitedDebitGoldRelay = LimitedDebitGold
    typealias LimitedNexusRelay = LimitedNexus
    typealias LimitedCorpRelay = LimitedCorp
    typealias LimitedDebitGoldCorpRelay = LimitedDebitGoldCorp
    typealias SeltaNorRelay = SeltaNor
    /**
     * These two aliases drop the Tieup and Limited prefixes of their targets, while the others in
     * this group keep the target name plus Relay.
     */
    typealias SfcBannerRelay = TieupSfcBanner
    typealias ClubOffRelay = LimitedClubOff
    typealias YahooLoginRelay = YahooLogin
    typealias YahooServiceRelay = YahooService
    typealias CustomerInfoChangeRelay = CustomerInfoChange

    // Names the home screens use for the same pages.
    typealias UsageStatementDetail = UsageStatementDetails
    /**
     * Singular-named aliases for the detail data classes. DebitDetail(1) and
     * DebitPaymentDetails(1) are the same type built from the same value, so they compare equal.
     */
    typealias DebitDetail = DebitPaymentDetails
    typealias DebitOverdraftDetail = DebitOverdraftDetails
    typealias CashingTransfer = FinanceContractCs
    /**
     * OtherServices and MemberSite below both point at MypageHome, so they name one object and are
     * always equal to each other.
     */
    typealias OtherServices = MypageHome
    typealias PaymentSettings = FinancePayChangeMenu
    /**
     * The setting and status names in each pair map to one destination, here and in the mail and
     * phone pairs below. Code that branches on them cannot tell the two apart.
     */
    typealias JSecureSetting = JsecureIndex
    typealias JSecureStatus = JsecureIndex
    typealias MailSetting = ChangeMailAddressInput
    typealias MailStatus = ChangeMailAddressInput
    typealias PhoneSetting = TelKokunaiInput
    typealias PhoneStatus = TelKokunaiInput
    typealias SafeSetTerms = AnshinTokuyakuPdf
    typealias ShopList = SmartCodeShopList
    /**
     * LinkPage and ContentPage both name FreeUrl, whose url is its constructor value, so that
     * value alone decides equality. The base resolveUrl still rewrites the member host literal if
     * the given address contains it, and returns any other address unchanged.
     */
    typealias LinkPage = FreeUrl
    typealias ContentPage = FreeUrl
    typealias PaymentInquiry = PayInquiryMenu
    typealias MemberSite = MypageHome
    typealias JcbTravelIndex = TravelIndex
    /**
     * These three aliases use constant-style names but are ordinary type aliases for point-area
     * objects, usable anywhere the target type is.
     */
    typealias POINT_LIST = PointExchangeCourseList
    typealias DIGITAL_GIFT = PointElectronicGiftList
    typealias ANA_SERVICE = PointAnamileChangeSelect
}

/*
 * Ties each service constant to a ServiceMenuType, a label string, a flag, and a WebDestination
 * that createCard builds from a one-time token. The constants with flag true wrap the token in a
 * relay destination. Those with flag false return a fixed destination and never read the token.
 * Declaration order fixes each constant's ordinal and its position in values(), so moving a
 * constant changes both.
 */
package app.model

import app.auth.state.WebDestination
import app.model.ServiceMenuType

/**
 * Every constant has its own limit value, so limit picks out one constant. label does not: the
 * five gold-family constants share one text, the three platinum ones share another, and five
 * ENCLOSE constants share a third.
 */
enum class CardServiceType(
    val limit: ServiceMenuType,
    val label: String,
    val flag: Boolean
) {
    /**
     * Checked constant by constant, flag is true exactly where createCard passes onetimeToken into
     * the destination, as here; a constant whose flag and createCard disagreed would be the first
     * to break that pairing.
     */
    THE_CLASS(
        limit = ServiceMenuType.LIMITED_CLASS,
        label = "Kestrelザ・クラス会員サービス",
        flag = true
    ) {
        // The token goes into the relay as given, with no check or change here, so whatever string
        // the caller supplies is what the destination receives.
        override fun createCard(onetimeToken: String): WebDestination =
            WebDestination.LimitedClassRelay(onetimeToken)
    },

    PLATINUM(
        limit = ServiceMenuType.LIMITED_PLATINUM,
        label = "Kestrelプラチナ会員サービス",
        flag = true
    ) {
        override fun createCard(onetimeToken: String): WebDestination =
            WebDestination.LimitedPlatinumRelay(onetimeToken)
    },

    PLATINUM_CORP(
        limit = ServiceMenuType.LIMITED_PLATINUM_CORP,
        label = "Kestrelプラチナ会員サービス",
        flag = true
    ) {
        override fun createCard(onetimeToken: String): WebDestination =
            WebDestination.LimitedPlatinumCorpRelay(onetimeToken)
    },

    DEBIT_PLATINUM(
        limit = ServiceMenuType.LIMITED_DEBIT_PLATINUM,
        label = "Kestrelプラチナ会員サービス",
        flag = true
    ) {
        override fun createCard(onetimeToken: String): WebDestination =
            WebDestination.LimitedDebitPlatinumRelay(onetimeToken)
    },

    PREMIUM_BANNER(
        limit = ServiceMenuType.LIMITED_PREMIUM_BANNER,
        label = "Kestrel GOLD THE PREMIER会員サービス",
        flag = true
    ) {
        override fun createCard(onetimeToken: String): WebDestination =
            WebDestination.LimitedPremiumBannerRelay(onetimeToken)
    },

    GOLD(
        limit = ServiceMenuType.LIMITED_GOLD,
        label = "GOLD Basic Service",
        flag = true
    ) {
        override fun createCard(onetimeToken: String): WebDestination =
            WebDestination.LimitedGoldRelay(onetimeToken)
    },

    DEBIT_GOLD(
        limit = ServiceMenuType.LIMITED_DEBIT_GOLD,
        label = "GOLD Basic Service",
        flag = true
    ) {
        override fun createCard(onetimeToken: String): WebDestination =
            WebDestination.LimitedDebitGoldRelay(onetimeToken)
    },

    NEXUS(
        limit = ServiceMenuType.LIMITED_NEXUS,
        label = "GOLD Basic Service",
        flag = true
    ) {
        override fun createCard(onetimeToken: String): WebDestination =
            WebDestination.LimitedNexusRelay(onetimeToken)
    },

    CORP(
        limit = ServiceMenuType.LIMITED_CORP,
        label = "GOLD Basic Service",
        flag = true
    ) {
        override fun createCard(onetimeToken: String): WebDestination =
            WebDestination.LimitedCorpRelay(onetimeToken)
    },

    DEBIT_GOLD_CORP(
        limit = ServiceMenuType.LIMITED_DEBIT_GOLD_CORP,
        label = "GOLD Basic Service",
        flag = true
    ) {
        override fun createCard(onetimeToken: String): WebDestination =
            WebDestination.LimitedDebitGoldCorpRelay(onetimeToken)
    },

    ORIGINAL(
        limit = ServiceMenuType.LIMITED_ORIGINAL,
        label = "ORIGINALシリーズ限定サービス",
        flag = true
    ) {
        // The destination's name does not follow the Limited...Relay pattern of the constants
        // above, yet it is built the same way, from the token.
        override fun createCard(onetimeToken: String): WebDestination =
            WebDestination.SeltaNorRelay(onetimeToken)
    },

    /**
     * First constant with flag false: createCard returns a fixed destination and ignores
     * onetimeToken, so every token gives the same result.
     */
    LINDA(
        limit = ServiceMenuType.LIMITED_LINDA,
        label = "Kestrel LINDA",
        flag = false
    ) {
        override fun createCard(onetimeToken: String): WebDestination =
            WebDestination.LindaProjectSite
    },

    KANADE(
        limit = ServiceMenuType.LIMITED_KANADE,
        label = "奏カード限定サービス",
        flag = false
    ) {
        override fun createCard(onetimeToken: String): WebDestination =
            WebDestination.KanaderuSite
    },

    DISNEY_BANNER(
        limit = ServiceMenuType.TIEUP_DISNEY_BANNER,
        label = "ディズニー・カードクラブ",
        flag = false
    ) {
        override fun createCard(onetimeToken: String): WebDestination =
            WebDestination.DisneyCardClubSite
    },

    /**
     * Among constants that ignore the token, this one uses it again: flag is true and createCard
     * builds a relay from onetimeToken.
     */
    SFC_BANNER(
        limit = ServiceMenuType.TIEUP_SFC_BANNER,
        label = "ソニーファミリーカード専用ページ",
        flag = true
    ) {
        override fun createCard(onetimeToken: String): WebDestination =
            WebDestination.SfcBannerRelay(onetimeToken)
    },

    CLUB_OFF(
        limit = ServiceMenuType.LIMITED_CLUB_OFF,
        label = "KestrelビジネスカードClub Off",
        flag = true
    ) {
        override fun createCard(onetimeToken: String): WebDestination =
            WebDestination.ClubOffRelay(onetimeToken)
    },

    JALAN(
        limit = ServiceMenuType.LIMITED_JALAN,
        label = "じゃらんコーポレートサービス",
        flag = false
    ) {
        override fun createCard(onetimeToken: String): WebDestination =
            WebDestination.JalanPopup
    },

    JAL_BANNER(
        limit = ServiceMenuType.TIEUP_JAL_BANNER,
        label = "MyJALCARD",
        flag = false
    ) {
        override fun createCard(onetimeToken: String): WebDestination =
            WebDestination.JalCardLogin
    },

    /**
     * This constant and all those after it take their limit from the USER_CARD_AREA_CARD_SERVICE_
     * values of ServiceMenuType, have flag false and return fixed destinations.
     */
    MITSUBISHI_CHISHO_ENCLOSE(
        limit = ServiceMenuType.USER_CARD_AREA_CARD_SERVICE_MITSUBISHI_CHISHO_ENCLOSE,
        label = "今月のおすすめ情報",
        flag = false
    ) {
        override fun createCard(onetimeToken: String): WebDestination =
            WebDestination.MachiraKurashiSite
    },

    ANA_SERVICE_GUIDE(
        limit = ServiceMenuType.USER_CARD_AREA_CARD_SERVICE_ANA_SERVICE_GUIDE,
        label = "ANA CARD information",
        flag = false
    ) {
        override fun createCard(onetimeToken: String): WebDestination =
            WebDestination.AnaCardInfoPdf
    },

    JAL_ENCLOSE(
        limit = ServiceMenuType.USER_CARD_AREA_CARD_SERVICE_JAL_ENCLOSE,
        label = "今月のキャンペーンおトク情報",
        flag = false
    ) {
        override fun createCard(onetimeToken: String): WebDestination =
            WebDestination.JalCardInfo
    },

    HONDA_ENCLOSE(
        limit = ServiceMenuType.USER_CARD_AREA_CARD_SERVICE_HONDA_ENCLOSE,
        label = "今月のおすすめ情報",
        flag = false
    ) {
        override fun createCard(onetimeToken: String): WebDestination =
            WebDestination.HondaPdf
    },

    ARCS_ENCLOSE(
        limit = ServiceMenuType.USER_CARD_AREA_CARD_SERVICE_ARCS_ENCLOSE,
        label = "今月のおすすめ情報",
        flag = false
    ) {
        override fun createCard(onetimeToken: String): WebDestination =
            WebDestination.ArcsPdf
    },

    BENESSE_ENCLOSE(
        limit = ServiceMenuType.USER_CARD_AREA_CARD_SERVICE_BENESSE_ENCLOSE,
        label = "今月のおすすめ情報",
        flag = false
    ) {
        override fun createCard(onetimeToken: String): WebDestination =
            WebDestination.BenessePdf
    },

    JTB_ENCLOSE(
        limit = ServiceMenuType.USER_CARD_AREA_CARD_SERVICE_JTB_ENCLOSE,
        label = "旅カードニュース",
        flag = false
    ) {
        override fun createCard(onetimeToken: String): WebDestination =
            WebDestination.JtbCardNews
    },

    DISNEY_ENCLOSE(
        limit = ServiceMenuType.USER_CARD_AREA_CARD_SERVICE_DISNEY_ENCLOSE,
        label = "今月のおすすめ情報",
        flag = false
    ) {
        override fun createCard(onetimeToken: String): WebDestination =
            WebDestination.DisneyPdf
    };

    /**
     * Abstract, so every constant must supply its own body; there is no shared default, and the
     * compiler rejects a new constant that leaves it out.
     */
    abstract fun createCard(onetimeToken: String): WebDestination

    /**
     * Declares no members; its presence still gives extension functions a
     * CardServiceType.Companion receiver, so they can be called as CardServiceType.name().
     */
    companion object
}

package app.model

/**
 * サービス一覧・サービス利用可否で使用されるメニュー種別
 *
 * @property apiName サービス一覧・サービス利用可否APIで使用される名前
 */
enum class ServiceMenuType(
    val apiName: String
) {
    /**
     * ご自分用
     */
    KOJIN("apiSpapKojin"),

    /**
     * 提携コンテンツ
     */
    MAZDA("apiSpapMazda"),

    /**
     * 提携カード
     */
    JP_BANK("apiSpapJpBank"),

    /**
     * 提携カード（ゴールド）
     */
    JP_BANK_GOLD("apiSpapJpBankGold"),

    /**
     * 提携コンテンツ
     */
    HONDA("apiSpapHonda"),

    /**
     * カード・Ｐersona
     */
    PERSONA("apiSpapPersona"),

    /**
     * 提携カード
     */
    DISNY("apiSpapDisny"),

    /**
     * ゴールドカード
     */
    GOLD("apiSpapGold"),

    /**
     * NEXUS
     */
    NEXUS("apiSpapNexus"),

    /**
     * カード・Ｐremia
     */
    PREMIA("apiSpapPremia"),

    /**
     * プラチナカード
     */
    PRATINUM("apiSpapPratinum"),

    /**
     * CLASS
     */
    CLASS("apiSpapClass"),

    /**
     * デビットカード
     */
    DEBIT("apiSpapDebit"),

    /**
     * デビット Gold
     */
    DEBIT_GOLD("apiSpapDebitGold"),

    /**
     * デビット Platinum
     */
    DEBIT_PLATINUM("apiSpapDebitPlatinum"),

    /**
     * ローン
     */
    LOAN("apiSpapLoan"),

    /**
     * デビットカード（法人）
     */
    HOUJIN_DEBIT("apiSpapDebitCorp"),

    /**
     * 法人カード
     */
    HOUJIN_GENERAL("apiSpapHoujin"),

    /**
     * 法人カードPlatinum
     */
    HOUJIN_PLATINUM("apiSpapHoujinPlatinum"),

    /**
     * 紛失・盗難届
     */
    LOST_OR_STOLEN("apiSpapGnaviLostReissue"),

    /**
     * 任意のキャッシング設定変更
     */
    MENU_CASHING("menuCashing"),

    /**
     * 限度額確認・変更
     */
    MENU_CREDIT_LINE_CHANGE("menuClinechg"),

    /**
     * デビット年会費照会
     */
    MENU_DEBIT_ANNUAL_FEE_INQUIRY("menuDebitAnnualFeeInquiry"),

    /**
     * デビットカードのご利用限度額確認
     */
    API_SPAP_GNAVI_DEBIT_LIMIT("apiSpapGnaviDebitLimit"),

    /**
     * サービス一覧からのマイナンバー情報設定画面の遷移
     */
    FINANCE_REPLACE_MENU_MYPAGE("financeReplaceMenuMypage"),

    /**
     * ご家族カード情報
     */
    API_FAMILY_DETAILS("apiSpapFamilyDetails"),

    /**
     * ケータイアドオン
     */
    MENU_MOBILE_CREDIT("apiSpapMobileCredit"),

    /**
     * CLASS用バナー
     */
    LIMITED_CLASS("limitedClass"),

    /**
     * Platinum用バナー（個人）
     */
    LIMITED_PLATINUM("limitedPlatinum"),

    /**
     * プレミアムバナー（Platinum・法人）
     */
    LIMITED_PLATINUM_CORP("limitedPlatinumCorp"),

    /**
     * Platinum用バナー（デビット）
     */
    LIMITED_DEBIT_PLATINUM("limitedDebitPlatinum"),

    /**
     * プレミアムバナー（Platinum）
     */
    LIMITED_PREMIUM_BANNER("limitedPremiumBanner"),

    /**
     * Gold用バナー
     */
    LIMITED_GOLD("limitedGold"),

    /**
     * ゴールドデビット用バナー
     */
    LIMITED_DEBIT_GOLD("limitedDebitGold"),

    /**
     * NEXUS用バナー
     */
    LIMITED_NEXUS("limitedNexus"),

    /**
     * 法人用バナー
     */
    LIMITED_CORP("limitedCorp"),

    /**
     * 法人用ゴールドデビットバナー
     */
    LIMITED_DEBIT_GOLD_CORP("limitedDebitGoldCorp"),

    /**
     * オリジナル用バナー
     */
    LIMITED_ORIGINAL("seltaNor"),

    /**
     * リンダバナー
     */
    LIMITED_LINDA("limitedLinda"),

    /**
     * カナデバナー
     */
    LIMITED_KANADE("limitedKanade"),

    /**
     * タイアップバナー
     */
    TIEUP_DISNEY_BANNER("tieupDisneyBanner"),

    /**
     * タイアップバナー
     */
    TIEUP_SFC_BANNER("tieupSfcBanner"),

    /**
     * 法人用優待サービスバナー
     */
    LIMITED_CLUB_OFF("limitedClubOff"),

    /**
     * 提携旅行サービス用バナー
     */
    LIMITED_JALAN("limitedJalan"),

    /**
     * タイアップバナー
     */
    TIEUP_JAL_BANNER("tieupJalBanner"),

    /**
     * タイアップバナー
     */
    TIEUP_TRAVIA_BANNER("tieupTraviaBanner"),

    /**
     * 提携カード
     */
    USER_CARD_AREA_CARD_SERVICE_MITSUBISHI_CHISHO_ENCLOSE("userCardAreaCardServiceMitsubishiChishoEnclose"),

    /**
     * 提携サービスに関するご案内、申込窓口メニュー
     */
    USER_CARD_AREA_CARD_SERVICE_ANA_SERVICE_GUIDE("userCardAreaCardServiceAnaServiceGuide"),

    /**
     * 提携カード
     */
    USER_CARD_AREA_CARD_SERVICE_JAL_ENCLOSE("userCardAreaCardServiceJalEnclose"),

    /**
     * 提携カード
     */
    USER_CARD_AREA_CARD_SERVICE_HONDA_ENCLOSE("userCardAreaCardServiceHondaEnclose"),

    /**
     * 提携カード
     */
    USER_CARD_AREA_CARD_SERVICE_ARCS_ENCLOSE("userCardAreaCardServiceArcsEnclose"),

    /**
     * 提携カード
     */
    USER_CARD_AREA_CARD_SERVICE_BENESSE_ENCLOSE("userCardAreaCardServiceBenesseEnclose"),

    /**
     * 提携カード
     */
    USER_CARD_AREA_CARD_SERVICE_JTB_ENCLOSE("userCardAreaCardServiceJtbEnclose"),

    /**
     * 提携カード
     */
    USER_CARD_AREA_CARD_SERVICE_DISNEY_ENCLOSE("userCardAreaCardServiceDisneyEnclose"),

    /**
     * おきどきポイントの利用
     */
    POINT_OKI_DOKI("apiSpapPointOkiDoki"),

    /**
     * おきどきポイント以外の利用
     */
    POINT_NOT_OKI_DOKI("apiSpapPointNotOkiDoki"),

    /**
     * ポイント移行のご案内
     */
    POINT_INDUCE("apiSpapPointInduce"),

    /**
     * 利用可能額・引き出し可能額の確認
     */
    DEBIT_OVER_DRAFT("apiSpapOverDraftInquiry"),

    /**
     * ポイントのマイル移行
     */
    MENU_POINT_ANA_CHANGE("menuPointANAChange"),

    /**
     * プッシュ明細利用申込/変更
     */
    API_SPAP_PUSH_MEISAI("apiSpapPushMeisai"),

    /**
     * 利用通知サービス
     */
    API_SPAP_USAGE_NOTICE("apiSpapUsageNotice"),

    /**
     * 超過通知サービス利用申込
     */
    API_SPAP_OVER_USE_NOTICE("apiSpapOverUseNotice"),

    /**
     * 利用制限
     */
    API_SPAP_USAGE_RESTRICTION("apiSpapUsageRestriction"),

    /**
     * 4桁暗証情報確認
     */
    MENU_PIN_INQUIRY("menuPinInquiry"),

    /**
     * お客様情報
     */
    MENU_TOP_CUSTOMER_INQUIRY("menuTopCustomerInquiry"),

    /**
     * 4桁暗証落とし込みなし
     */
    MENU_PIN("menuPin"),

    /**
     * お客様からの各種申込
     */
    API_SPAP_GNAVI_MIDDLE_USER_INFO("apiSpapGnaviMiddleUserInfo"),

    /**
     * ペイメント
     */
    API_SPAP_GNAVI_PAY_INQUIRY("apiSpapGnaviPayInquiry"),

    /**
     * お借入
     */
    API_SPAP_GNAVI_FINANCE_BORROW("apiSpapGnaviFinanceBorrow"),

    /**
     * ご利用額やポイント等のご案内
     */
    API_SPAP_GNAVI_MIDDLE_CARD_RELATED_INFO("apiSpapGnaviMiddleCardRelatedInfo"),

    /**
     * カードのアップグレード
     */
    API_SPAP_UP_GRADE("apiSpapUpGrade"),

    /**
     * 法人向けおすすめサービス
     */
    RECOMMEND_CORP_SW("recommendCorpSw"),

    /**
     * ブランドおまとめサービス
     */
    API_SPAP_GNAVI_ONE_CLICK_VARIOUS_CARDS("apiSpapGnaviOneclickVariousCards"),

    /**
     * ブランドおまとめサービス（法人用）
     */
    API_SPAP_GNAVI_ONE_CLICK_VARIOUS_CARDS_CORP("apiSpapGnaviOneclickVariousCardsCorp"),

    /**
     * 再発行
     */
    API_SPAP_GNAVI_CARD_REISSUE("apiSpapGnaviCardReissue"),

    /**
     * リボ払いへの契約変更
     */
    API_SPAP_GNAVI_FINANCE_CONTRACT_CHANGE_REVO("apiSpapGnaviFinanceContractChangeRevo"),

    /**
     * リボ払いへの契約変更（新）
     */
    API_SPAP_GNAVI_FINANCE_CONTRACT_CHANGE_REVO_NEW("apiSpapGnaviFinanceContractChangeRevoNew"),

    /**
     * 会員サービス
     */
    API_SPAP_GNAVI_MIDDLE_MYJCB("apiSpapGnaviMiddleMyJCB"),

    /**
     * カードローン
     */
    API_SPAP_CARD_LOAN("apiSpapCardLoan"),

    /**
     * カード情報
     */
    MENU_CMS("menuCms"),

    /**
     * ギフトカード
     */
    JCB_GNAVI_GIFT_CARD("apiSpapGnaviGiftCard"),

    /**
     * プレモカード
     */
    JCB_GNAVI_PREMO_CARD("apiSpapGnaviPremoCard"),

    /**
     * クオカード
     */
    GNAVI_QUO_CARD("apiSpapGnaviQUOCard"),

    /**
     * 各種タクシーチケット
     */
    GNAVI_TAXI_TICKETS("apiSpapGnaviTaxiTickets"),

    /**
     * 海外旅行保険webサービス
     */
    GNAVI_HOKEN_WEB("apiSpapGnaviHokenWeb"),

    /**
     * とらのこ
     */
    GNAVI_TORANOKO("apiSpapGnaviToranoko"),

    /**
     * 各種カレンダー
     */
    GNAVI_ORIGINAL_CALENDAR("apiSpapGnaviOriginalCalendarTork"),

    /**
     * ３Dセキュア/パスワード変更
     */
    GNAVI_THREED_SECURE("apiSpapGnaviThreedSecure"),

    /**
     * セキュリティ認証コード
     */
    API_SPAP_SECURITY_QRCODE("apiSpapSecurityQRCode"),

    /**
     * その他お取引内容
     */
    API_SPAP_FINANCE("apiSpapFinance")
}

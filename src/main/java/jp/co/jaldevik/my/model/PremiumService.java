/*
 * Describes a premium service entry: each PremiumService instance carries its own id, a name and
 * one PermiumServiceType, while the nested enum holds the fixed catalogue of services. Each enum
 * constant binds a numeric id, a display title, the FeatureFlag stored as its service identifier,
 * the WebPageType of the page to show, and whether that page needs a one-time token. Instances are
 * plain mutable beans, and nothing here ties the instance id or name to the chosen enum constant,
 * so callers keep them consistent.
 */
package jp.co.jaldevik.my.model;

import jp.co.jaldevik.my.common.AppConstants.FeatureFlag;
import jp.co.jaldevik.my.common.WebPages;
import jp.co.jaldevik.my.common.WebPages.WebPageType;

public class PremiumService {

    //Permium service unit data
    private int id;
    /**
     * Like id, set independently of permiumServiceType; no code here keeps this name equal to the
     * enum's service name.
     */
    private String name;
    /**
     * Stays null until setPermiumServiceType is called.
     */
    private PermiumServiceType permiumServiceType = null;


    public PermiumServiceType getPermiumServiceType() {
        return permiumServiceType;
    }

    public void setPermiumServiceType(PermiumServiceType permiumServiceType) {
        this.permiumServiceType = permiumServiceType;
    }

    /**
     * Declaration order does not follow the id values: DEBIT_PLATINUM (id 18) is fourth and
     * GOLD_BASIC_SERVICE_DEBIT_CORP (id 19) follows id 9, so ordinal() cannot stand in for
     * getId(). Ids run 1 to 27 with no constant using 4, and there is no lookup method, so finding
     * a constant by id means comparing getId() over values().
     */
    public enum PermiumServiceType {
        /**
         * Several constants share a display title, for example ids 2, 3 and 18, so the title
         * cannot identify a constant; the FeatureFlag and WebPageType differ for every constant.
         */
        CLASS(1,
                "Examplecardザ・クラス会員サービス",
                FeatureFlag.LIMITED_CLASS,
                WebPageType.SERVICE_CLASS,
                true
        ),
        PLATINUM(2,
                "Examplecardプラチナ会員サービス",
                FeatureFlag.LIMITED_PLATINUM,
                WebPageType.SERVICE_PLATINUM,
                true
        ),
        PLATINUM_CORP(3,
                "Examplecardプラチナ会員サービス",
                FeatureFlag.LIMITED_PLATINUM_CORP,
                WebPageType.SERVICE_PLATINUM_CORP,
                true
        ),
        DEBIT_PLATINUM(18,
                "Examplecardプラチナ会員サービス",
                FeatureFlag.LIMITED_DEBIT_PLATINUM,
                WebPageType.SERVICE_DEBIT_PLATINUM,
                true
        ),
        GOLD_THE_PREMIUM_LIMITED(5,
                "Examplecard GOLD THE PREMIER会員サービス",
                FeatureFlag.LIMITED_PREMIUM_BANNER,
                WebPageType.SERVICE_GOLD_PREMIUM_LIMITED,
                true
        ),
        /**
         * Five constants, ids 6 to 9 and 19, share this title and differ only in flag and page
         * type.
         */
        GOLD_BASIC_SERVICE(6,
                "GOLD Basic Service",
                FeatureFlag.LIMITED_GOLD,
                WebPageType.SERVICE_GOLD_BASIC,
                true
        ),
        GOLD_BASIC_SERVICE_DEBIT_GOLD(7,
                "GOLD Basic Service",
                FeatureFlag.LIMITED_DEBIT_GOLD,
                WebPageType.SERVICE_GOLD_BASIC_DEBIT_GOLD,
                true
        ),
        GOLD_BASIC_SERVICE_NEXUS(8,
                "GOLD Basic Service",
                FeatureFlag.LIMITED_NEXUS,
                WebPageType.SERVICE_GOLD_BASIC_NEXUS,
                true
        ),
        GOLD_BASIC_SERVICE_CORP(9,
                "GOLD Basic Service",
                FeatureFlag.LIMITED_CORP,
                WebPageType.SERVICE_GOLD_BASIC_CORP,
                true
        ),
        GOLD_BASIC_SERVICE_DEBIT_CORP(19,
                "GOLD Basic Service",
                FeatureFlag.LIMITED_DEBIT_GOLD_CORP,
                WebPageType.SERVICE_GOLD_DEBIT_CORP,
                true
        ),
        OS(10,
                "ORIGINALシリーズ限定サービス",
                FeatureFlag.LIMITED_ORIGINAL,
                WebPageType.JCB_ORIGINAL_SERIES,
                true
        ),
        LINDA(11,
                "Examplecard LINDA",
                FeatureFlag.LIMITED_LINDA,
                WebPageType.SERVICE_LINDA,
                false
        ),
        KANADE(12,
                "奏カード限定サービス",
                FeatureFlag.LIMITED_KANADE,
                WebPageType.SERVICE_KANADE,
                false
        ),
        // Tie-up Benefits
        DISNEY(13,
                "ディズニー・カードクラブ",
                FeatureFlag.TIEUP_DISNEY_BANNER,
                WebPageType.SERVICE_DISNEY,
                false
        ),
        SONY_FAMILY(14,
                "ソニーファミリーカード専用ページ",
                FeatureFlag.TIEUP_SFC_BANNER,
                WebPageType.SERVICE_SONY_FAMILY,
                true
        ),
        BUSINESS_CARD(15,
                "ExamplecardビジネスカードClub Off",
                FeatureFlag.LIMITED_CLUB_OFF,
                WebPageType.SERVICE_CLUB_OFF,
                true
        ),
        JALAN_NET(16,
                "じゃらんコーポレートサービス",
                FeatureFlag.LIMITED_JALAN,
                WebPageType.SERVICE_JALAN,
                false
        ),
        JAL(17,
                "MyJALCARD",
                FeatureFlag.TIEUP_JAL_BANNER,
                WebPageType.SERVICE_JAL,
                false
        ),
        /**
         * Ids 20 and 23 to 27 share one display title, and every constant from id 20 on has the
         * one-time-token flag false.
         */
        MITSUBISHI_CHISHO(20,
                "今月のおすすめ情報",
                FeatureFlag.MITSUBISHI_CHISHO_ENCLOSE,
                WebPageType.SERVICE_MITSUBISHI_CHISHO_ENCLOSE,
                false
        ),

        ANA(21,
                "ANA CARD information",
                FeatureFlag.ANA_SERVICE_GUIDE,
                WebPageType.SERVICE_ANA_SERVICE_GUIDE,
                false
        ),
        JAL_ENCLOSE(22,
                "今月のキャンペーンおトク情報",
                FeatureFlag.JAL_ENCLOSE,
                WebPageType.SERVICE_JAL_ENCLOSE,
                false
        ),
        HONDA(23,
                "今月のおすすめ情報",
                FeatureFlag.HONDA_ENCLOSE,
                WebPageType.SERVICE_HONDA_ENCLOSE,
                false
        ),
        ARCS(24,
                "今月のおすすめ情報",
                FeatureFlag.ARCS_ENCLOSE,
                WebPageType.SERVICE_ARCS_ENCLOSE,
                false
        ),
        BENESSE(25,
                "今月のおすすめ情報",
                FeatureFlag.BENESSE_ENCLOSE,
                WebPageType.SERVICE_BENESSE_ENCLOSE,
                false
        ),
        JTB(26,
                "今月のおすすめ情報",
                FeatureFlag.JTB_ENCLOSE,
                WebPageType.SERVICE_JTB_ENCLOSE,
                false
        ),
        DISNEY_ENCLOSE(27,
                "今月のおすすめ情報",
                FeatureFlag.DISNEY_ENCLOSE,
                WebPageType.SERVICE_DISNEY_ENCLOSE,
                false
        );

        private final int id;
        private final String serviceName;
        private final FeatureFlag serviceIdentifier;
        private final WebPages.WebPageType webViewType;
        /**
         * Boxed, but always assigned from the primitive constructor argument, so it is never null
         * and callers may unbox it directly.
         */
        private final Boolean isNeedOneTimeToken;

        /**
         * Runs once per constant when the enum is initialised; the arguments are stored as given,
         * without checks.
         */
        PermiumServiceType(int id, String serviceName, FeatureFlag serviceIdentifier, WebPages.WebPageType webViewType, boolean isNeedOneTimeToken) {
            this.id = id;
            this.serviceName = serviceName;
            this.serviceIdentifier = serviceIdentifier;
            this.webViewType = webViewType;
            this.isNeedOneTimeToken = isNeedOneTimeToken;
        }

        public int getId() {
            return id;
        }

        public String getServiceName() {
            return serviceName;
        }

        public FeatureFlag getServiceIdentifier() {
            return serviceIdentifier;
        }

        public WebPages.WebPageType getWebViewType() {
            return webViewType;
        }

        /**
         * Returns the per-constant token flag as a never-null Boolean; 13 of the 26 constants
         * return true.
         */
        public Boolean isNeedOneTimeTOken() {
            return isNeedOneTimeToken;
        }
    }

    /**
     * Returns the instance's own id, which defaults to 0 and is independent of the enum constant's
     * getId().
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

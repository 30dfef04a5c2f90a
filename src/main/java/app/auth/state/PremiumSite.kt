/*
 * Maps each premium or partner site to the url that opens it through a relay carrying a one-time
 * token. Each constant keeps its site address in url and overrides buildUrl, which wraps the token
 * in its own WebDestination subtype and has resolveUrl turn that into a string using the given
 * AppConfig. Callers pick a constant, then pass the current config and a token to get the final
 * address.
 */
package app.auth.state

import app.model.AppConfig

/**
 * url is separate from buildUrl, which never reads it, so editing url leaves the built relay
 * address unchanged.
 */
enum class PremiumSite(val url: String){
    THE_CLASS("https://www.cardbrand.example/premium/theclass/"){
        override fun buildUrl(appConfig: AppConfig, onetimeToken: String): String = WebDestination.LimitedClassRelay(onetimeToken).resolveUrl(appConfig)
    },
    PLATINUM("https://www.cardbrand.example/premium/platinum/"){
        override fun buildUrl(appConfig: AppConfig, onetimeToken: String): String = WebDestination.LimitedPlatinumRelay(onetimeToken).resolveUrl(appConfig)
    },
    GOLD_THE_PREMIER("https://original.cardbrand.example/os/premier/index"){
        override fun buildUrl(appConfig: AppConfig, onetimeToken: String): String = WebDestination.LimitedPremiumBannerRelay(onetimeToken).resolveUrl(appConfig)
    },
    SONY_FAMILY("https://benefit.partnercard.example"){
        override fun buildUrl(appConfig: AppConfig, onetimeToken: String): String = WebDestination.SfcBannerRelay(onetimeToken).resolveUrl(appConfig)
    },
    /**
     * Builds the same SfcBannerRelay as the constant above, so both return the same url for the
     * same token and config even though their url fields differ.
     */
    SONY_FAMILY_NEW("https://benefit.partnerpay.example"){
        override fun buildUrl(appConfig: AppConfig, onetimeToken: String): String = WebDestination.SfcBannerRelay(onetimeToken).resolveUrl(appConfig)
    },
    CLUB_OFF("https://www.memberclub.example/cardbrand/"){
        override fun buildUrl(appConfig: AppConfig, onetimeToken: String): String = WebDestination.ClubOffRelay(onetimeToken).resolveUrl(appConfig)
    },
    YAHOO_LOGIN("https://my.cardbrand.example/apl/mybrand/spappLoginGuide.html"){
        override fun buildUrl(appConfig: AppConfig, onetimeToken: String): String = WebDestination.YahooLoginRelay(onetimeToken).resolveUrl(appConfig)
    },
    YAHOO_SERVICE("https://my.cardbrand.example/iss-pc/member/ex_service/yahoo/yahooServiceMenu.html"){
        override fun buildUrl(appConfig: AppConfig, onetimeToken: String): String = WebDestination.YahooServiceRelay(onetimeToken).resolveUrl(appConfig)
    },
    CUSTOMER_INFO_CHANGE("https://my.cardbrand.example/iss-pc/member/shohenkou/kouza_meigi/shohenkouKouzaMeigiMenu.html"){
        override fun buildUrl(appConfig: AppConfig, onetimeToken: String): String = WebDestination.CustomerInfoChangeRelay(onetimeToken).resolveUrl(appConfig)
    };
    /**
     * Abstract, so every constant must supply its own body; adding a constant without one will not
     * compile.
     */
    abstract fun buildUrl(appConfig: AppConfig, onetimeToken: String): String
}

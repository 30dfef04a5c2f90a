/*
 * Gathers the app's build, domain, API and eKYC settings into one immutable value.
 * resolveMyjDomain reads only the nested QA config's flag to choose between two staging domains,
 * and it changes nothing.
 */
package app.model

/**
 * アプリケーション設定
 */
data class AppConfig(
    val applicationId: String,
    val versionCode: Int,
    val versionName: String,
    val flavor: String,
    val buildType: String,
    val debug: Boolean,
    val webApiDomain: String,
    val webApiBaseUrl: String,
    val cookieDomain: String,
    val myjDomainStaging: String,
    val originalQaTargetJoc: String,
    val originalQaTargetJamp: String,
    val adobeId: String,
    val versionUpUrl: String,
    val ekycSdkApiEndpointUrl: String,
    val ekycSdkApiKey: String,
    val isEkycEnvironmentStub: Boolean,
    val qaEnvironmentConfig: QaEnvironmentConfig,
) {
    /**
     * 接続するmyjDomainを解決する
     */
    fun resolveMyjDomain(): String {
        // QA環境設定が有効な場合はそちらのドメインを使う
        if (qaEnvironmentConfig.isQaEnvironment) {
            return qaEnvironmentConfig.myjDomainStaging
        } else {
            // Fallback when the QA flag is off: the top-level myjDomainStaging is returned as is.
            return myjDomainStaging
        }
    }
}

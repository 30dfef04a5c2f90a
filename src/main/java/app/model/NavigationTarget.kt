package app.model

/**
 * Says which screen to open next, and each constant names one destination.
 */
enum class NavigationTarget {

    // バーコード発行画面への遷移
    TO_REQUEST_BARCODE,

    // 認証種別変更画面への遷移
    TO_CHANGE_AUTH_TYPE,

    // サービス解除画面への遷移
    TO_RELEASE_SERVICE;

    /**
     * The analytics page of the 24-hour lock screen shown on the way to this destination.
     */
    fun toInventoryState(): DeviceInfoSource = when (this) {
        TO_REQUEST_BARCODE -> ServiceCode.ServiceCode115227325
        TO_CHANGE_AUTH_TYPE -> ServiceCode.ServiceCode115227326
        TO_RELEASE_SERVICE -> ServiceCode.ServiceCode115227327
    }
}

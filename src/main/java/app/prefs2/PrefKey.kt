/*
 * Declares a fixed set of preference keys, each carrying a hash string and a salt string as
 * read-only properties. The enum defines no methods, so it only stores these pairs for callers
 * that look them up by constant.
 */
package app.prefs2

/**
 * Each entry holds a 64-character hex hash and a 10-character salt, and no two entries share
 * either value; renaming or reordering constants changes name() and ordinal().
 */
enum class PrefKey(val hash: String, val salt: String) {
    MAPPING_LOGIN_SYSTEM_KUBUN("28a76caee8deb04e788b51211bc9968f1ce074c02a5eef29e453a99b07f6049d", "sp9dexmMWw"),
    MAPPING_AGREED_TERM_FLG("9ecd0c0bdcba86d5dc305e8b5650192f615058cb89105ec0c81265cbb2aa3c13", "3ecXtzhqQG"),
    MAPPING_SHOWN_TUTORIAL("50f999dd1dd8171f64d4615dad50ed08a72fce16b1d3711d31690113a99d45fe", "qhaHwZNgru"),
    MAPPING_SHOWN_HOW_TO_USE("d514aca9f7beb8700b3ae9fcecf5f085902b91005793648970bb7bdcc2de8400", "LXzN1PwtKh"),
    MAPPING_ENABLE_PUSH_NOTIFICATION("f34433564cf601f6835a3fa1ff8a0e59dfb87e6676d502d4d2e999722c5d0a7e", "WM2MGFwevm"),
    MAPPING_FRAUD_DETECTION_PUSH("e4605269d18be7542b0b1e69f10654f64f9467428467fdd5279d59b596c3b205", "7vv8LFsXJ8"),
    MAPPING_FRAUD_PUSH_FIRST_SET("355a62ecee26be7c3cac99e2fd49f0cd566f0452f524d713d69ba9d92cc84c58", "YCt4mbCvxB"),
    MAPPING_INPUT_FAILURE_COUNT_PASSCODE("938d0a737b242b968e4eef5a3f9c78d40046dee439c0ec48857dadd18507d773", "hQFWhGZvcs"),
    MAPPING_INPUT_FAILURE_COUNT_FINGERPRINT("275446787bb4204586940a39bff978a53a976e9fed69c0a5f2785416f5b1f2a9", "qXstd8xMzP"),
    MAPPING_IS_FIRST_LOGIN_FINISHED("797c1ca44a43814a60527bd0bf579f4a41df7ca316fbd525123d740a31a3d127", "e9UzY8AuXa"),
    MAPPING_AGREEMENT_TYPE("009a52fac327eddbb03c715299f86bf0b624df9593d1ffa1a6a7a59e382bea97", "vxuGKVzZfk"),
    MAPPING_LAST_NOTIFICATION_LIST_OPEN_DATES("0a67377fa0bb5e09484194e52823d7d8c3689045bf9f02bf294c2fd7c5c31757", "MnrdEebmEx"),
    MAPPING_USE_FINGERPRINT("658493805fc3dd8b5210b9af3b38fc4f66b7d3bf49b6db46f656d285d7b40352", "pQFS7RGgCs"),
    /**
     * The trailing comma is legal because no class body follows the entries; adding members would
     * need a semicolon here.
     */
    MAPPING_DISPLAY_ID("930b6600ab66e23a85b13d838120c69db2f60af87ac216768b47f2b240187d7d", "Ls2MPSGgvc"),
}

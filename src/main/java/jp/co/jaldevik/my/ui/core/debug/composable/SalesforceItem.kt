package jp.co.jaldevik.my.ui.core.debug.composable

/**
 * Salesforce SDK state entries that the debug page shows under another text than their key
 * ([label] is the key, [display] the text shown). Keys not listed are shown as they are.
 */
enum class SalesforceItem(val label: String, val display: String)

/*
 * Discards the overdraft history, so a mapped Resource keeps only its outcome.
 */
package app.midavo.home

import app.model.DebitOverdraftHistory

internal val OverdraftHistoryItemIgnorer: (DebitOverdraftHistory) -> Unit = { }

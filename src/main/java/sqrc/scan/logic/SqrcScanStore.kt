/*
 * Scan store contract that binds the scan state, effect and event types together.
 */
package sqrc.scan.logic

import sqrc.scan.logic.ScanEffect
import ui.core.StateStore

interface SqrcScanStore : StateStore<ScanState, ScanEffect, ScanEvent>

package app.ekyc.select2

import ui.core.StateStore

/**
 * 신분증 선택 화면의 ViewModel 인터페이스
 */
interface SelectionStore : StateStore<SelectionState, ScreenEffect, EkycEvent>

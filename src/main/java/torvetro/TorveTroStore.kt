package torvetro

import ui.core.StateStore

/**
 * 상태 관리자를 정의하는 인터페이스입니다.
 */
interface TorveTroStore : StateStore<TorveTroState, TorveTroAction, TorveTroEvent>

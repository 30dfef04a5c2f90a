package app.mypage2

import ui.core.StateStore

/**
 * マイページのイベント処理
 */
interface MyPageProcessorContract : StateStore<MyPageState, MyPageEffect, MyPageAction>

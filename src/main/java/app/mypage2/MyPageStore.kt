package app.mypage2

import ui.core.EffectProcessor

/**
 * [MyPageStore] is an interface that defines the Store interface for MyPage.
 */
interface MyPageStore : EffectProcessor<MyPageState, MyPageEffect, MyPageAction>

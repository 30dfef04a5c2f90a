package debit.home

import ui.core.StateStore

/*
 * アプリトップ画面
 */
interface DebitUserHomeContract : StateStore<HomeState, HomeEffect, HomeEvent>

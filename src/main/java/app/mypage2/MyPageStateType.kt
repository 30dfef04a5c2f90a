package app.mypage2

/**
 * The my page state under the name the store and the view model use.
 */
typealias MyPageState = State

/*
 * Enumerates two screen transition modes: pushing forward or no animation.
 */
package ui.screen

public enum class ScreenTransition {

    /**
     * 次の画面への進行
     */
    ENTER_PUSH,

    /**
     * アニメーションなし
     */
    NO_ANIM;
}

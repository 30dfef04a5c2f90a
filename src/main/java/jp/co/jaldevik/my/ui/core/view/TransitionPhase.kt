/*
 * Two phases of a screen transition, which BaseViewModel.dispatchTransition takes as input.
 */
package jp.co.jaldevik.my.ui.core.view

enum class TransitionPhase {
    START,
    END,
}

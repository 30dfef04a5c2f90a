/*
 * Effect processor typed to this screen's state, effects and actions.
 */
package app.biometric.login

import ui.core.EffectProcessor

interface BiometricLoginProcessor :
    EffectProcessor<BiometricLoginState, LoginEffect, BiometricLoginAction>

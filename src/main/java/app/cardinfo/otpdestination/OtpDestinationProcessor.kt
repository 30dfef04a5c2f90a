package app.cardinfo.otpdestination

import ui.core.EffectProcessor

/**
 * OTP認証に関連するカードプロセッサーインターフェース。
 *
 * このインターフェースは、OTP認証におけるエフェクトプロセッサーを提供します。
 *
 * @see EffectProcessor
 */
interface OtpDestinationProcessor : EffectProcessor<OtpDestinationState, OtpEffect, OtpInitialState>

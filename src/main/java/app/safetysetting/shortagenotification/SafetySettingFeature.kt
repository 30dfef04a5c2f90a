package app.safetysetting.shortagenotification

import ui.core.EffectProcessor

/**
 * ViewModel基盤クラスを継承したインターフェース
 */
interface SafetySettingFeature : EffectProcessor<SafetySettingState, SafetySettingEffect, SafetySettingAction>

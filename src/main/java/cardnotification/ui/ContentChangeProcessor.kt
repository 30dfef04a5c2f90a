package cardnotification.ui

import ui.core.EffectProcessor

/**
 * 通知コンテンツ変更画面 Processor.
 */
interface ContentChangeProcessor : EffectProcessor<ContentChangeState, Effect, Event>

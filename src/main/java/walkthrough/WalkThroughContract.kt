package walkthrough

import ui.core.EffectProcessor

/**
 * ウォークスルー画面のアーキテクチャ コントラクトを定義します。
 *
 * このインターフェースは、ウォークスルー画面の状態、アクション、イベントの型をまとめます。
 *
 * @see WalkThroughViewModel ウォークスルー画面のViewModel。
 * @see WalkThroughState ウォークスルー画面によって管理される不変UI状態。
 * @see WalkThroughAction 副作用をトリガーするためにUIによって処理される一時的なイベント。
 * @see WalkThroughEvent UIによってディスパッチされてViewModelの更新をトリガーするアクション。
 */
public interface WalkThroughContract : EffectProcessor<WalkThroughState, WalkThroughAction, WalkThroughEvent>

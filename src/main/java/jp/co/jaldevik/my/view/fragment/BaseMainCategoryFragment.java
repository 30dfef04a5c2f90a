/*
 * Adds to BaseFragment a foreground flag that is set in onResume and cleared in onPause. It also
 * requires the host context to implement CategoryClickListener, and keeps that listener for
 * subclasses.
 */
package jp.co.jaldevik.my.view.fragment;

import android.content.Context;

import jp.co.jaldevik.my.common.CategoryTypes;

/**
 *
 * フォアグラウンド・バックグラウンド処理をのせる基底フラグメント
 *
 */
public class BaseMainCategoryFragment extends BaseFragment {

    /**
     * Starts as true, so isForeground reports true even before the first onResume.
     */
    private boolean isForeground = true;
    protected CategoryClickListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseMainCategoryFragment.CategoryClickListener) {
            mListener = (BaseMainCategoryFragment.CategoryClickListener) context;
        } else {
            // Attaching to a host that lacks the interface fails at attach time rather than at the
            // first click.
            throw new ClassCastException("OnLongClickListener未実装");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isForeground = true;
    }

    /**
     * 現在フォアグランドかどうかの判定値を返す
     *
     * @return フォアグランドかどうか
     */
    protected boolean isForeground() {
        return isForeground;
    }

    /**
     * カテゴリ長押しリスナーインターフェース
     */
    public interface CategoryClickListener {
        void onCategoryLongClick(CategoryTypes.CategoryType type, int position);

        /** The same event under the name the category screens use. */
        default void onCategorySelected(CategoryTypes.CategoryType type, int position) {
            // Forwards to onCategoryLongClick with the same arguments, so implementers handle both
            // names in one method.
            onCategoryLongClick(type, position);
        }
    }
}

/*
 * Connects the three tappable views of the card request selection layout to the activity's click
 * methods, and releases them again. The constructor finds each view by id under the given root,
 * stores it in a field, and sets a listener that calls the matching method on the target. unbind
 * clears the listeners and fields, then calls the base unbind, and it may run only once per
 * instance.
 */
package jp.co.jaldevik.my.view.activity.change_procedure;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

/**
 * カード情報申請選択画面アクティビティ 補助クラス
 *
 */
public class AddCardUpgradeActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * A non-null value means the bindings are live; unbind uses it as a guard.
     */
    private AddCardUpgradeActivity activity;

    private View closeAreaView;
    private View requestUpgradeCardView;
    private View requestVariousCardView;

    /**
     * コンストラクタ
     *
     * @param target AddCardUpgradeActivity
     * @param source ルートビュー
     */
    public AddCardUpgradeActivity_ViewBinding(final AddCardUpgradeActivity target, View source) {
        // The base class is bound first, and in unbind it is released last, so base bindings
        // outlive this class's own bindings.
        super(target, source);

        activity = target;

        View view;

        // 各タップ操作のメソッドを紐づけ
        view = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickCloseArea'");
        closeAreaView = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap
        // does not start the web screen twice.
        closeAreaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls through the captured target parameter, not the activity field, so it does
                // not depend on that field.
                target.onClickCloseArea();
            }
        });

        // findRequiredView throws if the id is missing. Rows hidden with GONE are still in the
        // layout, so hiding a row is fine but removing it from the layout is not.
        view = Utils.findRequiredView(source, R.id.request_various_card_layout, "method 'onClickRequestVariousCard'");
        requestVariousCardView = view;
        requestVariousCardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRequestVariousCard();
            }
        });

        view = Utils.findRequiredView(source, R.id.request_upgrade_card_layout, "method 'onClickRequestUpgradeCard'");
        requestUpgradeCardView = view;
        requestUpgradeCardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRequestUpgradeCard();
            }
        });
    }

    /**
     * 破棄時の処理
     */
    @Override
    public void unbind() {
        // A second unbind finds activity already null and fails here, before touching the fields
        // it cleared.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        activity = null;

        // Removing each listener stops the views from calling back into the activity after
        // unbinding.
        closeAreaView.setOnClickListener(null);
        closeAreaView = null;

        requestUpgradeCardView.setOnClickListener(null);
        requestUpgradeCardView = null;

        requestVariousCardView.setOnClickListener(null);
        requestVariousCardView = null;

        super.unbind();
    }
}

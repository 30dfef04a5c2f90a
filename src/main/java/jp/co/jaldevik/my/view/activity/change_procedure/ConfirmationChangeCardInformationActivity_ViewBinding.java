/*
 * Connects the close area and the two change rows of the card information change layout to their
 * click methods, and releases them. The constructor finds each view by id under the root, stores
 * it, and sets a listener that calls the target's method; unbind removes the listeners, clears the
 * fields and calls the base unbind.
 */
package jp.co.jaldevik.my.view.activity.change_procedure;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

/**
 * カード情報変更選択画面アクティビティ 補助クラス
 */
public class ConfirmationChangeCardInformationActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Non-null while bindings are live, and checked by unbind.
     */
    private ConfirmationChangeCardInformationActivity activity;

    private View closeAreaView;
    private View changeQueryPinView;
    private View changeCustomerInfoView;

    /**
     * コンストラクタ
     * @param target ConfirmationChangeCardInformationActivity
     * @param source ルートビュー
     */
    public ConfirmationChangeCardInformationActivity_ViewBinding(final ConfirmationChangeCardInformationActivity target, View source) {
        // The base class is bound before this class's views and released after them in unbind.
        super(target, source);

        activity = target;

        View view;

        // 各タップ操作のメソッドを紐づけ
        view = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickCloseArea'");
        closeAreaView = view;
        // DebouncingOnClickListener ignores taps in quick succession, so one tap starts one
        // destination screen.
        closeAreaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCloseArea();
            }
        });

        // findRequiredView throws if the id is absent. The member row is only set to GONE, so it
        // still exists and this lookup succeeds.
        view = Utils.findRequiredView(source, R.id.change_query_pin_layout, "method 'onClickChangeQueryPIN'");
        changeQueryPinView = view;
        changeQueryPinView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickChangeQueryPIN();
            }
        });

        // The listener calls the captured target, independent of the activity field.
        view = Utils.findRequiredView(source, R.id.change_customer_info_layout, "method 'onClickChangeCustomerInfo'");
        changeCustomerInfoView = view;
        changeCustomerInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickChangeCustomerInfo();
            }
        });
    }

    /**
     * 破棄時の処理
     */
    @Override
    public void unbind() {
        // unbind runs once; a second call throws because activity was cleared on the first.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        activity = null;

        // Clearing the listener before the field ensures the view no longer holds a reference back
        // to the activity.
        closeAreaView.setOnClickListener(null);
        closeAreaView = null;

        changeQueryPinView.setOnClickListener(null);
        changeQueryPinView = null;

        changeCustomerInfoView.setOnClickListener(null);
        changeCustomerInfoView = null;

        // Base bindings are released last, mirroring the order used in the constructor.
        super.unbind();
    }
}

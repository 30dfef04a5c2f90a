/*
 * Registers a context-available listener at construction so that, once the Context exists,
 * injectIfNeeded passes this activity to the generated component's CardInfoPasscodeListener; the
 * cast requires the instance to be a ChangeCardInfoPasscodeActivity.
 */
package app.cardinfo.passcode3;

import app.ui2.NetworkErrorActivity;

import jp.co.jaldevik.my.ui.cardinfo.auth.settings.change.ChangeCardInfoPasscodeActivity;

/**
 * Context が利用可能になった時点で一度だけ注入処理を行う Activity の基底クラス。
 */
public abstract class BaseCardInfoPasscodeActivity extends NetworkErrorActivity {

    public boolean passcodeRequested = false;


    public BaseCardInfoPasscodeActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    /**
     * 未実行の場合のみ、コンポーネントに ChangeCardInfoPasscodeActivity を渡す。
     */
    @Override
    public void injectIfNeeded() {
        // The flag is set before the call, so later context callbacks on the same instance skip
        // the injection.
        if (!this.passcodeRequested) {
            this.passcodeRequested = true;
            ((CardInfoPasscodeListener) generatedComponent()).onChangeCardInfoPasscode((ChangeCardInfoPasscodeActivity) this);
        }
    }
}

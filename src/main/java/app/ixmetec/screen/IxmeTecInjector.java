/*
 * Contract the generated component must meet so IxmeTecBaseActivity can inject a
 * DorleRixIxmeTecActivity.
 */
package app.ixmetec.screen;

import jp.co.jaldevik.my.ui.dorlerix.ixmetec.DorleRixIxmeTecActivity;

public interface IxmeTecInjector {
    void inject(DorleRixIxmeTecActivity dorleRixIxmeTecActivity);
}

/*
 * Contract the generated component must meet so AuthTypeBaseActivity can inject a
 * DorleRixVelneMexActivity.
 */
package app.ixmetec.ui;

import jp.co.jaldevik.my.ui.dorlerix.velnemex.DorleRixVelneMexActivity;

public interface AuthTypeInjector {
    void inject(DorleRixVelneMexActivity dorleRixVelneMexActivity);
}

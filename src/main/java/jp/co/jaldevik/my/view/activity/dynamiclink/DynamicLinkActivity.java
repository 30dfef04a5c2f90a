/*
 * Hosts one DynamicLinkFragment supplied by Dagger in a layout with no title or action bar, and
 * serves as the support-fragment injector. onCreate either calls the base onCreate directly or,
 * when StringUtils.tryRunWithRestore returns true, sets pendingCreate and leaves that base call to
 * setupContent.
 */
package jp.co.jaldevik.my.view.activity.dynamiclink;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import javax.inject.Inject;

import dagger.Lazy;
import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.view.fragment.DynamicLinkFragment;

public class DynamicLinkActivity extends FragmentActivity implements HasSupportFragmentInjector {
    @Inject
    DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector;
    @Inject
    DispatchingAndroidInjector<Fragment> supportFragmentInjector;
    @Inject
    Lazy<DynamicLinkFragment> fragmentInjector;
    /**
     * Tells setupContent whether it must call super.onCreate itself; it is set only on the
     * tryRunWithRestore path.
     */
    private boolean pendingCreate;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        if (StringUtils.tryRunWithRestore(this, new Runnable() {
            @Override
            public void run() {
                setupContent(savedInstanceState);
            }
        }, this.getLocalClassName().toString())) {
            // super.onCreate は setupContent 内で呼び出す
            pendingCreate = true;
            setupContent(savedInstanceState);
        } else {
            super.onCreate(savedInstanceState);
        }
    }

    private void setupContent(final Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injectors are in place before the base
        // class restores any fragments.
        AndroidInjection.inject(this);

        if (pendingCreate) {
            super.onCreate(savedInstanceState);
        }

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        final android.app.ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        setContentView(R.layout.activity_dynamic_link);

        final FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment is added only when the container is empty, so a recreated activity keeps
        // its restored fragment instead of gaining a second one. On that path the Lazy is never
        // asked for a fragment.
        if (fragmentManager.findFragmentById(R.id.content) == null) {
            fragmentManager.beginTransaction().replace(R.id.content, fragmentInjector.get()).commit();
        }
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return supportFragmentInjector;
    }
}

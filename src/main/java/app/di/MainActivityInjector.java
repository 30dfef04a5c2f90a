/*
 * The activity component implements this to inject MainActivity; ActivityInjectListener calls it.
 */
package app.di;

import jp.co.jaldevik.my.MainActivity;

public interface MainActivityInjector {
    void injectMainActivity(MainActivity mainActivity);
}

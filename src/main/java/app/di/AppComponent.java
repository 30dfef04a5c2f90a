/*
 * Component contract that injects the App instance; MyApplication.onCreate calls it.
 */
package app.di;

import jp.co.jaldevik.my.App;

public interface AppComponent {
    void inject(App app);
}

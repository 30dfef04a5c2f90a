/*
 * Declares injection of dependencies into the application object.
 */
package jp.co.jaldevik.my.common.component;

import jp.co.jaldevik.my.MyApplication;

/**
 * Application-wide component of the old layer: injects the application.
 */
public interface AppComponent {
    void inject(MyApplication application);
}

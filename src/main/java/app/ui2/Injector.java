/*
 * The generated component is cast to this type so it can inject a BaseActivity.
 */
package app.ui2;

public interface Injector {
    void inject(BaseActivity activity);
}

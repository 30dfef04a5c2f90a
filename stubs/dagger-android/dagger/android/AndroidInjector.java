// Stand-in for dagger-android's dagger.android.AndroidInjector (the 2.x version the old layer was
// built with; dagger-android 2.57.2 has no HasActivityInjector).
package dagger.android;

/** Performs members-injection of one Android framework type. */
public interface AndroidInjector<T> {
    void inject(T instance);
}

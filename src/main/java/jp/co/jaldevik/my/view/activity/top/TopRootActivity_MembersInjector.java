/*
 * Sets the presenter field of a TopRootActivity to the presenter it is given.
 */
package jp.co.jaldevik.my.view.activity.top;

import jp.co.jaldevik.my.view.contract.top.TopRootContract;

/**
 * Fills the @Inject-style fields of TopRootActivity (written in the style of Dagger's generated
 * members injectors; the field is package-private).
 */
public final class TopRootActivity_MembersInjector {
    /**
     * Only static methods are offered, so no instance is ever made.
     */
    private TopRootActivity_MembersInjector() {
    }

    public static void injectPresenter(TopRootActivity instance, TopRootContract.Presenter presenter) {
        instance.presenter = presenter;
    }
}

/*
 * Read-only access to session state: callers get the login token, the account, a permission check
 * over one or more feature flags, and the local data store.
 */
package jp.co.jaldevik.my.common;

import jp.co.jaldevik.my.api.response.AccountInfo;

/**
 * Process-wide state that screens read from the application: the login token, the account info
 * and its feature flags, and the local data store.
 */
public interface AppContext {
    String getToken();

    AccountInfo getApiAccount();

    boolean hasPermission(AppConstants.FeatureFlag... featureFlag);

    AppDatabase getDataStore();
}

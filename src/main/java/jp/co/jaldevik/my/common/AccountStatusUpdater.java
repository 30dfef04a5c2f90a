/*
 * Keeps the stored account state in step with the server. The login method code and login id go to
 * LoginPreferences, and the account status goes to the single UserInfo record in the default
 * Realm, created on first access. The class also holds an in-memory, lock-guarded list of
 * living-cost category records that merges newly seen graph categories. A static flag reports
 * whether an account update is under way.
 */
package jp.co.jaldevik.my.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import jp.co.jaldevik.my.model.db.UserInfo;
import jp.co.jaldevik.my.third.domain.model.GraphData;
import jp.co.jaldevik.my.third.domain.model.entity.CardUseRecord;

/**
 * Keeps the stored account state in step with the server: the login method and account status of
 * the user record, and the living-cost category records.
 */
public class AccountStatusUpdater {
    /** Account status that requires the additional authentication before login. */
    public static final String STATUS_AUTH_REQUIRED = "9";

    /**
     * Static and shared by all callers. It is set only for the span of update, and stop and clear
     * force it back to false.
     */
    private static boolean updating;
    /**
     * Process-wide store of the category records. Every read and write goes through a lock on this
     * list, and callers only ever get copies of it.
     */
    private static final List<CardUseRecord> categoryRecords = new ArrayList<>();

    private AccountStatusUpdater() {
    }

    public static Realm getRealm(Context context) {
        // The default Realm instance is returned whatever context is passed.
        return Realm.getDefaultInstance();
    }

    /** The stored user record, created on first use. */
    public static UserInfo getUserInfo(Context context) {
        Realm realm = getRealm(context);
        // The first UserInfo in the store is the one used; the code never creates a second one.
        UserInfo user = realm.where(UserInfo.class).findFirst();
        if (user == null) {
            // Creating the record needs its own transaction. Callers must therefore not be inside
            // a transaction already, because Realm refuses to begin one that is nested.
            realm.beginTransaction();
            user = realm.createObject(UserInfo.class);
            realm.commitTransaction();
        }
        return user;
    }

    public static boolean isUpdating() {
        return updating;
    }

    /** Stores the login method and the account status the server reported. */
    public static void update(AppConstants.LoginMethod method, String accountStatus, Context context) {
        // Raised first, so isUpdating reports true while the preference and the Realm record are
        // being written.
        updating = true;
        try {
            LoginPreferences.setLoginMethodCode(context, method.getCode());
            Realm realm = getRealm(context);
            // Fetched before beginTransaction because getUserInfo may open and commit its own
            // creation transaction; calling it inside the transaction below would nest two
            // transactions.
            UserInfo user = getUserInfo(context);
            realm.beginTransaction();
            // The account status is stored in the authId4 field, which isAuthRequired reads back.
            user.setAuthId4(accountStatus);
            realm.commitTransaction();
        } finally {
            // Runs even when a write throws, so the flag never stays raised.
            updating = false;
        }
    }

    public static void updateLoginInfo(AppConstants.LoginMethod method, String accountStatus, Context context) {
        // Same effect as update.
        update(method, accountStatus, context);
    }

    /** Stores the login method and the login id it was chosen for. */
    public static void updateLoginMethod(AppConstants.LoginMethod method, String loginId, Context context) {
        LoginPreferences.setLoginMethodCode(context, method.getCode());
        LoginPreferences.setLoginId(context, loginId);
    }

    public static void updateLoginMethod(AppConstants.LoginMethod method) {
        // Without a caller context, the application context is used and only the method code is
        // stored; the login id is left unchanged.
        Context context = jp.co.jaldevik.my.MyApplication.getAppContext();
        LoginPreferences.setLoginMethodCode(context, method.getCode());
    }

    /** The stored login method needs the additional authentication when its account is flagged. */
    public static boolean isAuthRequired(int loginMethodCode, Context context) {
        // Reads without creating the record, so a terminal with no user record yet gives false.
        UserInfo user = getRealm(context).where(UserInfo.class).findFirst();
        // Only the exact status "9" requires the extra authentication; a null status does not.
        return user != null && STATUS_AUTH_REQUIRED.equals(user.getAuthId4());
    }

    /** Stops an update in progress (the screen that started it went away). */
    public static void stop() {
        updating = false;
    }

    /**
     * Has the same effect as stop.
     */
    public static void clear() {
        updating = false;
    }

    /** Category records of the living-cost graph for the user (display order and visibility). */
    public static List<CardUseRecord> getCategoryRecords(Context context, UserInfo userInfo) {
        synchronized (categoryRecords) {
            // Returns a copy made under the lock, so the caller can change its list without
            // touching the store; the record objects themselves are shared.
            return new ArrayList<>(categoryRecords);
        }
    }

    public static void saveCategoryRecords(Context context, List<CardUseRecord> records) {
        synchronized (categoryRecords) {
            // Clear and refill happen under one lock, so a reader sees either the old list or the
            // new one and never a half-filled one.
            categoryRecords.clear();
            categoryRecords.addAll(records);
        }
    }

    /**
     * Merges new graph categories into the stored records: known categories keep their order and
     * visibility, new ones are appended visible.
     */
    public static void updateCategoryRecords(Context context, List<GraphData> graphData, List<CardUseRecord> records) {
        // Works on a copy, so the caller's list is not changed; the result replaces the stored
        // records.
        List<CardUseRecord> merged = new ArrayList<>(records);
        for (GraphData data : graphData) {
            boolean known = false;
            for (CardUseRecord record : merged) {
                // Each stored record must have a non-null category key, because equals is called
                // on it.
                if (record.getCategoryKey().equals(data.getCategoryKey())) {
                    known = true;
                    break;
                }
            }
            if (!known) {
                // The order number is the list size plus one, taken after earlier appends. With 3
                // records, the first new category gets "4" and the next "5". A category key
                // repeated in graphData is already in merged after its first append, so it is
                // added only once.
                merged.add(new CardUseRecord(data.getCategoryKey(), data.getCategoryName(),
                        String.valueOf(merged.size() + 1), true));
            }
        }
        saveCategoryRecords(context, merged);
    }
}

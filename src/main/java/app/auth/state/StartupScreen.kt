/*
 * Lists the startup screens in the order they may appear, and each screen decides from a
 * StartupProcessInfo whether it is needed. StartupScreenResolver picks the first constant after
 * the current one whose isShown is true, or else a default, which is LOGIN_TOP unless another is
 * given. Declaration order is therefore the flow.
 */
package app.auth.state

import android.Manifest
import android.annotation.TargetApi
import android.os.Build
import app.model.StartupProcessInfo

enum class StartupScreen {

    /**
     * First constant and always false, so it is only ever a starting point.
     */
    SPLASH {
        override fun isShown(
                currentScreen: StartupScreen,
                startupProcessInfo: StartupProcessInfo
        ): Boolean = false
    },

    TERMS_OF_USE {
        override fun isShown(
                currentScreen: StartupScreen,
                startupProcessInfo: StartupProcessInfo
        ): Boolean = startupProcessInfo.appLaunch.usageData.userAgreementPageDisplaySign
    },

    EMERGENCY_INFORMATION {
        override fun isShown(
                currentScreen: StartupScreen,
                startupProcessInfo: StartupProcessInfo
        ): Boolean = startupProcessInfo.hasEmergencyData
    },

    WALK_THROUGH {
        override fun isShown(
                currentScreen: StartupScreen,
                startupProcessInfo: StartupProcessInfo
        ): Boolean = startupProcessInfo.isWalkThroughRequired
    },

    NOTIFICATION_PERMISSION {
        // All three conditions must hold and are checked left to right. With osVersionCode 32 the
        // result is false at once. With 33, the prompt not yet displayed and POST_NOTIFICATIONS
        // absent from grantedPermissions, it is true. The annotation covers the API-33 permission
        // constant.
        @TargetApi(Build.VERSION_CODES.TIRAMISU)
        override fun isShown(
                currentScreen: StartupScreen,
                startupProcessInfo: StartupProcessInfo
        ): Boolean =
                startupProcessInfo.osVersionCode >= Build.VERSION_CODES.TIRAMISU
                        && startupProcessInfo.isNotNotificationPermissionDisplayed
                        && !startupProcessInfo.grantedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS)
    },

    /**
     * Always false, so it is reached only as the default.
     */
    LOGIN_TOP {
        override fun isShown(
                currentScreen: StartupScreen,
                startupProcessInfo: StartupProcessInfo
        ): Boolean = false
    };

    /**
     * 表示判定
     *
     * @param currentScreen 現在画面
     * @param startupProcessInfo 起動プロセス情報
     * @return 画面を表示する場合は `true`
     */
    abstract fun isShown(
            currentScreen: StartupScreen,
            startupProcessInfo: StartupProcessInfo
    ): Boolean

    companion object {

        /**
         * 起動画面解決
         *
         * @param currentScreen 現在画面
         * @param loadResult 起動処理で取得した必要情報 [StartupProcessInfo]取得結果
         * @param defaultScreen デフォルト画面
         * @return 起動画面
         */
        @JvmStatic
        internal fun resolveStartupScreen(
                currentScreen: StartupScreen,
                loadResult: Resource<StartupProcessInfo>,
                defaultScreen: StartupScreen = LOGIN_TOP
        ): Resource<StartupScreen> {

            // Maps the loaded info through the resolver.
            return loadResult.map(StartupScreenResolver(currentScreen, defaultScreen))

        }

    }

}

package app.di;

/**
 * Activity-level component; every supertype is an injector or entry point that it provides.
 * Injectors of screens that are not built (MainActivity, the pay and card-info passcode screens,
 * ...) are not listed.
 */
public abstract class ActivityComponentBase implements dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, dagger.hilt.internal.GeneratedComponent,
        app.campaign2.EntryCampaignInjector, cardinfo.CardInfoOTPInputInjector, app.debug.viewmodel.DebugActivityInjector, app.ui2.Injector,
        webauth.WebContentsActivityInjector, app.ui.pay.GooglePayResultCallback, app.googlepay2.GooglePayStartSettingInjector,
        app.events.LoginActivityInjector, autologin.ActivityInjector, biometric.login.BiometricLoginInjector, auth.otp.LoginBrateRelInjector,
        app.ui.common.PasscodeLoginInjector, app.reissue.ui.IdPasswordReissueInjector, app.ui.switchlogin.ActivityInjector,
        app.ui.compose3.TorveTroComponent, app.mainnav.MainNavigationInjector, app.biometric.BiometricAuthInjector,
        support.TwentyFourLockedInjector, app.normevel.NormeVelInfoInjector, notification.list.ui.NotificationListInjector,
        app.area.FendeNiaComponent, app.area.FendeNiaPhonesComponent, app.support.SupportDeskInjector,
        abuse.detection.ui.NormeVelSettingsInjector, app.login.ActivityInjector, app.cylazo.ActivityInjector,
        app.passcode.CydeNixInjector, app.creditline.AboutCashingInjector, app.creditline2.ShoppingAmountComponent, app.caltevia.ui.BonusPaymentReportInjector,
        app.caltevia.ui.SkipPaymentReportInjector, app.about.GuidanceComponent,
        app.ui.compose2.PaySettingsComponent,
        app.ixmetec.ui.AuthTypeInjector,
        app.ixmetec.screen.IxmeTecInjector {
}

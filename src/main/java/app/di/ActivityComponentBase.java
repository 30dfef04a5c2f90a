package app.di;

/**
 * Activity-level component; every supertype is an injector or entry point that it provides.
 */
public abstract class ActivityComponentBase implements yb.ViewModelFactorySupport.ActivityFactoryEntryPoint,
        yb.ViewModelComponentFactory.ActivityCreatorEntryPoint, ac.ComponentMarker, MainActivityInjector,
        app.campaign2.ActivityInjector, ie.ActivityInjector, app.cardinfo.passcode.ActivityInjector, app.cardinfo.passcode3.ActivityInjector, app.cardinfo.passcode4.ActivityInjector,
        app.cardinfo.otp.ActivityInjector, braterel.ActivityInjector, cardinfo.ActivityInjector, app.purchase.ActivityInjector, df.ActivityInjector,
        cardinfo.screen.ActivityInjector, travelservice.ActivityInjector, app.debug.viewmodel.ActivityInjector, app.ui2.ActivityInjector, webauth.ActivityInjector,
        app.dynamiclink.ActivityInjector, ekyc.ActivityInjector, app.ekyc.ui.ActivityInjector, app.ekyc.select.ActivityInjector, app.ui.pay.ActivityInjector,
        app.googlepay2.GooglePayStartSettingInjector, app.googlepay.setup.ActivityInjector, app.events.LoginActivityInjector, autologin.ActivityInjector,
        biometric.login.ActivityInjector, app.ui.compose.ActivityInjector, app.login.compose.ActivityInjector, otp.ui.ActivityInjector, auth.otp.ActivityInjector,
        app.otp.compose.ActivityInjector, li.ActivityInjector, app.ui.common.ActivityInjector, app.reissue.ui.ActivityInjector, app.ui.switchlogin.ActivityInjector,
        app.ui.compose3.ActivityInjector, app.mainnav.MainNavigationInjector, biometricauth.ActivityInjector, dorlerix.passcode.ActivityInjector,
        app.ixmetec.ui.ActivityInjector, app.pelnerix.usage.ActivityInjector, paydeal.detail.ActivityInjector, app.calrara.ui.ActivityInjector, app.intro.ActivityInjector,
        app.otp2.ActivityInjector, app.braterel.ActivityInjector, app.otp.input.ActivityInjector, app.ixmetec.screen.ActivityInjector, app.pelnerix.policy.ActivityInjector,
        ik.ActivityInjector, app.ui.compose2.ActivityInjector, support.ActivityInjector, app.notify.handlers.ActivityInjector, app.ui.about.ActivityInjector,
        app.fendenia.compose.ActivityInjector, app.actions.ActivityInjector, mypage.menu.ActivityInjector, app.home.compose.ActivityInjector, app.dranelin.ActivityInjector,
        app.dranelin.EntryPoint, app.dranelin.ActivityEntryPoint, app.normevel.ActivityInjector, app.ui.button.ActivityInjector, notification.list.ui.ActivityInjector,
        app.area.ActivityInjector, app.area.EntryPoint, app.support.SupportDeskInjector, app.modal.close.ActivityInjector, abuse.detection.ui.ActivityInjector,
        brilerex.ActivityInjector, brilerex.EntryPoint, accountbalanceservice.ActivityInjector, accountbalanceservice.EntryPoint, app.talretro.ActivityInjector, app.talretro.EntryPoint,
        app.talretro.ActivityEntryPoint, app.textfield.ActivityInjector, app.cardusage2.ActivityInjector, app.cardusage2.EntryPoint, app.cardusage2.ActivityEntryPoint,
        app.sydenix.ActivityInjector, app.settings.ActivityInjector, app.valteno.ActivityInjector, app.valteno.EntryPoint, overuse.alert.ActivityInjector,
        overuse.alert.EntryPoint, overuse.alert.ActivityEntryPoint, app.preview.ActivityInjector, app.login.ActivityInjector, app.cylazo.ActivityInjector,
        app.passcode.CydeNixInjector, app.qrscan.ActivityInjector, app.qrcamera.ui.ActivityInjector, app.valdetra.ActivityInjector,
        app.veldatra.ActivityInjector, ui.notification.ActivityInjector, app.composables.ActivityInjector, io.ActivityInjector, app.ui.preview.ActivityInjector,
        app.availableamount.ActivityInjector, app.creditline.ActivityInjector, app.creditline2.ActivityInjector, app.caltevia.ui.BonusPaymentReportInjector,
        app.caltevia.ui.SkipPaymentReportInjector, debit.usage.ActivityInjector, app.paymentreport.ActivityInjector, usagereport.ActivityInjector,
        app.payment.ActivityInjector, payment.annotation.ActivityInjector, app.about.ActivityInjector, app.paymenthistory.ActivityInjector, paymentreport.ActivityInjector,
        app.usage.home2.ActivityInjector, app.elsatec.ActivityInjector {
}

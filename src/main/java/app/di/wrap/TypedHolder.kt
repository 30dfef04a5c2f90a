/*
 * Keeps one model object behind an untyped ValueSlot, with a tag fixed by the constructor picking
 * the cast, copy and reset behaviour in set, get and clear. Every tag except 2 and 7 copies on the
 * way in and again on the way out, so the held instance is never handed to a caller; tags 2 and 7
 * store and return the reference. update is set followed by get, so its result is a new copy, not
 * the argument.
 */
package app.di.wrap

import app.model.AccountDataInquiry2
import app.model.AppLaunch
import app.model.CampaignList2
import app.model.CourtesyStatus
import app.model.EmergencyInfoHistory
import app.model.LoginAuth
import app.model.NavigationTarget2
import app.model.PaymentHistory
import app.model.PointInquiryData
import app.model.UserTrackingInfo
import app.model.WebFinanceMenuSettings

// Holds one value whose type is chosen by tag; most types are stored and handed out as copies.
class TypedHolder private constructor(val tag: Int, private var bean: Any?) : ValueSlot<Any?> {
    /**
     * Each constructor fixes the tag; set, get and clear branch on it, so the tag and stored type
     * must always match. A null item starts the slot empty.
     */
    constructor(item: AccountDataInquiry2?) : this(0, item)
    constructor(item: AppLaunch?) : this(1, item)
    constructor(item: NavigationTarget2?) : this(2, item)
    constructor(item: CampaignList2?) : this(3, item)
    constructor(item: CourtesyStatus?) : this(4, item)
    constructor(item: EmergencyInfoHistory?) : this(5, item)
    constructor(item: LoginAuth?) : this(6, item)
    constructor(item: Map<*, *>?) : this(7, item)
    constructor(item: PaymentHistory?) : this(8, item)
    constructor(item: PointInquiryData?) : this(9, item)
    constructor(item: UserTrackingInfo?) : this(10, item)
    constructor(item: WebFinanceMenuSettings?) : this(11, item)

    override fun set(value: Any?) {
        // A value of the wrong type fails its cast with ClassCastException before bean changes.
        when (tag) {
            0 -> setAccountDataInquiry(value as AccountDataInquiry2?)
            1 -> setAppLaunch(value as AppLaunch?)
            // Non-null cast: null throws here, so this slot is emptied only through clear, which
            // stores NoNavigationTarget.
            2 -> bean = value as NavigationTarget2
            // Null empties the slot; otherwise the copy keeps later edits to the caller's object
            // out of the holder.
            3 -> bean = (value as CampaignList2?)?.copy()
            4 -> bean = (value as CourtesyStatus?)?.copy()
            5 -> setEmergencyInfoHistory(value as EmergencyInfoHistory?)
            6 -> setLoginAuth(value as LoginAuth?)
            // Stored as given with no copy; like tag 2, it rejects null.
            7 -> bean = value as Map<*, *>
            8 -> setPaymentHistory(value as PaymentHistory?)
            9 -> setPointInquiryData(value as PointInquiryData?)
            10 -> bean = (value as UserTrackingInfo?)?.copy()
            else -> setWebFinanceMenuSettings(value as WebFinanceMenuSettings?)
        }
    }

    override fun get(): Any? {
        // Copying tags build a fresh object on each call, so two gets return distinct instances;
        // tags 2 and 7 return bean itself.
        return when (tag) {
            0 -> getAccountDataInquiry()
            1 -> getAppLaunch()
            // Can still be null when the slot was built with a null item.
            2 -> bean as NavigationTarget2?
            3 -> (bean as CampaignList2?)?.copy()
            4 -> getCourtesyStatus()
            5 -> getEmergencyInfoHistory()
            6 -> getLoginAuth()
            7 -> bean as Map<*, *>?
            8 -> getPaymentHistory()
            9 -> getPointInquiryData()
            10 -> (bean as UserTrackingInfo?)?.copy()
            else -> getWebFinanceMenuSettings()
        }
    }

    override fun update(value: Any?): Any? {
        set(value)
        return get()
    }

    override fun clear() {
        // Tags 2 and 7 reset to non-null values, matching their non-null casts in set; all other
        // tags reset to null, which get then returns as null.
        bean = when (tag) {
            2 -> NavigationTarget2.NoNavigationTarget
            7 -> emptyMap<Any?, Any?>()
            else -> null
        }
    }

    /**
     * Each private setter stores a copy of its argument, or null for null.
     */
    private fun setWebFinanceMenuSettings(settings: WebFinanceMenuSettings?) {
        bean = settings?.copy()
    }

    private fun setPointInquiryData(pointInquiryData: PointInquiryData?) {
        bean = pointInquiryData?.copy()
    }

    private fun setPaymentHistory(paymentHistory: PaymentHistory?) {
        bean = paymentHistory?.copy()
    }

    private fun setLoginAuth(loginAuth: LoginAuth?) {
        bean = loginAuth?.copy()
    }

    private fun setEmergencyInfoHistory(emergencyInfoHistory: EmergencyInfoHistory?) {
        bean = emergencyInfoHistory?.copy()
    }

    private fun getCourtesyStatus(): Any? {
        // let adds nothing here; a null bean yields null and anything else yields a copy.
        return bean.let { (it as CourtesyStatus?)?.copy() }
    }

    private fun setAppLaunch(appLaunch: AppLaunch?) {
        bean = appLaunch?.copy()
    }

    private fun setAccountDataInquiry(accountDataInquiry: AccountDataInquiry2?) {
        bean = accountDataInquiry?.copy()
    }

    private fun getAppLaunch(): AppLaunch? {
        return bean.let { (bean as AppLaunch?)?.copy() }
    }

    private fun getPaymentHistory(): PaymentHistory? {
        return bean.let { (bean as PaymentHistory?)?.copy() }
    }

    private fun getWebFinanceMenuSettings(): WebFinanceMenuSettings? {
        return bean.let { (bean as WebFinanceMenuSettings?)?.copy() }
    }

    private fun getPointInquiryData(): PointInquiryData? {
        return bean.let { (bean as PointInquiryData?)?.copy() }
    }

    private fun getEmergencyInfoHistory(): EmergencyInfoHistory? {
        return (bean as EmergencyInfoHistory?)?.copy()
    }

    private fun getLoginAuth(): LoginAuth? {
        return (bean as LoginAuth?)?.copy()
    }

    private fun getAccountDataInquiry(): AccountDataInquiry2? {
        return bean.let { (it as AccountDataInquiry2?)?.copy() }
    }
}

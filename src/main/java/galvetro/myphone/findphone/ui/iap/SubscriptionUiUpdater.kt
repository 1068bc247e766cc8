/*
 * Redraws the premium screen's price texts from each PurchaseState it collects. A loaded product
 * with exactly one pricing phase shows a renewing price and hides the trial labels. Any other
 * loaded product is scanned phase by phase for a free trial length and a paid price, which fill
 * the trial label. Any state other than Loaded shows a generic free trial text with the trial
 * labels hidden. Every branch ends by showing llPremium.
 */
package galvetro.myphone.findphone.ui.iap

import billing.PurchaseState
import claptofind.claptofindmyphone.phonefinderpro.R
import com.android.billingclient.api.ProductDetails
import ext.show
import kotlinx.coroutines.flow.FlowCollector
import ext.hide

internal class SubscriptionUiUpdater(private val activity: IapPremiumActivity) : FlowCollector<PurchaseState> {
    override suspend fun emit(value: PurchaseState) {
        if (value is PurchaseState.Loaded) {
            // A null phase list skips both the single-phase case and the loop, so the trial label
            // reads 0 days with an empty price.
            val entitlements: List<ProductDetails.PricingPhase>? = value.pricingPhases.pricingPhaseList
            var str: String = ""
            var freeTrialDays: Int = 0
            if (entitlements != null && entitlements.size == 1) {
                val firstEntitlement: ProductDetails.PricingPhase = entitlements[0]
                activity.binding.tvGetFreeTrialLabel.hide()
                activity.binding.llPaymentNotRequire.hide()

                activity.binding.tvPremiumTitle.setText(R.string.premium_app_name)
                activity.binding.tvPremiumDesc.text =
                    activity.getString(R.string.premium_sub_desc_renew, firstEntitlement.formattedPrice)
                activity.binding.tvPremiumDesc.isAllCaps = false

                activity.binding.llPremium.show()
            } else {
                if (entitlements != null) {
                    for (entitlement in entitlements) {
                        // A phase priced at zero micros counts as free; if several phases are
                        // free, or several are paid, the last one of each kind wins.
                        if (entitlement.priceAmountMicros == 0L) {
                            // A free phase is the trial; its length is the digit after 'P' in the billing period.
                            freeTrialDays = entitlement.billingPeriod[1].digitToInt()

                            activity.binding.tvPremiumDesc.text =
                                if (activity.isShowDaysCountFreeTrial) {
                                    activity.getString(R.string.premium_sub_desc_new, freeTrialDays.toString())
                                } else {
                                    activity.getString(R.string.premium_start_free_trail)
                                }
                            activity.binding.tvPremiumDesc.isAllCaps = false
                        } else {
                            str = entitlement.formattedPrice
                        }
                    }
                }
                activity.binding.tvGetFreeTrialLabel.show()
                activity.binding.llPaymentNotRequire.show()
                // Without a free phase the days stay 0, and without a paid phase the price stays
                // empty.
                activity.binding.tvGetFreeTrialLabel.text =
                    activity.getString(R.string.premium_sub_desc_trail, freeTrialDays.toString(), str)
                activity.binding.llPremium.show()
            }
        } else {
            activity.binding.tvGetFreeTrialLabel.hide()
            activity.binding.llPaymentNotRequire.hide()

            activity.binding.tvPremiumDesc.text = activity.getString(R.string.premium_start_free_trail)
            activity.binding.tvPremiumDesc.isAllCaps = false

            activity.binding.llPremium.show()
        }
    }
}

/*
 * inject() in Hilt_IapPremiumActivity casts the activity component to this type and passes the
 * activity to it.
 */
package galvetro.myphone.findphone.ui.iap;

public interface IapPremiumActivityInjector {
    void inject(IapPremiumActivity activity);
}

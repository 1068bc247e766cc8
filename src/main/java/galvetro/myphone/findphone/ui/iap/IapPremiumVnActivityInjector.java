/*
 * inject() in Hilt_IapPremiumVnActivity casts the activity component to this type and hands the
 * activity over.
 */
package galvetro.myphone.findphone.ui.iap;

public interface IapPremiumVnActivityInjector {
    void inject(IapPremiumVnActivity activity);
}

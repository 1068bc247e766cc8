package galvetro.myphone.findphone.ui.iap

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.ui.binding.ActivityIapPremiumBinding

class LayoutBindingProvider(private val activity: AppCompatActivity) :
    () -> ViewBinding {
    /**
     * Each call inflates a new binding, unattached; callers must cast it to
     * ActivityIapPremiumBinding.
     */
    override fun invoke(): ViewBinding {
            val layoutInflater: LayoutInflater = activity.layoutInflater
            val inflate = ActivityIapPremiumBinding.inflate(layoutInflater)
            return inflate
    }
}

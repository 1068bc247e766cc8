package galvetro.myphone.findphone.ui.iap

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import galvetro.myphone.findphone.databinding.ActivityIapBinding

class LayoutBindingProvider(private val activity: AppCompatActivity) :
    () -> ViewBinding {
    /**
     * Each call inflates a new binding, unattached; callers must cast it to
     * ActivityIapBinding.
     */
    override fun invoke(): ViewBinding {
            val layoutInflater: LayoutInflater = activity.layoutInflater
            val inflate = ActivityIapBinding.inflate(layoutInflater)
            return inflate
    }
}

/*
 * Shows the custom-filter screen: setup switches the view to full screen, then puts a
 * ListCustomFragment into the customParent container through the base class's addFragment, and the
 * companion start opens the screen from another activity.
 */
package com.brarario.filter.ui.activity

import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.brarario.filter.base.BaseFilterActivity
import com.brarario.filter.databinding.ActivityCustomBinding
import com.brarario.filter.ui.fragment.custom.ListCustomFragment

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CustomActivity : BaseFilterActivity<ActivityCustomBinding>() {
    override fun provideScreenName() = "CUSTOM_FRAGMENT"

    override fun binding(): ActivityCustomBinding {
        return ActivityCustomBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewFullScreen()
        addFragmentCustom(
            ListCustomFragment.newInstance()
        )
    }

    /**
     * Public, so other fragments can be placed into the same customParent container.
     */
    fun addFragmentCustom(fragment: Fragment) {
        addFragment(
            binding.customParent,
            fragment
        )
    }
    
    companion object {
        fun start(activity: FragmentActivity?) {
            // The launch is skipped if the caller is null, its fragment manager is destroyed, or
            // its state is already saved.
            if (activity != null && !activity.supportFragmentManager.isDestroyed && !activity.supportFragmentManager.isStateSaved) {
                activity.startActivity(Intent(activity, CustomActivity::class.java))
            }
        }
    }
}

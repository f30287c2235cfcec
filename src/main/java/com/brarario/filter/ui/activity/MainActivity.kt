/*
 * Main screen: it holds a home page and a profile page in a view pager that is driven by a bottom
 * bar, and it keeps the latest category list emitted by MainViewModel. getData asks the view model
 * for homepage data, and registerObserve stores each emission in listCate. The floating bottom
 * item reads listCate when it is tapped and passes it to MoreActivity. Each onResume chooses
 * between a collapsible native ad and a banner native ad using a remote config flag. On Android 13
 * and above, initView also asks for notification permission.
 */
package com.brarario.filter.ui.activity

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.norribex.admodule.analytics.event.LogEventManager
import com.brarario.filter.base.BaseFilterActivity
import com.brarario.filter.R
import com.brarario.filter.base.BaseViewStubFragment
import com.brarario.filter.data.model.CategoryModel
import com.brarario.filter.databinding.ActivityMainBinding
import com.brarario.filter.extension.gone
import com.brarario.filter.extension.visible
import com.brarario.filter.ui.custom.bottom.Item
import com.brarario.filter.ui.custom.bottom.OnItemSelectedListener
import com.brarario.filter.ui.fragment.HomeFragment
import com.brarario.filter.ui.fragment.ProfileFragment
import com.brarario.filter.viewmodel.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : BaseFilterActivity<ActivityMainBinding>() {

    override fun provideScreenName(): String {
        return "Main Activity"
    }

    override fun binding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    private val homeViewModel: MainViewModel by viewModels()
    /**
     * Stays null until the first emission arrives, so a tap on the floating item before then opens
     * MoreActivity with a null list and it shows no categories.
     */
    private var listCate: List<CategoryModel>? = null

    override fun getData() {
        super.getData()
        homeViewModel.getHomepageData()
    }

    override fun registerObserve() {
        super.registerObserve()
        // The collection runs in lifecycleScope, so it keeps overwriting listCate until the
        // activity is destroyed, including while the activity is stopped.
        lifecycleScope.launch {
            homeViewModel.homepageData.collect {
                listCate = it
            }
        }
    }

    override fun initView() {
        initBottomMenu()
        askNotificationPermission()
        viewFullScreen()
    }

    override fun onResume() {
        super.onResume()
        // The flag is read again on every resume, so a changed config value takes effect on the
        // next resume. Only one of the two ad containers is used at a time: cluNativeMain is
        // hidden whenever the collapsible ad goes into adsLayout.
        if (firebaseConfig.getBoolean("isShowNativeHomeCollap")) {
            binding.cluNativeMain.gone()
            loadAndShowNativeMangerCollapsible(this, binding.adsLayout, "native_home_collap", provideScreenName())
        } else {
            binding.cluNativeMain.visible()
            showAndReloadNative(binding.cluNativeMain, "native_home_banner")
        }
    }

    private fun initBottomMenu() {
        setupViewPager()
    }

    private fun setupViewPager() {
        val arrFragments = arrayListOf<BaseViewStubFragment<*>>(
            HomeFragment.newInstance(), ProfileFragment.newInstance()
        )

        with(binding) {
            this@with.contentViewPager.apply {
                // Swiping is turned off, so the bottom bar is the only way to change pages.
                isUserInputEnabled = false
            }
            this.oneBottomLayout.apply {
                attachViewPager(
                    this@MainActivity, this@with.contentViewPager, arrFragments
                )
                setFloatingEnable(true)
                setTopLineColor(Color.RED)
                setItemColorStateList(R.drawable.item_check)

                setOnItemSelectedListener(object : OnItemSelectedListener {
                    override fun onItemSelected(item: Item, position: Int): Boolean {
                        // Every tap on the floating item logs the event and opens MoreActivity
                        // with the current listCate, which may be null or stale.
                        if (item.isFloating) {
                            LogEventManager.logEventScreenView(this@MainActivity, "Home_click_button_camera")
                            MoreActivity.start(this@MainActivity, listCate)
                        }
                        if (item.id == R.id.tab3) {
                            LogEventManager.logEventScreenView(this@MainActivity, "Home_click_profile")
                        }
                        return false
                    }
                })
            }
        }
    }

    /**
     * This is created in a field initializer because registerForActivityResult has to be called
     * before the activity is started. The grant result is ignored.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    private fun askNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // It requests only when the permission is missing and no rationale is due. When a
            // rationale is due, for example after an earlier denial, nothing is shown and nothing
            // is requested.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED && !shouldShowRequestPermissionRationale(
                    Manifest.permission.POST_NOTIFICATIONS
                )
            ) {
                // Directly ask for the permission
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }
}

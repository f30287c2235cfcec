/*
 * Opens a screen that hosts PreviewFragment with a list of FilterModel items passed as a
 * parcelable list extra. start shows the "inter_home" interstitial first and launches only from
 * its callback. getData reads the list back using the call that suits the API level, and initView
 * gives it to the fragment, or null if it is absent.
 */
package com.brarario.filter.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.norribex.admodule.manager.CemAdManager
import com.brarario.filter.base.BaseFilterActivity
import com.brarario.filter.data.model.FilterModel
import com.brarario.filter.databinding.ActivityPreviewBinding
import com.brarario.filter.ui.fragment.PreviewFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PreviewActivity : BaseFilterActivity<ActivityPreviewBinding>() {
    override fun provideScreenName(): String {
        return "Preview"
    }

    companion object {
        private const val EXTRA_LIST_VIDEO = "EXTRA_LIST_VIDEO"

        @JvmStatic
        fun start(activity: FragmentActivity?, list: List<FilterModel>? = null) {
            if (activity == null || activity.supportFragmentManager.isStateSaved || activity.supportFragmentManager.isDestroyed) {
                return
            }
            // The intent is built and started only inside the interstitial callback. Unlike
            // PlayVideoActivity.start, the caller is not finished.
            CemAdManager.getInstance().showInterstitialReloadCallback(activity, "inter_home") {
                val intent = Intent(activity, PreviewActivity::class.java)
                val bundle = Bundle()
                // putParcelableArrayList needs an ArrayList, so the list is copied; a null list is
                // stored as null.
                bundle.putParcelableArrayList(
                    EXTRA_LIST_VIDEO,
                    if (list != null) ArrayList(list) else null
                )
                intent.putExtras(bundle)
                activity.startActivity(intent)
            }

        }
    }

    private var listVideo: List<FilterModel>? = null

    override fun binding() = ActivityPreviewBinding.inflate(layoutInflater)

    override fun getData() {
        // API 33 and above use the typed overload; older versions fall back to the untyped one.
        listVideo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.extras?.getParcelableArrayList(
                EXTRA_LIST_VIDEO,
                FilterModel::class.java
            )
        } else {
            intent.extras?.getParcelableArrayList(EXTRA_LIST_VIDEO)
        }
    }

    override fun initView() = with(binding) {
        viewFullScreen()
        addFragment(fragmentHost, PreviewFragment.newInstance(listVideo))
    }


}

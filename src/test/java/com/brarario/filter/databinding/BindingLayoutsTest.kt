/*
 * Inflates every layout that has a generated binding class, found by turning each R.layout field
 * name into a class name, and checks that data bindings are registered on their root. The view
 * stub binding is also inflated with the home page layout, to check that this path gives a
 * FragmentHomeBinding. The final check names three layouts, so an empty result, where every class
 * lookup failed, cannot pass.
 */
package com.brarario.filter.databinding

import android.view.LayoutInflater
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import com.brarario.filter.R
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    /**
     * Every layout with a binding class inflates through that class, so each id the binding looks
     * up is there with its type; data-bound layouts come back through their mapper. Bindings whose
     * views' classes are not built yet (their sources are still excluded) are left out until then.
     */
    @Test
    fun everyBindingInflatesItsLayout() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Filter)
        val inflater = LayoutInflater.from(context)
        val parent = FrameLayout(context)
        // Without DataBinderMapperImpl, data-bound layouts cannot be inflated, so they are skipped
        // rather than failed.
        val mapperBuilt = loads("androidx.databinding.DataBinderMapperImpl") != null
        val inflated = R.layout::class.java.fields.mapNotNull { field ->
            val name = field.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) }
            val type = loads("com.brarario.filter.databinding.${name}Binding") ?: return@mapNotNull null
            if (ViewDataBinding::class.java.isAssignableFrom(type) && !mapperBuilt) return@mapNotNull null
            // Calls the static inflate(LayoutInflater, ViewGroup, boolean) with attachToParent
            // false, so the parent only supplies layout params.
            val binding = type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java,
                Boolean::class.javaPrimitiveType).invoke(null, inflater, parent, false) as ViewBinding
            if (binding is ViewDataBinding) assertSame(binding, DataBindingUtil.getBinding(binding.root))
            if (binding is FragmentViewstubBinding) {
                // The base fragment's path: the stub gets the page layout, which is bound on inflate.
                binding.fragmentViewStub.viewStub!!.layoutResource = R.layout.fragment_home
                val page = binding.fragmentViewStub.viewStub!!.inflate()
                assertTrue(DataBindingUtil.bind<ViewDataBinding>(page) is FragmentHomeBinding)
            }
            field.name
        }
        assertTrue(inflated.toString(), inflated.containsAll(listOf("activity_custom", "item_time", "title_layout")))
    }

    /**
     * Null when the class is absent, so a layout without a binding class is skipped.
     */
    private fun loads(name: String) = try {
        Class.forName(name)
    } catch (e: ClassNotFoundException) {
        null
    }
}

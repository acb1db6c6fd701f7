package com.ixdetra.app.testing

import android.content.ComponentName
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import org.robolectric.Shadows.shadowOf

/**
 * A test host that joins the real application's Hilt graph the way a Hilt activity does, so tests get
 * ViewModels (and the screens' hiltViewModel() calls) from the app's own modules. A FragmentActivity,
 * as MainActivity is: the login screen and the biometric prompt need one.
 */
class HiltHostActivity : FragmentActivity(), GeneratedComponentManagerHolder {
    private val manager by lazy { ActivityComponentManager(this) }

    override fun componentManager(): ActivityComponentManager = manager

    override fun generatedComponent(): Any = manager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    inline fun <reified T : ViewModel> viewModel(): T = ViewModelProvider(this)[T::class.java]

    companion object {
        fun register() {
            val context = ApplicationProvider.getApplicationContext<android.app.Application>()
            shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, HiltHostActivity::class.java))
        }
    }
}

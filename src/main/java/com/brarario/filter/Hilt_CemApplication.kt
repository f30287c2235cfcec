/*
 * Keeps one lazily built instance each of the database, network check, API helper and filter
 * repository for the whole process. It also exposes a view model factory that wires them into the
 * three screens' view models. Nothing is created at startup: each lazy property is built the first
 * time a view model or another property asks for it, and later requests get the same object. The
 * provider lambdas passed to the factories hold off that access until their get() runs.
 */
package com.brarario.filter

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.brarario.filter.data.di.ApiModule_ProvideApiServiceFactory
import com.brarario.filter.data.di.ApiModule_ProvideCategoryApiServiceFactory
import com.brarario.filter.data.di.ApiModule_ProvideFilterApiServiceFactory
import com.brarario.filter.data.di.ApiModule_ProvideOkHttpClientBuilderFactory
import com.brarario.filter.data.di.DatabaseModule
import com.brarario.filter.data.di.DatabaseModule_ProvideAlbumFactory
import com.brarario.filter.data.di.DatabaseModule_ProvideFilterChildDaoFactory
import com.brarario.filter.data.remote.api.ApiHelperImpl
import com.brarario.filter.data.remote.impl.FilterImpl
import com.brarario.filter.data.utils.NetworkHelper
import com.brarario.filter.viewmodel.CustomViewModel_Factory
import com.brarario.filter.viewmodel.MainViewModel_Factory
import com.brarario.filter.viewmodel.PlayViewModel_Factory

/**
 * Written in place of the class Hilt's processor generates: holds the app's singletons, built on
 * first use through the committed factories and the modules, and the factory of the view models.
 */
abstract class Hilt_CemApplication : Application() {
    private val databaseModule = DatabaseModule()
    /**
     * The database is opened only when the first FilterImpl is built, since that is its only user
     * here.
     */
    private val database by lazy { databaseModule.provideDatabase(this) }
    private val networkHelper by lazy { NetworkHelper(this) }
    private val apiHelperImpl by lazy {
        ApiHelperImpl(
            this, networkHelper,
            ApiModule_ProvideFilterApiServiceFactory.create(ApiModule_ProvideOkHttpClientBuilderFactory.create()).get(),
            ApiModule_ProvideCategoryApiServiceFactory.create().get()
        )
    }
    /**
     * Exposes apiHelperImpl under the ApiHelper type, so the view models given apiHelper share the
     * very instance CustomViewModel receives directly.
     */
    private val apiHelper by lazy { ApiModule_ProvideApiServiceFactory.create { apiHelperImpl }.get() }
    private val filterImpl by lazy {
        FilterImpl(
            networkHelper,
            DatabaseModule_ProvideFilterChildDaoFactory.create(databaseModule) { database }.get(),
            DatabaseModule_ProvideAlbumFactory.create(databaseModule) { database }.get(),
            this
        )
    }

    /**
     * Each initializer is keyed by the view model class its lambda returns, and a class with no
     * initializer here can't be made by this factory. Every request builds a new view model but
     * reuses the lazy singletons above.
     */
    val viewModelFactory: ViewModelProvider.Factory = viewModelFactory {
        initializer { MainViewModel_Factory.create({ apiHelper }, { filterImpl }).get() }
        initializer { PlayViewModel_Factory.create({ apiHelper }, { filterImpl }).get() }
        initializer { CustomViewModel_Factory.create({ apiHelperImpl }, { filterImpl }, { this@Hilt_CemApplication }).get() }
    }
}

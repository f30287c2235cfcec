/*
 * Declares how Retrofit services are built: they share the content host, Gson body parsing and the
 * Flow call adapter. ApiHelper resolves to the ApiHelperImpl instance.
 */
package com.brarario.filter.data.di

import com.brarario.filter.data.remote.api.ApiHelper
import com.brarario.filter.data.remote.api.ApiHelperImpl
import com.brarario.filter.data.remote.api.ApiService
import com.brarario.filter.data.remote.api.CategoryService
import com.brarario.filter.data.utils.FlowCallAdapterFactory
import com.brarario.filter.utils.HOST_ASSETS
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object ApiModule {
    /**
     * The content host; the services' relative paths resolve against it.
     */
    val BASE_URL get() = HOST_ASSETS

    @Provides
    @Singleton
    fun provideOkHttpClientBuilder(): OkHttpClient.Builder = OkHttpClient.Builder()

    @Provides
    @Singleton
    fun provideFilterApiService(okHttpClientBuilder: OkHttpClient.Builder): ApiService =
        retrofit(okHttpClientBuilder).create(ApiService::class.java)

    /**
     * Builds its own fresh OkHttpClient.Builder instead of the provided one, so settings made on
     * that builder don't reach this service.
     */
    @Provides
    @Singleton
    fun provideCategoryApiService(): CategoryService =
        retrofit(OkHttpClient.Builder()).create(CategoryService::class.java)

    @Provides
    @Singleton
    fun provideApiService(apiHelper: ApiHelperImpl): ApiHelper = apiHelper

    /**
     * Each call builds a new OkHttpClient and Retrofit, and Retrofit rejects a base URL whose path
     * doesn't end with '/'. Flow return types use FlowCallAdapterFactory; other types fall back to
     * Retrofit's built-in adapters.
     */
    private fun retrofit(okHttpClientBuilder: OkHttpClient.Builder): Retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(okHttpClientBuilder.build())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(FlowCallAdapterFactory())
        .build()
}

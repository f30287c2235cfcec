package com.brarario.filter.data.di;

import com.brarario.filter.data.remote.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * A creation functor for instances of {@link ApiService}.
 * It can be used to get a new instance of {@link ApiService} instances by calling
 * {@link #get()}. This creation functor allows Dagger2 to control object creation and enables
 * providing scoped dependencies to the returned object instance..
 *
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_ProvideFilterApiServiceFactory implements Factory<ApiService> {
  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  public ApiModule_ProvideFilterApiServiceFactory(
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
  }

  @Override
  public ApiService get() {
    // A builder is fetched from the provider on each get(), so the service reflects whatever
    // builder that provider supplies.
    return provideFilterApiService(okHttpClientBuilderProvider.get());
  }

  public static ApiModule_ProvideFilterApiServiceFactory create(
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    return new ApiModule_ProvideFilterApiServiceFactory(okHttpClientBuilderProvider);
  }

  // The builder goes straight to ApiModule. A null ApiService from the module throws
  // NullPointerException instead of being injected.
  public static ApiService provideFilterApiService(OkHttpClient.Builder okHttpClientBuilder) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideFilterApiService(okHttpClientBuilder));
  }
}

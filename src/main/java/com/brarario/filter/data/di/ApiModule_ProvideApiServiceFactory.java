package com.brarario.filter.data.di;

import com.brarario.filter.data.remote.api.ApiHelper;
import com.brarario.filter.data.remote.api.ApiHelperImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A creation functor for instances of {@link ApiHelper}.
 * It can be used to get a new instance of {@link ApiHelper} instances by calling
 * {@link #get()}. This creation functor allows Dagger2 to control object creation and enables
 * providing scoped dependencies to the returned object instance..
 *
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_ProvideApiServiceFactory implements Factory<ApiHelper> {
  private final Provider<ApiHelperImpl> apiHelperProvider;

  public ApiModule_ProvideApiServiceFactory(Provider<ApiHelperImpl> apiHelperProvider) {
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public ApiHelper get() {
    // Each get() asks the provider for an ApiHelperImpl before handing it to the module.
    return provideApiService(apiHelperProvider.get());
  }

  public static ApiModule_ProvideApiServiceFactory create(
      Provider<ApiHelperImpl> apiHelperProvider) {
    return new ApiModule_ProvideApiServiceFactory(apiHelperProvider);
  }

  // Exposes the concrete ApiHelperImpl as ApiHelper through ApiModule's INSTANCE. A null result
  // throws NullPointerException instead of being injected.
  public static ApiHelper provideApiService(ApiHelperImpl apiHelper) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideApiService(apiHelper));
  }
}

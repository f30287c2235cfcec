/*
 * Supplies MainViewModel instances for dependency injection from an ApiHelper provider and a
 * FilterImpl provider. get asks both providers for a value on each call and hands them to
 * newInstance. create and newInstance are static entry points that build the factory or the view
 * model directly.
 */
package com.brarario.filter.viewmodel;

import com.brarario.filter.data.remote.api.ApiHelper;
import com.brarario.filter.data.remote.impl.FilterImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<ApiHelper> apiHelperProvider;

  private final Provider<FilterImpl> filterImplProvider;

  public MainViewModel_Factory(Provider<ApiHelper> apiHelperProvider,
      Provider<FilterImpl> filterImplProvider) {
    this.apiHelperProvider = apiHelperProvider;
    this.filterImplProvider = filterImplProvider;
  }

  @Override
  public MainViewModel get() {
    return newInstance(apiHelperProvider.get(), filterImplProvider.get());
  }

  public static MainViewModel_Factory create(Provider<ApiHelper> apiHelperProvider,
      Provider<FilterImpl> filterImplProvider) {
    return new MainViewModel_Factory(apiHelperProvider, filterImplProvider);
  }

  public static MainViewModel newInstance(ApiHelper apiHelper, FilterImpl filterImpl) {
    return new MainViewModel(apiHelper, filterImpl);
  }
}

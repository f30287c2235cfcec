/*
 * Supplies PlayViewModel instances for dependency injection from an ApiHelper provider and a
 * FilterImpl provider. get asks both providers for a value on each call and hands them to
 * newInstance. create and newInstance are static entry points that build the factory or the view
 * model directly.
 */
package com.brarario.filter.viewmodel;

import com.brarario.filter.data.remote.api.ApiHelper;
import com.brarario.filter.data.remote.impl.FilterImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayViewModel_Factory implements Factory<PlayViewModel> {
  private final Provider<ApiHelper> apiHelperProvider;

  private final Provider<FilterImpl> filterImplProvider;

  public PlayViewModel_Factory(Provider<ApiHelper> apiHelperProvider,
      Provider<FilterImpl> filterImplProvider) {
    this.apiHelperProvider = apiHelperProvider;
    this.filterImplProvider = filterImplProvider;
  }

  @Override
  public PlayViewModel get() {
    return newInstance(apiHelperProvider.get(), filterImplProvider.get());
  }

  public static PlayViewModel_Factory create(Provider<ApiHelper> apiHelperProvider,
      Provider<FilterImpl> filterImplProvider) {
    return new PlayViewModel_Factory(apiHelperProvider, filterImplProvider);
  }

  public static PlayViewModel newInstance(ApiHelper apiHelper, FilterImpl filterImpl) {
    return new PlayViewModel(apiHelper, filterImpl);
  }
}

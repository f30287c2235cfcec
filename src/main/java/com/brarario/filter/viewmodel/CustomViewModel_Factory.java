/*
 * Supplies CustomViewModel instances for dependency injection, built from an ApiHelperImpl, a
 * FilterImpl and a Context. get asks each stored provider for a value and passes all three to
 * newInstance. create wraps the constructor for callers that only hold providers, and newInstance
 * builds the view model directly from ready values.
 */
package com.brarario.filter.viewmodel;

import android.content.Context;

import com.brarario.filter.data.remote.api.ApiHelperImpl;
import com.brarario.filter.data.remote.impl.FilterImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomViewModel_Factory implements Factory<CustomViewModel> {
  private final Provider<ApiHelperImpl> categoryImplProvider;

  private final Provider<FilterImpl> filterImplProvider;

  private final Provider<Context> contextProvider;

  public CustomViewModel_Factory(Provider<ApiHelperImpl> categoryImplProvider,
      Provider<FilterImpl> filterImplProvider, Provider<Context> contextProvider) {
    this.categoryImplProvider = categoryImplProvider;
    this.filterImplProvider = filterImplProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CustomViewModel get() {
    // Providers are queried on each call in argument order; whether the dependencies are shared or
    // new depends on how each provider is scoped.
    return newInstance(categoryImplProvider.get(), filterImplProvider.get(), contextProvider.get());
  }

  public static CustomViewModel_Factory create(Provider<ApiHelperImpl> categoryImplProvider,
      Provider<FilterImpl> filterImplProvider, Provider<Context> contextProvider) {
    return new CustomViewModel_Factory(categoryImplProvider, filterImplProvider, contextProvider);
  }

  public static CustomViewModel newInstance(ApiHelperImpl categoryImpl, FilterImpl filterImpl,
      Context context) {
    return new CustomViewModel(categoryImpl, filterImpl, context);
  }
}

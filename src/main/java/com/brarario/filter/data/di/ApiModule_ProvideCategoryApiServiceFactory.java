package com.brarario.filter.data.di;

import com.brarario.filter.data.remote.api.CategoryService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A creation functor for instances of {@link CategoryService}.
 * It can be used to get a new instance of {@link CategoryService} instances by calling
 * {@link #get()}. This creation functor allows Dagger2 to control object creation and enables
 * providing scoped dependencies to the returned object instance..
 *
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_ProvideCategoryApiServiceFactory implements Factory<CategoryService> {
  @Override
  public CategoryService get() {
    return provideCategoryApiService();
  }

  // With no dependencies, one shared factory serves every caller. InstanceHolder defers creating
  // it until the first create().
  public static ApiModule_ProvideCategoryApiServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // The module is called on every invocation. A null service throws NullPointerException rather
  // than reaching the injection site.
  public static CategoryService provideCategoryApiService() {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideCategoryApiService());
  }

  private static final class InstanceHolder {
    private static final ApiModule_ProvideCategoryApiServiceFactory INSTANCE = new ApiModule_ProvideCategoryApiServiceFactory();
  }
}

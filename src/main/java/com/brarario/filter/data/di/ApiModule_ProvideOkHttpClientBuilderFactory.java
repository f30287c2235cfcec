package com.brarario.filter.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * A creation functor for instances of {@link OkHttpClient.Builder}.
 * It can be used to get a new instance of {@link OkHttpClient.Builder} instances by calling
 * {@link #get()}. This creation functor allows Dagger2 to control object creation and enables
 * providing scoped dependencies to the returned object instance..
 *
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_ProvideOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  @Override
  public OkHttpClient.Builder get() {
    return provideOkHttpClientBuilder();
  }

  // Takes no inputs, so a single lazily created factory instance is shared. InstanceHolder is
  // loaded only when create() is first called.
  public static ApiModule_ProvideOkHttpClientBuilderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Delegates to ApiModule.INSTANCE on every call. A null builder from the module throws
  // NullPointerException.
  public static OkHttpClient.Builder provideOkHttpClientBuilder() {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideOkHttpClientBuilder());
  }

  private static final class InstanceHolder {
    private static final ApiModule_ProvideOkHttpClientBuilderFactory INSTANCE = new ApiModule_ProvideOkHttpClientBuilderFactory();
  }
}

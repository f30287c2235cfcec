/*
 * Registers CustomViewModel with Dagger multibindings. BindsModule puts the view model into a map
 * of ViewModel keyed by its class, and KeyModule puts true under the same class key, marking the
 * class as available for injection.
 */
package com.brarario.filter.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CustomViewModel_HiltModules {
  private CustomViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CustomViewModel.class)
    public abstract ViewModel binds(CustomViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CustomViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

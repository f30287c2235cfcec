/*
 * Provides the true value from CustomViewModel_HiltModules.KeyModule as a boxed Boolean. create
 * always returns one shared instance, built on first use through the holder class idiom.
 */
package com.brarario.filter.viewmodel;

import dagger.internal.Factory;

public final class CustomViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CustomViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CustomViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CustomViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CustomViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

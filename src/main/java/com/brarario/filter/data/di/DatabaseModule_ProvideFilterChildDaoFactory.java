package com.brarario.filter.data.di;

import com.brarario.filter.data.local.dao.FilterDao;
import com.brarario.filter.data.local.db.AppRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A creation functor for instances of {@link FilterDao}.
 * It can be used to get a new instance of {@link FilterDao} instances by calling
 * {@link #get()}. This creation functor allows Dagger2 to control object creation and enables
 * providing scoped dependencies to the returned object instance..
 *
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_ProvideFilterChildDaoFactory implements Factory<FilterDao> {
  // The DatabaseModule instance is held for the factory's lifetime, and provideFilterChildDao is
  // called on it.
  private final DatabaseModule module;

  private final Provider<AppRoomDatabase> databaseProvider;

  public DatabaseModule_ProvideFilterChildDaoFactory(DatabaseModule module,
      Provider<AppRoomDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FilterDao get() {
    // The database comes from its provider each time, so the DAO's source is whatever
    // AppRoomDatabase that provider yields.
    return provideFilterChildDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideFilterChildDaoFactory create(DatabaseModule module,
      Provider<AppRoomDatabase> databaseProvider) {
    return new DatabaseModule_ProvideFilterChildDaoFactory(module, databaseProvider);
  }

  // provideFilterChildDao returns a FilterDao. A null from the module throws NullPointerException
  // rather than being injected.
  public static FilterDao provideFilterChildDao(DatabaseModule instance, AppRoomDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideFilterChildDao(database));
  }
}

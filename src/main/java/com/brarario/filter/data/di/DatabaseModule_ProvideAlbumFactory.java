package com.brarario.filter.data.di;

import com.brarario.filter.data.local.dao.AlbumDao;
import com.brarario.filter.data.local.db.AppRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A creation functor for instances of {@link AlbumDao}.
 * It can be used to get a new instance of {@link AlbumDao} instances by calling
 * {@link #get()}. This creation functor allows Dagger2 to control object creation and enables
 * providing scoped dependencies to the returned object instance..
 *
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_ProvideAlbumFactory implements Factory<AlbumDao> {
  // DatabaseModule is an instance passed in, unlike ApiModule's static INSTANCE. provideAlbum
  // therefore runs on this object.
  private final DatabaseModule module;

  private final Provider<AppRoomDatabase> databaseProvider;

  public DatabaseModule_ProvideAlbumFactory(DatabaseModule module,
      Provider<AppRoomDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AlbumDao get() {
    // The database is resolved from its provider on every get(), before the module is asked for
    // the DAO.
    return provideAlbum(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideAlbumFactory create(DatabaseModule module,
      Provider<AppRoomDatabase> databaseProvider) {
    return new DatabaseModule_ProvideAlbumFactory(module, databaseProvider);
  }

  // A null AlbumDao from the module throws NullPointerException instead of being injected.
  public static AlbumDao provideAlbum(DatabaseModule instance, AppRoomDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideAlbum(database));
  }
}

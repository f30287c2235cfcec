/*
 * Registering the module's mapper in the constructor means every lookup through this merged mapper
 * can reach that module's bindings.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name, which the Android Gradle plugin generates: it
 * hands on to this module's mapper (which adds its own dependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.brarario.filter.DataBinderMapperImpl());
  }
}

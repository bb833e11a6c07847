/*
 * Builds the merged mapper with a single child mapper added in the constructor, and every layout
 * lookup goes through the mappers added there.
 */
package androidx.databinding;

// The data-binding build tool normally generates this class into every app that uses data binding.
/**
 * The mapper DataBindingUtil loads by name at run time. It merges the app's own mapper, which
 * knows the app's data-binding layouts and brings in the mappers of the libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.belravel.nba.mobileapp.DataBinderMapperImpl());
    }
}

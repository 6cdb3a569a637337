package androidx.databinding;

/**
 * Written by hand, as the Android Gradle plugin generates it: the mapper DataBindingUtil creates,
 * which hands each layout to the app's own mapper (quateza.app.schoolapp.DataBinderMapperImpl).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // The app's mapper is the only one added here, so every layout lookup ends there.
        addMapper(new quateza.app.schoolapp.DataBinderMapperImpl());
    }
}

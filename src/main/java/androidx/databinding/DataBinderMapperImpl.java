package androidx.databinding;

/**
 * Written by hand, as the Android Gradle plugin generates it: the mapper DataBindingUtil creates,
 * which hands each layout to the app's own mapper (quateza.app.schoolapp.DataBinderMapperImpl).
 * The app's mapper is named by its package rather than referenced, so this class compiles before
 * the app's binding classes do; MergedDataBinderMapper loads it on the first lookup.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("quateza.app.schoolapp");
    }
}

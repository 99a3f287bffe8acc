package android.databinding;

/**
 * Merges mappers; the app's generated mapper is the only one added.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.peltebex.truetv.DataBinderMapperImpl());
    }
}

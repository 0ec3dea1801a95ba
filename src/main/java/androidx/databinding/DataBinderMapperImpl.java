package androidx.databinding;

/**
 * The app-wide mapper that DataBindingUtil loads. The app's own mapper
 * (com.torvirel.ibbtrade_pro.DataBinderMapperImpl, which collects the libraries' mappers) joins
 * by name once it compiles; the library mappers that compile are added directly.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.torvirel.ibbtrade_pro.DataBinderMapperImpl");
    addMapper(new com.talmeria.camera_library2.DataBinderMapperImpl());
  }
}

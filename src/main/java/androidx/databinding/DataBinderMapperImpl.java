/*
 * Adds the application's generated mapper so that the merged lookup also consults it.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.torvirel.ibbtrade_pro.DataBinderMapperImpl());
  }
}

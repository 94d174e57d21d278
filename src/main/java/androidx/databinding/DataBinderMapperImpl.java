/*
 * Registers the io.frameview.hangtag.httry1 mapper through addMapper when constructed, so binding
 * lookups search it too.
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil looks up: the app's own mapper, which brings the library's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new io.frameview.hangtag.httry1.DataBinderMapperImpl());
  }
}

/*
 * Constant ids for bound layout variables: _all is 0 and the named ones count up from 1.
 */
package io.frameview.hangtag.httry1;

/**
 * Ids of the variables the layouts bind, as DataBinderMapperImpl names them.
 */
public class BR {
  public static final int _all = 0;

  public static final int email = 1;

  public static final int introViewModel = 2;

  public static final int viewModel = 3;
}

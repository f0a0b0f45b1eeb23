/*
 * Fixed integer IDs for data-binding variable names; DataBinderMapperImpl.convertBrIdToString maps
 * the same numbers back to these names.
 */
package com.brinotia.v30;

public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int isEdit = 2;

  public static final int item = 3;

  public static final int p = 4;

  public static final int title = 5;
}

/*
 * Integer ids for binding variables; the mapper's InnerBrLookup turns them back into names.
 */
package com.dl.jyoa;

public class BR {
  public static final int _all = 0;

  public static final int params = 1;
}

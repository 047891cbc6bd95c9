/*
 * InnerBrLookup in DataBinderMapperImpl turns these ids back into names.
 */
package com.welratec.login;

/** Binding variable ids of the login module's layouts. */
public class BR {
  public static final int _all = 0;

  public static final int activity = 1;
}

package com.welratec.home;

/** Binding variable ids of the home module's layouts. */
public class BR {
  public static final int _all = 0;

  public static final int fragment = 1;
}

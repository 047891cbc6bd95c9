/*
 * Fixed ids naming binding variables; _all (0) stands for every variable.
 */
package com.welratec.mine;

/** Binding variable ids of the mine module's layouts. */
public class BR {
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int fragment = 2;
}

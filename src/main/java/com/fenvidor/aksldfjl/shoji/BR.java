/*
 * Holds one binding id constant, _all, whose value is 0.
 */
package com.fenvidor.aksldfjl.shoji;

public class BR {
  public static final int _all = 0;
}

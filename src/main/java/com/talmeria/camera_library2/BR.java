/*
 * Numbers the binding variables: 0 for _all and 1 for fragment.
 */
package com.talmeria.camera_library2;

/**
 * Binding resource identifiers for this module; values must match the layout bindings.
 */
public class BR {
  public static final int _all = 0;

  public static final int fragment = 1;
}

package com.gartevia.invis;

public class BR {
  /**
   * Id 0 is the only binding id; InnerBrLookup maps 0 back to "_all".
   */
  public static final int _all = 0;
}

/*
 * Assigns a fixed int id to each data-binding property name, numbered alphabetically after _all;
 * binding code refers to properties through these constants.
 */
package com.belravel.nba.mobileapp;

public class BR {
  /**
   * Id 0 is the value data binding uses to signal that every property changed.
   */
  public static final int _all = 0;

  public static final int additionalData = 1;

  public static final int customTab = 2;

  public static final int group = 3;

  public static final int isInCarousel = 4;

  public static final int item = 5;

  public static final int linkedAccountsSize = 6;

  public static final int loggedIn = 7;

  public static final int member = 8;

  public static final int offer = 9;

  public static final int page = 10;

  public static final int player = 11;

  public static final int point = 12;

  public static final int promotion = 13;

  public static final int slide = 14;

  public static final int stat = 15;

  public static final int statSection = 16;

  public static final int style = 17;

  public static final int tab = 18;

  public static final int team = 19;
}

package br.com.dalnevio.mobile.designsystem;

/** Binding ids of the design system; values match the app's BR table. */
public class BR {
  public static final int _all = 0;

  public static final int primaryButton = 19;
}

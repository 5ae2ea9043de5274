package br.com.dalnevio.mobile;

/** Binding ids of the app's layouts, at the values of DataBinderMapperImpl's InnerBrLookup. */
public class BR {
  public static final int _all = 0;

  public static final int bondResponse = 3;

  public static final int clientBonds = 4;
}

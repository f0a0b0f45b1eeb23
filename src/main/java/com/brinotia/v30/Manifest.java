package com.brinotia.v30;

/** Permissions used by this application. */
public final class Manifest {

  /** Permissions intended for use by this application. */
  public static final class permission {
    /**
     * Each name starts with com.brinotia.v30, the same string as BuildConfig.APPLICATION_ID.
     */
    public static final String C2D_MESSAGE          = "com.brinotia.v30.permission.C2D_MESSAGE";
    public static final String MESSAGE              = "com.brinotia.v30.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE       = "com.brinotia.v30.permission.MIPUSH_RECEIVE";
    public static final String RECEIVE_MSG          = "com.brinotia.v30.permission.RECEIVE_MSG";
  }
}

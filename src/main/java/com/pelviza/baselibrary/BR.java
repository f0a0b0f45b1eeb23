/*
 * Maps each data binding variable name to a fixed int id, with _all taking 0.
 */
package com.pelviza.baselibrary;

@SuppressWarnings("ALL")
public class BR {
    public static final int _all = 0;

    public static final int adapter = 1;

    public static final int isEdit = 2;

    public static final int item = 3;

    public static final int p = 4;

    public static final int title = 5;
}

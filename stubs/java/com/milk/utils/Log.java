/*
 * Stand-in for the com.milk base library's logger.
 */
package com.milk.utils;

public class Log {

    public static void d(String message) {
        android.util.Log.d("milk", message);
    }
}

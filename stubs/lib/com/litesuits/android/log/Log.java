/*
 * Stand-in for litesuits' log switch (not served by any registry); the app only sets it.
 */
package com.litesuits.android.log;

public class Log {
    public static boolean isPrint = false;
}

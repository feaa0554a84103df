/*
 * Logging hook for fingerprint code: log takes a message and does nothing with it.
 */
package com.dl.jyoa.common.helper.finger.log;

public class FPLog {

    public static void log(String msg){
    }
}

/*
 * Debug printing to standard output, gated by the printEnabled constant. Because it is false here,
 * neither method prints, but callers still build their argument strings.
 */
package com.selvatro.reset.utils;

import http.Response;

public class SpyPrintln {
    public static final Boolean printEnabled = false;

    public static void systemOutPrintLN(Response response, String where_) {
        if (printEnabled) {
            System.out.println("StatusCode on " + where_+ " : "+ response.getStatusCode());
            System.out.println("body " + where_+ " : " + response.getBody());
        }
    }
    public static void systemOutPrintLNSimple(String where_) {
        if (printEnabled) {
            System.out.println(where_);
        }
    }



}

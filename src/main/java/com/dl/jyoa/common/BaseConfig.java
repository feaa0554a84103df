package com.dl.jyoa.common;

/**
 * App-wide settings.
 */
public class BaseConfig {
    /**
     * The backend's address, ending in "/"; request paths from @NetworkMethod are appended to it.
     */
    public static String BASE_URL = "http://127.0.0.1:18080/";

    /**
     * Folder that camera photos are written to, ending in "/"; set by MyApplication at start.
     */
    public static String saveDir;
}

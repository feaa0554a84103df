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

    /**
     * SM2 public key (sm2p256v1) that SMUtils.sm2EncryptData encrypts under: hex of the
     * uncompressed point, "04" + X + Y.
     */
    public static String SM2_PUBLIC_KEY = "04189a06eb387ca26de0304213c5ad5b145db581f29826dc0cff0a6e20bb489d3455c78a9791721f1b50dbc77ca16cd2a0bdf8a30d7347f7c387f52e56e33ef7dc";
}

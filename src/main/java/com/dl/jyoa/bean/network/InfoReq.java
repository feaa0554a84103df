package com.dl.jyoa.bean.network;

import com.dl.jyoa.network.annotation.NetworkMethod;

/**
 * Asks the backend for the start page and the mode.
 */
@NetworkMethod(url = "api/info")
public class InfoReq {
}

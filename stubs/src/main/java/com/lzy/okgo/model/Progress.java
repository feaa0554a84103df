// Stands in for OkGo's Progress (com.lzy.okgo.model): the state a download reports to its
// listeners.
package com.lzy.okgo.model;

public class Progress {
    /**
     * Bytes received over the total length (0 to 1); negative while the length is unknown.
     */
    public float fraction;
    /**
     * Why the download failed, set before onError.
     */
    public Throwable exception;
}

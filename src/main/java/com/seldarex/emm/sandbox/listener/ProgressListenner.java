/*
 * Receives a long progress value from the FileContainer putFile and copyFileOut overloads.
 */
package com.seldarex.emm.sandbox.listener;

public interface ProgressListenner {

    void  onProgress(long currentSize);
}

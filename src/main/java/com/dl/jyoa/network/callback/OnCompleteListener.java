/*
 * Single-method callback that signals an operation has completed.
 */
package com.dl.jyoa.network.callback;

public interface OnCompleteListener {
    void complete();
}

/*
 * Subscriber whose success handler does nothing; failures keep the base no-op hooks.
 */
package com.dl.jyoa.network.subscriber;

public class NoActionSubscriber<T> extends BaseSubscriber<T> {
    @Override
    protected void onSuccess(T data) {

    }
}

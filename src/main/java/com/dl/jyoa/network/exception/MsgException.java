package com.dl.jyoa.network.exception;

/**
 * A request error whose message is shown to the user; the messages "Logout" and "NoAction" ask the
 * subscriber to log out or to do nothing.
 */
public class MsgException extends Exception {
    public MsgException(String message) {
        super(message);
    }
}

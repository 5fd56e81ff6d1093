package com.cyratec.network;

/**
 * A request the server answered with an error: any status other than 1 in its envelope
 * {"status", "code", "message", "data"}. JsonCallBack hands it to onError as
 * response.getException(). status -99 means the user is not logged in or the token is no longer
 * valid.
 */
public class UUException extends Exception {

    public int status;
    public String code;
    public String message;
    /**
     * The envelope's data parsed as the callback's type, or null. JsonCallBack puts it on the
     * Response as its body.
     */
    final transient Object data;

    public UUException(int status, String code, String message, Object data) {
        super(message);
        this.status = status;
        this.code = code;
        this.message = message;
        this.data = data;
    }
}

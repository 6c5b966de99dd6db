/** Stand-in for OkGo's HttpException (com.lzy.okgo.exception): the server answered with an error status. */
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {
    public HttpException(okhttp3.Response response) {
        super("HTTP " + response.code() + " " + response.message());
    }
}

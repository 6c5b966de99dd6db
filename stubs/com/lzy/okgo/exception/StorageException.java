/** Stand-in for OkGo's StorageException (com.lzy.okgo.exception): a download has no writable folder. */
package com.lzy.okgo.exception;

public class StorageException extends Exception {
    public StorageException(String message) {
        super(message);
    }
}

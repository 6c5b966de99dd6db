/** Stand-in for OkGo's CacheMode (com.lzy.okgo.cache): the cache policies this app picks per request. */
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Network only; nothing is stored. */
    NO_CACHE,
    /** Network first; when it fails, a stored answer is handed to onCacheSuccess instead of onError. */
    REQUEST_FAILED_READ_CACHE,
    /** A stored answer goes to onCacheSuccess at once, then the network answer to onSuccess/onError. */
    FIRST_CACHE_THEN_REQUEST
}

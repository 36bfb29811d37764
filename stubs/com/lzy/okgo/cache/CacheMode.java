/*
 * Stand-in for OkGo's cache mode (com.lzy.okgo.cache.CacheMode). The project only asks for no
 * cache, so every request goes to the network.
 */
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}

// Stand-in for OkGo (com.lzy.okgo): how a request uses the response cache. Only NO_CACHE, which
// always asks the network and stores nothing, is used by the app.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}

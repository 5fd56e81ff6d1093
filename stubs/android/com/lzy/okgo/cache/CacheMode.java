// Stand-in for OkGo 3.x (not served by Maven Central): cache modes. The app only uses NO_CACHE,
// and the stand-in keeps no cache.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}

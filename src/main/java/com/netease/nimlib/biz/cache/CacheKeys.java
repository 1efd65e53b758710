/*
 * Groups the integer tags used as keys for cache timetag and cache config values. Each constant
 * maps to a fixed int through getValue, and numbering starts at 1 in each enum.
 */
package com.netease.nimlib.biz.cache;

public interface CacheKeys {

    enum CacheTimetagKey {
        cache_config_timetag(1);

        private final int value;

        CacheTimetagKey(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

    }


    enum CacheConfigKey {
        cache_config(1),
        cache_config_next_timetag(2),
        next_request_time(3);
        private final int value;

        CacheConfigKey(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

}

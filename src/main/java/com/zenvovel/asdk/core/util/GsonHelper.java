/*
 * Builds a new Gson on every call; serializing nulls is its only setting beyond the defaults.
 */
package com.zenvovel.asdk.core.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Gson 工具类
 */
public class GsonHelper {

    /**
     * Nulls are written, so a key whose value is null still goes out.
     */
    public static Gson createCustomGson() {
        return new GsonBuilder().serializeNulls().create();
    }
}

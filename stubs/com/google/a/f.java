// Stand-in for Gson under its short name; hands on to com.google.gson.Gson.
package com.google.a;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class f {
    private final Gson gson;

    f(Gson gson) {
        this.gson = gson;
    }

    /**
     * toJson.
     */
    public String a(Object src) {
        return gson.toJson(src);
    }

    /**
     * fromJson.
     */
    public <T> T a(String json, Type type) {
        return gson.fromJson(json, type);
    }
}

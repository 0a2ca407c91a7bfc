/*
 * Keeps one shared Gson instance and exposes its three fromJson overloads, so every reply is
 * parsed with the same settings. Each method passes straight through to Gson and lets its parse
 * exceptions reach the caller.
 */
package com.hn.library.okgocallback;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

/**
 * The one Gson instance the network layer parses replies with.
 */
public class Convert {

    /**
     * serializeNulls only changes how nulls are written by toJson; the methods here only read.
     */
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private Convert() {
    }

    public static <T> T fromJson(String json, Class<T> type) throws JsonSyntaxException {
        return GSON.fromJson(json, type);
    }

    /**
     * Used for generic targets such as a list of beans, whose Type is built with Gson's TypeToken.
     */
    public static <T> T fromJson(String json, Type type) throws JsonSyntaxException {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(JsonReader reader, Type type) throws JsonIOException, JsonSyntaxException {
        return GSON.fromJson(reader, type);
    }
}

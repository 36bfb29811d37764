package com.seltemex.baiyaohealth.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Parses JSON text with Gson. Bad or missing input gives null instead of an exception.
 */
public class JsonUtil {

  private static Gson gson = new Gson();

  public static <T> T fromJson(String json, Class<T> clazz) {
    return fromJson(json, (Type) clazz);
  }

  public static <T> T fromJson(String json, Type type) {
    if (json == null) {
      return null;
    }
    try {
      return gson.fromJson(json, type);
    } catch (JsonParseException e) {
      return null;
    }
  }
}

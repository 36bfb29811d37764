/*
 * Hands out one shared Gson, created on first use through a holder class, to read JSON from a
 * JsonReader into a given Type.
 */
package com.seltemex.baiyaohealth.util;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

public class GsonUtils {

  //静态内部类实现单例模式
  private static class GsonHolder{
    private static Gson gson = new Gson();
  }

  private static Gson getGson() {
    return GsonHolder.gson;
  }

  public static <T> T fromJson(JsonReader reader, Type type) {
    return getGson().fromJson(reader, type);
  }
}

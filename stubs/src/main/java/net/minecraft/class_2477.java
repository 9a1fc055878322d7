package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's Language: the loaded translations; an unknown key reads as itself. */
public class class_2477 {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    /** Host side: reads a lang file (a flat JSON object of key and text) from the classpath. */
    public static void load(String resource) {
        var in = class_2477.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) return;
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            new Gson().fromJson(reader, JsonObject.class).entrySet().forEach(e -> TRANSLATIONS.put(e.getKey(), e.getValue().getAsString()));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public static String get(String key) { return TRANSLATIONS.getOrDefault(key, key); }
}

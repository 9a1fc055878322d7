package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Stand-in for Minecraft's NbtCompound: named values; a missing or mistyped one reads as its default. */
public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public class_2487 method_10562(String key) {
        return values.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    public Set<String> method_10541() { return values.keySet(); }

    /**
     * Only a value put as an int reads back; the real compound converts any stored number, so a
     * long here gives its int value there rather than 0.
     */
    public int method_10550(String key) { return values.get(key) instanceof Integer i ? i : 0; }

    public boolean method_10577(String key) { return values.get(key) instanceof Boolean b && b; }

    public long method_10537(String key) { return values.get(key) instanceof Long l ? l : 0L; }

    public void method_10556(String key, boolean value) { values.put(key, value); }

    public void method_10569(String key, int value) { values.put(key, value); }

    public void method_10544(String key, long value) { values.put(key, value); }

    public class_2520 method_10566(String key, class_2520 element) { return (class_2520) values.put(key, element); }

    @Override
    public String toString() { return values.toString(); }
}

package net.minecraft;

/** Stand-in for Minecraft's RegistryEntry: a registered value with its key. */
public class class_6880<T> {
    private final class_5321<T> key;
    private final T value;

    public class_6880(class_5321<T> key, T value) {
        this.key = key;
        this.value = value;
    }

    public boolean method_40225(class_5321<T> other) { return key.equals(other); }

    public T value() { return value; }

    @Override
    public String toString() { return key.method_29177().toString(); }
}

package net.minecraft;

/** Stand-in for Minecraft's RegistryEntry: a registered value, known by its key. */
public class class_6880<T> {
    private final class_5321<T> key;

    public class_6880(class_5321<T> key) {
        this.key = key;
    }

    public boolean method_40225(class_5321<T> other) { return key.equals(other); }

    @Override
    public String toString() { return key.method_29177().toString(); }
}

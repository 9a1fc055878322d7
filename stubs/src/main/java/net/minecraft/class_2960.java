package net.minecraft;

/** Stand-in for Minecraft's Identifier: a namespace and a path, "ns:path" as text. */
public record class_2960(String method_12836, String method_12832) {
    /** Parses "ns:path"; a bare path is in minecraft. */
    public class_2960(String id) {
        this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
    }

    @Override
    public String toString() { return method_12836 + ":" + method_12832; }
}

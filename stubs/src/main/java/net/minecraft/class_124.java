package net.minecraft;

/** Stand-in for Minecraft's Formatting. */
public enum class_124 {
    field_1061("red");

    private final String name;

    class_124(String name) {
        this.name = name;
    }

    /**
     * Gives the plain name here, unlike Minecraft's Formatting, whose toString gives the
     * section-sign formatting code.
     */
    @Override
    public String toString() { return name; }
}

package net.minecraft;

/** Stand-in for Minecraft's MutableText: literal or translated text, with an optional colour. */
public class class_5250 implements class_2561 {
    private final String literal;
    private final String key;
    private class_124 formatting;

    class_5250(String literal, String key) {
        this.literal = literal;
        this.key = key;
    }

    public class_5250 method_27692(class_124 formatting) {
        // Replaces any earlier formatting, while Minecraft's merges each one into the style.
        this.formatting = formatting;
        return this;
    }

    @Override
    public String getString() { return key == null ? literal : class_2477.get(key); }

    @Override
    public String toString() { return "\"" + getString() + "\"" + (formatting == null ? "" : " in " + formatting); }
}

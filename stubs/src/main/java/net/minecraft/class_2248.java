package net.minecraft;

/** Stand-in for Minecraft's Block. */
public class class_2248 {
    private final String id;

    public class_2248(String id) {
        this.id = id;
    }

    public class_2680 method_9564() { return new class_2680(this); }

    /**
     * Gives the bare id; the real Block prints Block{id}.
     */
    @Override
    public String toString() { return id; }
}

package net.minecraft;

/** Stand-in for Minecraft's PersistentState: saved when dirty. */
public abstract class class_18 {
    private boolean dirty;

    public abstract class_2487 method_75(class_2487 tag);

    public void method_80() { dirty = true; }

    public boolean method_79() { return dirty; }

    void setDirty(boolean value) { dirty = value; }
}

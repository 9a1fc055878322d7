package net.minecraft;

/** Stand-in for Minecraft's InGameHud: the action bar is printed. */
public class class_329 {
    public void method_1758(class_2561 message, boolean tinted) {
        System.out.println("[client] action bar: " + message);
    }
}

package net.minecraft;

/** Stand-in for Minecraft's Registries: the static registries the mod uses. ITEM holds air as its default. */
public class class_7923 {
    public static final class_2378<class_3414> field_41172 = new class_2378<>(class_5321.method_29180(new class_2960("minecraft", "sound_event")), null);
    public static final class_2378<class_1291> field_41174 = new class_2378<>(class_5321.method_29180(new class_2960("minecraft", "mob_effect")), null);
    public static final class_2378<class_1792> field_41178 = new class_2378<>(class_5321.method_29180(new class_2960("minecraft", "item")), new class_2960("minecraft", "air"));

    static {
        class_2378.method_10230(field_41178, new class_2960("minecraft", "air"), new class_1792(new class_1792.class_1793()));
    }
}

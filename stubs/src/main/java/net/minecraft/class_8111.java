package net.minecraft;

/** Stand-in for Minecraft's DamageTypes: the keys the mod names. */
public class class_8111 {
    public static final class_5321<class_8110> field_42319 = key("mob_attack_no_aggro");
    public static final class_5321<class_8110> field_42320 = key("player_attack");
    public static final class_5321<class_8110> field_42321 = key("arrow");
    public static final class_5321<class_8110> field_42322 = key("trident");
    public static final class_5321<class_8110> field_42323 = key("mob_projectile");
    public static final class_5321<class_8110> field_42328 = key("thrown");
    public static final class_5321<class_8110> field_42360 = key("mob_attack");

    private static class_5321<class_8110> key(String path) {
        return class_5321.method_29179(class_7924.field_42534, new class_2960("minecraft", path));
    }
}

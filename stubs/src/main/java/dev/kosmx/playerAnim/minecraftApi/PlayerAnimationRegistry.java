package dev.kosmx.playerAnim.minecraftApi;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.class_2960;

/**
 * Stand-in for playerAnimator's PlayerAnimationRegistry. An animation ns:path is the data file
 * assets/ns/player_animation/path.json on the classpath: {"name": ..., "length": seconds}.
 */
public final class PlayerAnimationRegistry {
    /**
     * Rereads the classpath file on each call instead of looking up animations loaded at resource
     * reload; an unknown id still gives null.
     */
    public static KeyframeAnimation getAnimation(class_2960 id) {
        String path = "assets/" + id.method_12836() + "/player_animation/" + id.method_12832() + ".json";
        InputStream in = PlayerAnimationRegistry.class.getClassLoader().getResourceAsStream(path);
        if (in == null) return null;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject json = new Gson().fromJson(reader, JsonObject.class);
            return new KeyframeAnimation(id + " (" + json.get("name").getAsString() + ")", json.get("length").getAsFloat());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

/*
 * Server-side setup: it registers three sounds, the items, the handlers and the axe command, and
 * wires server events. On disconnect it strips the player's bonus modifier and clears
 * AxeAllyState, and on respawn it resets the bonus record. It answers axevision requests with one
 * boolean. Dropped axe entities are removed as they load, and every server tick checks each
 * player's inventory against ownership in AxeState. sendAnimationToAll broadcasts an animation
 * path that LorreTixClient turns into a layer.
 */
package com.lorretix;

import com.lorretix.command.AxeCommand;
import com.lorretix.event.AllyBonusHandler;
import com.lorretix.event.SpinHandler;
import com.lorretix.item.ModItems;

import io.netty.buffer.Unpooled;

import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1324;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

public class LorreTixMod implements ModInitializer {
    public static final String MOD_ID = "lorretix";
    /**
     * Channel ids that LorreTixClient also uses, so renaming one here affects both sides.
     */
    public static final class_2960 ANIMATION_SYNC = new class_2960(MOD_ID, "animation_sync");
    public static final class_2960 AXEVISION_TOGGLE = new class_2960(MOD_ID, "axevision_toggle");
    public static final class_2960 AXEVISION_REQUEST = new class_2960(MOD_ID, "axevision_request");
    // Звуки
    public static final class_3414 HELEKS_SOUND = class_3414.method_47908(new class_2960(MOD_ID, "heleks"));
    public static final class_3414 TOPOR_SOUND = class_3414.method_47908(new class_2960(MOD_ID, "topor"));
    public static final class_3414 BROKEN_SOUND = class_3414.method_47908(new class_2960(MOD_ID, "broken"));

    /**
     * The only modifier key the disconnect handler removes; a modifier placed under any other key
     * is left on the player.
     */
    private static final UUID BONUS_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567890");

    @Override
    public void onInitialize() {
        // Регистрация звуков
        class_2378.method_10230(class_7923.field_41172, new class_2960(MOD_ID, "heleks"), HELEKS_SOUND);
        // As with heleks, topor and broken are registered under the same ids they were created
        // with in method_47908.
        class_2378.method_10230(class_7923.field_41172, new class_2960(MOD_ID, "topor"), TOPOR_SOUND);
        class_2378.method_10230(class_7923.field_41172, new class_2960(MOD_ID, "broken"), BROKEN_SOUND);

        // Регистрация предметов и обработчиков
        ModItems.register();
        SpinHandler.register();
        AllyBonusHandler.register();

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            class_3222 player = handler.method_32311();
            class_3218 level = player.method_51469();
            // Убираем бонус здоровья
            class_1324 maxHealth = player.method_5996(class_5134.field_23716);
            // The null check covers a player that has no instance of this attribute.
            if (maxHealth != null) maxHealth.method_6200(BONUS_UUID);
            // Очищаем состояние
            AxeAllyState.get(level).clear(player.method_5667());
        });

        // The new player entity starts with no bonus record and with nobody nearby.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            // Only the bonus record and the nearby flag are overwritten. The firstNearby time
            // stays as it was, unlike the full clear on disconnect.
            AxeAllyState state = AxeAllyState.get(newPlayer.method_51469());
            state.setLastBonus(newPlayer.method_5667(), -1);
            state.setNearby(newPlayer.method_5667(), false);
        });

        ServerPlayNetworking.registerGlobalReceiver(
                AXEVISION_REQUEST,
                (server, player, handler, buf, responseSender) -> {
                    class_3218 level = player.method_51469();
                    AxevisionState state = AxevisionState.get(level);
                    // The reply holds one boolean, which the axevision_state receiver in
                    // LorreTixClient reads.
                    boolean enabled = state.isEnabled(player.method_5667());
                    class_2540 responseBuf = new class_2540(Unpooled.buffer());
                    responseBuf.writeBoolean(enabled);
                    ServerPlayNetworking.send(player, new class_2960(MOD_ID, "axevision_state"), responseBuf);
                }
        );

        // Удаление топоров с земли
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            if (entity instanceof class_1542 item) {
                // Matches on the item alone, so every axe item entity is discarded as it loads.
                // Owners then get a new axe from the tick handler.
                if (item.method_6983().method_7909() == ModItems.AXE_ITEM) {
                    item.method_31472();
                }
            }
        });

        // У владельца в инвентаре всегда ровно один топор, у остальных — ни одного
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Runs for each online player at the end of every server tick, using the ownership set
            // kept in the overworld.
            for (class_3222 player : server.method_3760().method_14571()) {
                AxeState state = AxeState.get(player.method_51469());
                if (!state.contains(player.method_5667())) {
                    removeAllAxes(player);
                    continue;
                }
                // Counts slots that hold the axe, not item amounts. The first such slot is kept
                // and each later one is emptied; for example, axes in slots 3 and 7 leave slot 3
                // and clear slot 7.
                int count = 0;
                for (int i = 0; i < player.method_31548().method_5439(); i++) {
                    class_1799 stack = player.method_31548().method_5438(i);
                    if (stack.method_7909() == ModItems.AXE_ITEM) {
                        count++;
                        if (count > 1) {
                            player.method_31548().method_5447(i, class_1799.field_8037);
                        }
                    }
                }
                // No slot held the axe, so a single new axe is inserted with method_7394.
                if (count == 0) {
                    class_1799 axe = new class_1799(ModItems.AXE_ITEM);
                    player.method_31548().method_7394(axe);
                }
            }
        });

        // Регистрация команд
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            AxeCommand.register(dispatcher);
        });
    }

    /**
     * Clears every slot that holds the axe, whatever the amount in it.
     */
    private static void removeAllAxes(class_3222 player) {
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_7909() == ModItems.AXE_ITEM) {
                player.method_31548().method_5447(i, class_1799.field_8037);
            }
        }
    }

    public static void sendAnimationToAll(class_3222 target, String animationName) {
        // Sends to every player in the target's level, the target included. The client adds the
        // lorretix namespace to the path.
        for (class_3222 player : target.method_51469().method_18456()) {
            class_2540 buf = new class_2540(Unpooled.buffer());
            // Write order is UUID, entity id, then path, matching the reads in LorreTixClient.
            buf.method_10797(target.method_5667());
            buf.writeInt(target.method_5628());
            buf.method_10814(animationName);
            ServerPlayNetworking.send(player, ANIMATION_SYNC, buf);
        }
    }
}

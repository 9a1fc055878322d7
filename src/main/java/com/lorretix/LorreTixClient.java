/*
 * Sets up the client side. It registers item model predicates and the axevision client, asks the
 * server for the axevision flag on each join, applies the boolean reply, and resets the axevision
 * client on disconnect. It also plays animations the server broadcasts on ANIMATION_SYNC: it adds
 * a temporary layer to the named player's animation stack and removes it after the animation's
 * length plus a margin.
 */
package com.lorretix;

import com.lorretix.client.AxevisionClient;
import com.lorretix.item.ModItems;
import com.evsatro.client.EvsaTroClient;

import dev.kosmx.playerAnim.api.layered.AnimationStack;
import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import io.netty.buffer.Unpooled;

import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_742;

@Environment(EnvType.CLIENT)
public class LorreTixClient implements ClientModInitializer {


    @Override
    public void onInitializeClient() {
        EvsaTroClient.registerDualModelPredicates(ModItems.AXE_ITEM, "axe_item_texture");
        System.out.println("[LorreTix] Клиент инициализирован");
        AxevisionClient.register();
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            // The request carries an empty buffer. The server answers on axevision_state, which
            // the receiver below handles.
            ClientPlayNetworking.send(LorreTixMod.AXEVISION_REQUEST, new class_2540(Unpooled.buffer()));
        });

        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            AxevisionClient.reset();
        });


        ClientPlayNetworking.registerGlobalReceiver(
                new class_2960(LorreTixMod.MOD_ID, "axevision_state"),
                (client, handler, buf, responseSender) -> {
                    boolean enabled = buf.readBoolean();
                    // The flag is read on the network thread but applied through client.execute,
                    // so AxevisionClient changes only on the client thread.
                    client.execute(() -> AxevisionClient.setEnabled(enabled));
                }
        );
        ClientPlayNetworking.registerGlobalReceiver(
                LorreTixMod.ANIMATION_SYNC,
                (client, handler, buf, responseSender) -> {
                    // Fields are read in the order LorreTixMod.sendAnimationToAll writes them:
                    // UUID, entity id, then a path string of at most 32767 characters.
                    UUID playerUUID = buf.method_10790();
                    int playerId = buf.readInt();
                    String animationId = buf.method_10800(32767);

                    client.execute(() -> {
                        if (client.field_1687 != null) {
                            // The entity id is tried first. The UUID lookup is the fallback when
                            // this world does not know that id.
                            class_1297 entity = client.field_1687.method_8469(playerId);
                            if (entity == null) {
                                entity = client.field_1687.method_18470(playerUUID);
                            }
                            if (entity instanceof class_742 player) {
                                // The packet carries only the path. The namespace is always
                                // lorretix.
                                class_2960 animId = new class_2960(LorreTixMod.MOD_ID, animationId);
                                KeyframeAnimation animation = PlayerAnimationRegistry.getAnimation(animId);
                                if (animation != null) {
                                    try {
                                        AnimationStack animationStack = PlayerAnimationAccess.getPlayerAnimLayer(player);
                                        ModifierLayer<IAnimation> tempLayer = new ModifierLayer<>();
                                        tempLayer.setAnimation(new KeyframeAnimationPlayer(animation));
                                        // A new ModifierLayer is added at priority 100 for each
                                        // packet, so repeated packets stack separate layers.
                                        animationStack.addAnimLayer(100, tempLayer);
                                        float duration = animation.getLength();
                                        // Example: a length of 1.5 gives 1500 + 200 = 1700 ms
                                        // before the layer is removed.
                                        int delayMs = (int)(duration * 1000) + 200;
                                        // The wait runs on its own thread so the client thread is
                                        // not blocked, and the removal is posted back with
                                        // client.execute. An interrupt only cuts the wait short.
                                        new Thread(() -> {
                                            try {
                                                Thread.sleep(delayMs);
                                            } catch (InterruptedException e) { }
                                            client.execute(() -> animationStack.removeLayer(tempLayer));
                                        }).start();
                                    } catch (Exception e) {
                                        // Failures while building the layer are printed, and the
                                        // packet is otherwise dropped.
                                        e.printStackTrace();
                                    }
                                } else {
                                    System.err.println("[LorreTix] Анимация не найдена: " + animId);
                                }
                            }
                        }
                    });
                }
        );
    }
}

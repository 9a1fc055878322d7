/*
 * Registers server commands, each gated by source.method_9259(2), that drive the axe features.
 * Four of them broadcast a fixed animation id through LorreTixMod.sendAnimationToAll. /topor runs
 * UltimateHandler.performUltimate for the caller, and /giveaxe and /clearaxe change AxeState
 * membership together with the player's inventory. /axevision saves a per-player choice in
 * AxevisionState and pushes it to that player's client, where AxevisionClient reads the boolean.
 * Forms without a target argument act on the player who ran the command.
 */
package com.lorretix.command;

import com.lorretix.LorreTixMod;
import com.lorretix.AxeState;
import com.lorretix.AxevisionState;
import com.lorretix.event.UltimateHandler;
import com.lorretix.item.ModItems;
import com.mojang.brigadier.CommandDispatcher;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

public class AxeCommand {

    /**
     * Takes the server's command dispatcher; every command handler returns 1 as its result.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        
        // АНИМАЦИЯ — /col
        dispatcher.register(class_2170.method_9247("col")
            .requires(source -> source.method_9259(2))
            .executes(context -> {
                class_3222 player = context.getSource().method_9207();
                // Only this id string differs between /col, /agranim, /heleks and /gorelka, so a
                // new animation command is this block with a new id.
                LorreTixMod.sendAnimationToAll(player, "col");
                return 1;
            })
        );

        // УЛЬТИМЕЙТ — /topor
        dispatcher.register(class_2170.method_9247("topor")
            .requires(source -> source.method_9259(2))
            .executes(context -> {
                class_3222 player = context.getSource().method_9207();
                // Unlike the animation commands, this one hands the caller to UltimateHandler
                // instead of only broadcasting an id.
                UltimateHandler.performUltimate(player);
                return 1;
            })
        );

        // АНИМАЦИЯ AGR ULTIMATE — /agranim
        dispatcher.register(class_2170.method_9247("agranim")
            .requires(source -> source.method_9259(2))
            .executes(context -> {
                class_3222 player = context.getSource().method_9207();
                LorreTixMod.sendAnimationToAll(player, "agr");
                return 1;
            })
        );

        // АНИМАЦИЯ HELEKS ULTIMATE — /heleks
        dispatcher.register(class_2170.method_9247("heleks")
            .requires(source -> source.method_9259(2))
            .executes(context -> {
                class_3222 player = context.getSource().method_9207();
                LorreTixMod.sendAnimationToAll(player, "heleks");
                return 1;
            })
        );

        // ГОРЕЛКА ULTIMATE — /gorelka
        dispatcher.register(class_2170.method_9247("gorelka")
            .requires(source -> source.method_9259(2))
            .executes(context -> {
                class_3222 player = context.getSource().method_9207();
                LorreTixMod.sendAnimationToAll(player, "gorelka");
                return 1;
            })
        );

        // КОМАНДА: /giveaxe — выдать топор игроку
        dispatcher.register(class_2170.method_9247("giveaxe")
            .requires(source -> source.method_9259(2))
            .executes(context -> {
                class_3222 player = context.getSource().method_9207();
                // Добавляем в пул AxeState
                AxeState.get(player.method_51469()).add(player.method_5667());
                // Выдаём физический топор (если в инвентаре нет)
                class_1799 axe = new class_1799(ModItems.AXE_ITEM);
                // The player is added to AxeState every time, but a stack is inserted only when
                // method_7379 returns false for a fresh axe stack, so running the command again
                // does not pile up axes.
                if (!player.method_31548().method_7379(axe)) {
                    player.method_31548().method_7394(axe);
                }
                return 1;
            })
            .then(class_2170.method_9244("target", class_2186.method_9305())
                .executes(context -> {
                    // Same steps as the form without an argument, applied to the selected player;
                    // the state comes from that player's own world through method_51469.
                    class_3222 target = class_2186.method_9315(context, "target");
                    AxeState.get(target.method_51469()).add(target.method_5667());
                    class_1799 axe = new class_1799(ModItems.AXE_ITEM);
                    if (!target.method_31548().method_7379(axe)) {
                        target.method_31548().method_7394(axe);
                    }
                    return 1;
                })
            )
        );

        // КОМАНДА: /clearaxe — убрать топор
        dispatcher.register(class_2170.method_9247("clearaxe")
            .requires(source -> source.method_9259(2))
            .executes(context -> {
                class_3222 player = context.getSource().method_9207();
                // The state entry is removed and then every axe stack is cleared, whether or not
                // the player was in AxeState or held an axe; AxevisionState is left unchanged.
                AxeState.get(player.method_51469()).remove(player.method_5667());
                removeAllAxes(player);
                return 1;
            })
            .then(class_2170.method_9244("target", class_2186.method_9305())
                .executes(context -> {
                    class_3222 target = class_2186.method_9315(context, "target");
                    AxeState.get(target.method_51469()).remove(target.method_5667());
                    removeAllAxes(target);
                    return 1;
                })
            )
        );


        // КОМАНДА: /axevision on|off [player]
        dispatcher.register(class_2170.method_9247("axevision")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("on")
                        .then(class_2170.method_9244("target", class_2186.method_9305())
                                .executes(context -> {
                                    class_3222 target = class_2186.method_9315(context, "target");
                                    // Two steps per toggle: the saved AxevisionState records
                                    // the choice, and the packet makes the target's client apply
                                    // it. Skipping either leaves the two sides out of step.
                                    AxevisionState state = AxevisionState.get(target.method_51469());
                                    // The choice is saved under the target's method_5667 value in
                                    // the state for the target's world.
                                    state.setEnabled(target.method_5667(), true);
                                    
                                    // The payload is a single boolean, matching the single
                                    // readBoolean in AxevisionClient's receiver; writing anything
                                    // before it would change what the client reads.
                                    class_2540 buf = new class_2540(Unpooled.buffer());
                                    buf.writeBoolean(true);
                                    // Sent only to the target, so only that player's client
                                    // switches its highlighter.
                                    ServerPlayNetworking.send(target, LorreTixMod.AXEVISION_TOGGLE, buf);
                                    return 1;
                                })
                        )
                        .executes(context -> {
                            // With no target given, the same two steps apply to the caller.
                            class_3222 player = context.getSource().method_9207();
                            AxevisionState state = AxevisionState.get(player.method_51469());
                            state.setEnabled(player.method_5667(), true);
                            
                            class_2540 buf = new class_2540(Unpooled.buffer());
                            buf.writeBoolean(true);
                            ServerPlayNetworking.send(player, LorreTixMod.AXEVISION_TOGGLE, buf);
                            return 1;
                        })
                )
                .then(class_2170.method_9247("off")
                    .then(class_2170.method_9244("target", class_2186.method_9305())
                        .executes(context -> {
                            // Off mirrors on with false in both the saved state and the packet;
                            // the client's setEnabled then unmarks its held target.
                            class_3222 target = class_2186.method_9315(context, "target");
                            AxevisionState state = AxevisionState.get(target.method_51469());
                            state.setEnabled(target.method_5667(), false);
                            
                            class_2540 buf = new class_2540(Unpooled.buffer());
                            buf.writeBoolean(false);
                            ServerPlayNetworking.send(target, LorreTixMod.AXEVISION_TOGGLE, buf);
                            return 1;
                        })
                    )
                    .executes(context -> {
                        class_3222 player = context.getSource().method_9207();
                        AxevisionState state = AxevisionState.get(player.method_51469());
                        state.setEnabled(player.method_5667(), false);
                        
                        class_2540 buf = new class_2540(Unpooled.buffer());
                        buf.writeBoolean(false);
                        ServerPlayNetworking.send(player, LorreTixMod.AXEVISION_TOGGLE, buf);
                        return 1;
                    })
                )
        );
    }

    /**
     * Walks every slot index from 0 to method_5439() minus 1 and replaces each stack of
     * ModItems.AXE_ITEM with class_1799.field_8037, so every copy in any slot is removed, not only
     * the first.
     */
    private static void removeAllAxes(class_3222 player) {
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            // The item is compared with ==, so only stacks whose item is this exact
            // ModItems.AXE_ITEM instance match.
            if (stack.method_7909() == ModItems.AXE_ITEM) {
                player.method_31548().method_5447(i, class_1799.field_8037);
            }
        }
    }
}

/*
 * Client-side highlighter that, while switched on, checks each frame what the local player's
 * crosshair rests on and marks a living entity whose method_6032() value is at or below
 * UltimateHandler.EXECUTE_THRESHOLD. A server packet on LorreTixMod.AXEVISION_TOGGLE carries one
 * boolean, which setEnabled applies on the client thread. onWorldRender runs from
 * WorldRenderEvents.LAST; it picks the target, moves method_5834 from the old target to the new
 * one, posts an action-bar hint and calls drawRedOutline. The static fields are shared between
 * these paths, and reset or setEnabled(false) must release currentTarget.
 */
package com.lorretix.client;

import com.lorretix.LorreTixMod;
import com.lorretix.event.UltimateHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3966;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_746;

import org.joml.Matrix4f;

@Environment(EnvType.CLIENT)
public class AxevisionClient {
    /**
     * Gate for onWorldRender; it starts false, so nothing is drawn until a toggle packet arrives.
     */
    private static boolean enabled = false;
    /**
     * The entity this class last passed to method_5834(true); every path that replaces or drops it
     * calls method_5834(false) on it first, so this class leaves at most one entity marked.
     */
    private static class_1309 currentTarget = null;
    /**
     * Lets the action bar be cleared once, on the frame the target is lost, rather than on every
     * frame without a target.
     */
    private static boolean lastFrameHadTarget = false;

    /**
     * Hooks up the two inputs: the toggle packet sent by AxeCommand's /axevision, and the
     * per-frame render event.
     */
    public static void register() {
        // Регистрируем приём пакета включения/выключения
        ClientPlayNetworking.registerGlobalReceiver(LorreTixMod.AXEVISION_TOGGLE, (client, handler, buf, responseSender) -> {
            // The boolean is read inside the handler, and only the value is carried into the
            // scheduled task, never the buffer.
            boolean enable = buf.readBoolean();
            // client.execute runs the change on the client thread, which also runs onWorldRender,
            // so the static fields are only written from that thread.
            client.execute(() -> {
                setEnabled(enable);
            });
        });
        
        // Рендер событий
        WorldRenderEvents.LAST.register(AxevisionClient::onWorldRender);
    }

    /**
     * Puts the class back in its initial off state and unmarks the held target, so nothing stays
     * marked after the reset.
     */
    public static void reset() {
        enabled = false;
        if (currentTarget != null) {
            currentTarget.method_5834(false); // убираем glow со старой цели
            currentTarget = null;
        }
        lastFrameHadTarget = false;
    }

    private static void onWorldRender(WorldRenderContext context) {
        // While off, nothing is touched; setEnabled(false) and reset have already released any
        // target.
        if (!enabled) return;

        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        if (player == null) return;

        // Stays null unless this frame finds a qualifying entity; the clean-up block below depends
        // on that.
        class_1309 newTarget = null;

        // Текущий hitResult клиента (на что смотрит игрок)
        class_239 hitResult = client.field_1765;

        // Only an entity hit can qualify; a block hit or a miss leaves newTarget null, which
        // releases any held target below.
        if (hitResult != null && hitResult.method_17783() == class_239.class_240.field_1331) {
            class_3966 entityHit = (class_3966) hitResult;
            // Hit entities that are not class_1309 are ignored, since method_6032 is called on
            // class_1309.
            if (entityHit.method_17782() instanceof class_1309 living) {
                // The comparison is inclusive, so a value exactly equal to EXECUTE_THRESHOLD still
                // qualifies.
                if (living.method_6032() <= UltimateHandler.EXECUTE_THRESHOLD) {
                    newTarget = living;
                    
                    // Подсвечиваем новую цель (glow)
                    if (currentTarget != newTarget) {
                        // Unmark the previous target before switching, so moving the crosshair
                        // straight from one qualifying entity to another leaves only the new one
                        // marked.
                        if (currentTarget != null) {
                            currentTarget.method_5834(false);
                        }
                        currentTarget = newTarget;
                        currentTarget.method_5834(true);
                    }
                    
                    // Показываем сообщение об исполнении
                    client.field_1705.method_1758(class_2561.method_43471("lorretix.axevision.execute_hint").method_27692(class_124.field_1061), false);
                    
                    // Рисуем красную рамку
                    drawRedOutline(currentTarget, context);
                }
            }
        }

        // Если цель отпала
        if (newTarget == null) {
            // The target was lost this frame, either because the crosshair moved or because its
            // value rose above the threshold; unmark it so the mark does not linger.
            if (currentTarget != null) {
                currentTarget.method_5834(false);
                currentTarget = null;
            }
            // The empty message is sent only on the change from having a target to having none; on
            // later empty frames this flag is already false.
            if (lastFrameHadTarget) {
                // ACTION BAR: clear by sending empty hint
                client.field_1705.method_1758(class_2561.method_43470(""), false);
            }
        }
        // Set at the end of every enabled frame; the next frame compares against it.
        lastFrameHadTarget = newTarget != null;
    }

    /**
     * Draws the 12 edges of the entity's box, grown by 0.05, as 24 vertices taken in consecutive
     * pairs, through the context's matrix stack and buffers.
     */
    private static void drawRedOutline(class_1309 entity, WorldRenderContext context) {
        class_4587 poseStack = context.matrixStack();
        class_4597 bufferSource = context.consumers();
        // The method returns here, before the push, so a frame without consumers leaves the matrix
        // stack balanced.
        if (bufferSource == null) return;

        // Opens a matrix entry that method_22909 closes at the end, so the translation below does
        // not carry into later rendering.
        poseStack.method_22903();

        class_243 entityPos = entity.method_5829().method_1005();
        class_243 cameraPos = context.camera().method_19326();

        // The translation is entityPos minus cameraPos; for example, an entity at x 10.5 with the
        // camera at x 8.0 gives 2.5.
        poseStack.method_22904(entityPos.field_1352 - cameraPos.field_1352, entityPos.field_1351 - cameraPos.field_1351, entityPos.field_1350 - cameraPos.field_1350);

        // Хитбокс сущности (class_238), слегка расширенный
        class_238 box = entity.method_5829().method_1014(0.05);

        // Получаем VertexConsumer для линий
        class_4588 vertexConsumer = bufferSource.getBuffer(class_1921.field_21695);
        // The matrix is taken after the translation, so every vertex below includes it.
        Matrix4f matrix = poseStack.method_23760().method_23761();

        float r = 1.0F, g = 0.0F, b = 0.0F, a = 1.0F; // RGBA float
        float u = 0.0F, v = 0.0F;
        int light = 15728880; // Full bright
        int overlay = 0;

        // Corners are stored as offsets from entityPos because the matrix already holds entityPos
        // minus the camera. Example: a box minimum x of 10.25 with entityPos x 10.5 gives an
        // offset of -0.25, and 2.5 + -0.25 = 2.25, which is 10.25 minus the camera's 8.0.
        float minX = (float) (box.field_1323 - entityPos.field_1352);
        float minY = (float) (box.field_1322 - entityPos.field_1351);
        float minZ = (float) (box.field_1321 - entityPos.field_1350);
        float maxX = (float) (box.field_1320 - entityPos.field_1352);
        float maxY = (float) (box.field_1325 - entityPos.field_1351);
        float maxZ = (float) (box.field_1324 - entityPos.field_1350);

        // Each vertex sets its attributes in the same order, with the same colour. The normal is the
        // direction of its edge, which the line shader needs to give the line its width.
        vertexConsumer.method_22918(matrix, minX, minY, minZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(1, 0, 0).method_1344();
        vertexConsumer.method_22918(matrix, maxX, minY, minZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(1, 0, 0).method_1344();
        vertexConsumer.method_22918(matrix, maxX, minY, minZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(0, 0, 1).method_1344();
        vertexConsumer.method_22918(matrix, maxX, minY, maxZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(0, 0, 1).method_1344();
        vertexConsumer.method_22918(matrix, maxX, minY, maxZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(1, 0, 0).method_1344();
        vertexConsumer.method_22918(matrix, minX, minY, maxZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(1, 0, 0).method_1344();
        vertexConsumer.method_22918(matrix, minX, minY, maxZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(0, 0, 1).method_1344();
        vertexConsumer.method_22918(matrix, minX, minY, minZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(0, 0, 1).method_1344();
        // The same four edges repeated at maxY for the top face.
        vertexConsumer.method_22918(matrix, minX, maxY, minZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(1, 0, 0).method_1344();
        vertexConsumer.method_22918(matrix, maxX, maxY, minZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(1, 0, 0).method_1344();
        vertexConsumer.method_22918(matrix, maxX, maxY, minZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(0, 0, 1).method_1344();
        vertexConsumer.method_22918(matrix, maxX, maxY, maxZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(0, 0, 1).method_1344();
        vertexConsumer.method_22918(matrix, maxX, maxY, maxZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(1, 0, 0).method_1344();
        vertexConsumer.method_22918(matrix, minX, maxY, maxZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(1, 0, 0).method_1344();
        vertexConsumer.method_22918(matrix, minX, maxY, maxZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(0, 0, 1).method_1344();
        vertexConsumer.method_22918(matrix, minX, maxY, minZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(0, 0, 1).method_1344();

        // 4 vertical lines
        vertexConsumer.method_22918(matrix, minX, minY, minZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(0, 1, 0).method_1344();
        vertexConsumer.method_22918(matrix, minX, maxY, minZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(0, 1, 0).method_1344();
        vertexConsumer.method_22918(matrix, maxX, minY, minZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(0, 1, 0).method_1344();
        vertexConsumer.method_22918(matrix, maxX, maxY, minZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(0, 1, 0).method_1344();
        vertexConsumer.method_22918(matrix, maxX, minY, maxZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(0, 1, 0).method_1344();
        vertexConsumer.method_22918(matrix, maxX, maxY, maxZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(0, 1, 0).method_1344();
        vertexConsumer.method_22918(matrix, minX, minY, maxZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(0, 1, 0).method_1344();
        vertexConsumer.method_22918(matrix, minX, maxY, maxZ).method_22915(r, g, b, a).method_22913(u, v).method_22922(overlay).method_22916(light).method_22914(0, 1, 0).method_1344();

        poseStack.method_22909();
    }

    /**
     * Turning off releases a held target at once, because onWorldRender returns early while
     * disabled and would never unmark it; turning on only sets the flag, and the next frame picks
     * a target.
     */
    public static void setEnabled(boolean value) {
        enabled = value;
        if (!enabled && currentTarget != null) {
            currentTarget.method_5834(false);
            currentTarget = null;
            lastFrameHadTarget = false;
        }
        // Logs on every call, including calls that do not change the value.
        System.out.println("[LorreTix] Axevision режим: " + (enabled ? "ВКЛЮЧЕН" : "ВЫКЛЮЧЕН"));
    }
}

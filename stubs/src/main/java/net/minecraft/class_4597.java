package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/** Stand-in for Minecraft's VertexConsumerProvider. */
public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /**
     * Stand-in for VertexConsumerProvider.Immediate: each finished vertex is printed, in world space
     * relative to the camera, with its normal (for lines, the direction the line is drawn along).
     */
    class class_4598 implements class_4597 {
        @Override
        public class_4588 getBuffer(class_1921 layer) {
            return new class_4588() {
                private final Vector3f pos = new Vector3f();
                private String color = "", normal = "";

                public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
                    matrix.transformPosition(x, y, z, pos);
                    return this;
                }

                public class_4588 method_22915(float r, float g, float b, float a) {
                    color = r + " " + g + " " + b + " " + a;
                    return this;
                }

                // Texture, overlay and light are ignored here, though Minecraft's consumers store
                // them.
                public class_4588 method_22913(float u, float v) { return this; }

                public class_4588 method_22922(int overlay) { return this; }

                public class_4588 method_22916(int light) { return this; }

                public class_4588 method_22914(float x, float y, float z) {
                    normal = x + " " + y + " " + z;
                    return this;
                }

                public void method_1344() {
                    System.out.printf("[client] %s vertex %.2f %.2f %.2f color %s normal %s%n", layer, pos.x, pos.y, pos.z, color, normal);
                }
            };
        }
    }
}

package net.minecraft;

import java.util.function.Predicate;

/** Stand-in for Minecraft's ProjectileUtil: the entity raycast. */
public final class class_1675 {
    private class_1675() {
    }

    /**
     * The entity in the box, other than the caster and passing the predicate, whose hitbox the
     * segment from min to max enters first, within the squared distance; null if there is none.
     */
    public static class_3966 method_18075(class_1297 entity, class_243 min, class_243 max, class_238 box, Predicate<class_1297> predicate, double maxDistance) {
        double[] from = {min.field_1352, min.field_1351, min.field_1350};
        double[] step = {max.field_1352 - min.field_1352, max.field_1351 - min.field_1351, max.field_1350 - min.field_1350};
        double length2 = step[0] * step[0] + step[1] * step[1] + step[2] * step[2];
        class_1297 found = null;
        for (class_1297 e : ((class_3218) entity.method_37908()).method_8333(entity, box, predicate)) {
            class_238 b = e.method_5829();
            double[] lo = {b.field_1323, b.field_1322, b.field_1321}, hi = {b.field_1320, b.field_1325, b.field_1324};
            double enter = 0, exit = 1;
            for (int i = 0; i < 3; i++) {
                if (step[i] == 0) {
                    if (from[i] < lo[i] || from[i] > hi[i]) exit = -1;
                    continue;
                }
                double t1 = (lo[i] - from[i]) / step[i], t2 = (hi[i] - from[i]) / step[i];
                enter = Math.max(enter, Math.min(t1, t2));
                exit = Math.min(exit, Math.max(t1, t2));
            }
            if (enter <= exit && enter * enter * length2 < maxDistance) {
                maxDistance = enter * enter * length2;
                found = e;
            }
        }
        return found == null ? null : new class_3966(found);
    }
}

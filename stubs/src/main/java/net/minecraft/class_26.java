package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

/** Stand-in for Minecraft's PersistentStateManager: one state per name in a world, read from and written to its save. */
public class class_26 {
    private final Map<String, class_18> loaded = new HashMap<>();
    private final Map<String, class_2487> save;

    public class_26(Map<String, class_2487> save) {
        this.save = save;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(Function<class_2487, T> load, Supplier<T> create, String name) {
        return (T) loaded.computeIfAbsent(name, n -> save.containsKey(n) ? load.apply(save.get(n)) : create.get());
    }

    /** Host side: each dirty state is written by its method_75 into the save. */
    public void method_125() {
        loaded.forEach((name, state) -> {
            if (state.method_79()) {
                save.put(name, state.method_75(new class_2487()));
                state.setDirty(false);
            }
        });
    }
}

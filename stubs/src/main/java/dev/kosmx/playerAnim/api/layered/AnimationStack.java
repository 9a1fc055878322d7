package dev.kosmx.playerAnim.api.layered;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for playerAnimator's AnimationStack: one player's animation layers; each change is printed. */
public class AnimationStack {
    private final String player;
    private final List<IAnimation> layers = new ArrayList<>();

    public AnimationStack(String player) {
        this.player = player;
    }

    public void addAnimLayer(int priority, IAnimation layer) {
        // Priority is only printed; playerAnimator keeps its layers ordered by it.
        layers.add(layer);
        System.out.println("[client] animation " + layer + " started on " + player + " (priority " + priority + ")");
    }

    public boolean removeLayer(IAnimation layer) {
        boolean removed = layers.remove(layer);
        if (removed) System.out.println("[client] animation " + layer + " stopped on " + player);
        return removed;
    }
}

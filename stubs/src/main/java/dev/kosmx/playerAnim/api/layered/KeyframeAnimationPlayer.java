package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

/** Stand-in for playerAnimator's KeyframeAnimationPlayer: plays one animation. */
public class KeyframeAnimationPlayer implements IAnimation {
    /**
     * Held only for toString; nothing ticks or poses the player.
     */
    private final KeyframeAnimation animation;

    public KeyframeAnimationPlayer(KeyframeAnimation animation) {
        this.animation = animation;
    }

    @Override
    public String toString() { return animation.toString(); }
}

package dev.kosmx.playerAnim.api.layered;

/** Stand-in for playerAnimator's ModifierLayer: a layer holding one animation. */
public class ModifierLayer<T extends IAnimation> implements IAnimation {
    private T animation;

    public void setAnimation(T animation) { this.animation = animation; }

    @Override
    public String toString() { return String.valueOf(animation); }
}

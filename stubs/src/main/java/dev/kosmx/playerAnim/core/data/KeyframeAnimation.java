package dev.kosmx.playerAnim.core.data;

/** Stand-in for playerAnimator's KeyframeAnimation: a named animation and its length in seconds; no keyframes. */
public class KeyframeAnimation {
    private final String name;
    private final float length;

    public KeyframeAnimation(String name, float length) {
        this.name = name;
        this.length = length;
    }

    public float getLength() { return length; }

    @Override
    public String toString() { return name; }
}

package net.minecraft;

/** Stand-in for Minecraft's StatusEffectInstance. */
public class class_1293 {
    public final class_1291 effect;
    int duration;
    private final int amplifier;

    /**
     * The ambient and particle flags are ignored here; Minecraft keeps both.
     */
    public class_1293(class_1291 effect, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public int method_5578() { return amplifier; }

    @Override
    public String toString() { return effect + " amplifier " + amplifier + " for " + duration + " ticks"; }
}

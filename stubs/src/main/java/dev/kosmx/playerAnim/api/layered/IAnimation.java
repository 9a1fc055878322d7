package dev.kosmx.playerAnim.api.layered;

/** Stand-in for playerAnimator's IAnimation: something that can sit in an AnimationStack. */
public interface IAnimation {
}

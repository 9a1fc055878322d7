package com.solsalio.api.component;

/** Stand-in for the Solsalio mod's player component: the player's mana. */
public class SolsalioPlayerComponent {
    private int currentMana = 100;

    public int getCurrentMana() { return currentMana; }

    public void setCurrentMana(int value) { currentMana = value; }
}

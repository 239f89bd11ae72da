package org.alee.component.skin.service;

/**
 * Stand-in for the skin engine's observer type: told when the theme skin (day or night) switches.
 */
public interface ISwitchThemeSkinObserver {
    void onThemeSkinSwitch();
}

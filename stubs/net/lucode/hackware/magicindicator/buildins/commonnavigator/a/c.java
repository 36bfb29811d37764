package net.lucode.hackware.magicindicator.buildins.commonnavigator.a;

/**
 * Stand-in for MagicIndicator's IPagerIndicator under its shortened name: an indicator view
 * that a navigator adapter may return.
 */
public interface c {
}

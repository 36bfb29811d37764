package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Stand-in for MagicIndicator's IPagerIndicator: an indicator view
 * that a navigator adapter may return.
 */
public interface IPagerIndicator {
}

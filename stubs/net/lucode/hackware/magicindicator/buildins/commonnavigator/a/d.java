package net.lucode.hackware.magicindicator.buildins.commonnavigator.a;

/**
 * Stand-in for MagicIndicator's IPagerTitleView under its shortened name: a title view that is
 * told when its page is selected and deselected.
 */
public interface d {

    /** Its page was selected. */
    void a(int index, int totalCount);

    /** Its page was deselected. */
    void b(int index, int totalCount);
}

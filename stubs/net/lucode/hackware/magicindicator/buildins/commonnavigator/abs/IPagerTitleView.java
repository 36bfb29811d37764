package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Stand-in for MagicIndicator's IPagerTitleView: a title view that is told when its page is selected and deselected.
 */
public interface IPagerTitleView {

    /** Its page was selected. */
    void onSelected(int index, int totalCount);

    /** Its page was deselected. */
    void onDeselected(int index, int totalCount);
}

package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** Stand-in for MagicIndicator's IMeasurablePagerTitleView: a title that reports where its content (text) sits. */
public interface IMeasurablePagerTitleView extends IPagerTitleView {
    /**
     * The library's interface also has getContentTop and getContentBottom.
     */
    int getContentLeft();

    int getContentRight();
}

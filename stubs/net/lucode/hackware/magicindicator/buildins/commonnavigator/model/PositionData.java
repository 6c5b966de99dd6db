package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/** Stand-in for MagicIndicator's PositionData: the horizontal bounds of one title and of its content. */
public class PositionData {
    public int mLeft;
    public int mRight;
    public int mContentLeft;
    public int mContentRight;

    public int width() {
        return mRight - mLeft;
    }

    public int horizontalCenter() {
        return mLeft + width() / 2;
    }
}

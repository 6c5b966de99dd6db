package net.lucode.hackware.magicindicator.abs;

/** Stand-in for MagicIndicator's IPagerNavigator: what a MagicIndicator drives. */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}

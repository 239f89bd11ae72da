package net.lucode.hackware.magicindicator.abs;

/**
 * Stand-in for MagicIndicator's navigator type (see {@link net.lucode.hackware.magicindicator.MagicIndicator}).
 */
public interface IPagerNavigator {
    void onPageSelected(int position);

    void onAttachToMagicIndicator();
}

package com.zjonline.xsb_news.fragment;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the framework's news tab: its host tells it when the tab is shown and left.
 */
public class NewsTabFragment extends Fragment {
    private boolean visibleOnTab;

    public boolean isVisibleOnTab() {
        return visibleOnTab;
    }

    public void onTabResume() {
        visibleOnTab = true;
    }

    public void onTabPause() {
        visibleOnTab = false;
    }
}

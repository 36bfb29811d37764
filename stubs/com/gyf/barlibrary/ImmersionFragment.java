package com.gyf.barlibrary;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Stand-in for ImmersionBar's fragment base: calls initImmersionBar() each time the fragment
 * becomes visible to the user, so a subclass can set up the bars for it there.
 */
public class ImmersionFragment extends Fragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint()) {
            initImmersionBar();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getActivity() != null) {
            initImmersionBar();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initImmersionBar();
        }
    }

    /** Sets up the system bars for this fragment. */
    public void initImmersionBar() {
    }
}

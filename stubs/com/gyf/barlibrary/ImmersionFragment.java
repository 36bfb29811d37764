package com.gyf.barlibrary;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Stand-in for ImmersionBar's fragment base under its shortened name: calls a() each time the
 * fragment becomes visible to the user, so a subclass can set up the bars for it there.
 */
public class j extends Fragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint()) {
            a();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getActivity() != null) {
            a();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            a();
        }
    }

    /** Sets up the system bars for this fragment. */
    public void a() {
    }
}

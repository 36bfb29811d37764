/*
 * Base fragment built on ImmersionFragment that sets white status and navigation bars with dark
 * icons. It inflates the subclass layout once, binds ButterKnife views, and calls initViews then
 * initData on that first inflation. onCreate stores the arguments bundle, passes it to
 * initArguments and keeps the host activity as context. onDestroy cancels tagged OkGo requests and
 * drops the cached view and arguments.
 */
package com.seltemex.baiyaohealth.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.widget.LoadingDialog;
import com.gyf.barlibrary.ImmersionFragment;
import com.lzy.okgo.OkGo;

public abstract class BaseFragment extends ImmersionFragment {

    /**
     * This field is assigned after initArguments runs, so it is still null inside initArguments on
     * first creation.
     */
    public Context context;
    protected Bundle arguments;
    protected View rootView;
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(getActivity());
        arguments = this.getArguments();
        initArguments(arguments);
        context = getActivity();
    }

    @Override
    public void initImmersionBar() {
        com.gyf.barlibrary.ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //view create by inflater and layout id
        if (rootView != null) {
            // A cached root view from an earlier onCreateView is detached from its old parent and
            // returned as it is. initViews and initData are not run again, so the views keep their
            // earlier state.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, rootView);
            initViews(rootView);
            initData();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only the OkGo requests tagged with this fragment, as BaseActivity does.
        OkGo.getInstance().cancelTag(this);
        // Dropping rootView makes the next onCreateView inflate, bind and initialize from scratch.
        rootView = null;
        arguments = null;
    }

    protected void initArguments(Bundle bundle){}

    public abstract void initViews(View view);

    public abstract void initData();

    public void onVisible() {}
}

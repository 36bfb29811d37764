/*
 * Shows the review history in two tabs, each a HistoryPharmaListFragment: one built with "tg" and
 * one with "btg". initViews builds the pager and the tabs and links them in both directions.
 * initData then jumps to the tab index passed in the Intent, which relies on viewPager having been
 * set by initViews first. start and startWithIndex are the ways in, and both put that index into
 * the Intent.
 */
package com.seltemex.baiyaohealth.ui;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.base.BaseTitleBarActivity;
import com.seltemex.baiyaohealth.base.MainPagerAdapter;
import com.seltemex.baiyaohealth.fragment.HistoryPharmaListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Review history: the passed prescriptions on the first tab, the not passed ones on the second.
 */
public class HistoryPharmaListActivity extends BaseTitleBarActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * newTask starts it in a new task, for callers that are not an Activity.
     */
    public static void start(Context context, boolean newTask) {
        startWithIndex(context, newTask, 0);
    }

    /**
     * index is the tab shown first: 0 passed, 1 not passed.
     */
    public static void startWithIndex(Context context, boolean newTask, int index) {
        Intent intent = new Intent();
        intent.setClass(context, HistoryPharmaListActivity.class);
        // Read back in initData; a value other than 0 or 1 is passed to setCurrentItem, which
        // clamps it to an existing page.
        intent.putExtra("index", index);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_pharma_list;
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.history_title));
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);

        // The fragment order must match the tab order below: position 0 holds "tg" under the
        // passed tab, and position 1 holds "btg" under the not passed tab.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(HistoryPharmaListFragment.newInstance("tg"));
        fragments.add(HistoryPharmaListFragment.newInstance("btg"));
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragments));

        tabLayout.addTab(tabLayout.newTab().setText(R.string.history_tab_passed));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.history_tab_not_passed));
        // These two listeners keep the pager and the tabs in step: swiping selects the matching
        // tab, and tapping a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    @Override
    protected void initData() {
        // Falls back to 0, the first tab, when no index extra was given.
        viewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }
}

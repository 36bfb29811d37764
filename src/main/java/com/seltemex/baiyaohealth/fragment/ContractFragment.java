/*
 * Hosts a two-tab contacts screen: a title bar with two tabs and a search bar above one shared
 * content area, where each tab shows its own child ContactsFragment. onCreateView builds the
 * views, picks up any children the child manager has restored, and then shows tab 1. Clicking a
 * tab updates the title colours, the indicators and currentTab, then calls selectTab. selectTab
 * tells the optional listener first, then swaps the visible child in a single transaction.
 */
package com.seltemex.baiyaohealth.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.listener.IntCallback;
import com.seltemex.baiyaohealth.ui.ContractSearchActivity;

public class ContractFragment extends Fragment implements View.OnClickListener{

    private RelativeLayout contractTab1Layout;
    private TextView tab1TitleView;
    private View tab1Indicator;
    private RelativeLayout contractTab2Layout;
    private TextView tab2TitleView;
    private View tab2Indicator;
    private LinearLayout searchLayout;

    /**
     * Starts at 0, which equals TAB_1, and only onClick changes it, so the search screen receives
     * TAB_1 until tab 2 has been clicked.
     */
    private int currentTab;
    public static final int TAB_1 = 0;
    public static final int TAB_2 = 1;

    /**
     * Null until the tab is first selected or a restored child is found by its tag. After that the
     * same instance is shown and hidden rather than recreated.
     */
    private ContactsFragment tab1Fragment;
    private ContactsFragment tab2Fragment;

    /**
     * Optional; when set it receives the index on every selectTab call, including the default
     * selection made in onCreateView.
     */
    private IntCallback listener;

    public void setListener(IntCallback listener){
        this.listener = listener;
    }

    public static ContractFragment newInstance() {
        ContractFragment fragment = new ContractFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_contacts_layout, container, false);
        initView(view);
        // After the activity is recreated the child manager has restored the children; they are
        // taken over instead of adding new ones beside them.
        tab1Fragment = (ContactsFragment) getChildFragmentManager().findFragmentByTag("tab1");
        tab2Fragment = (ContactsFragment) getChildFragmentManager().findFragmentByTag("tab2");
        // Runs after the tag lookups so a restored child is shown, not duplicated. It does not
        // touch the title colours, the indicators or currentTab, so those keep whatever the layout
        // gives them.
        loadDefaultTab();
        return view;
    }


    private void initView(View view){
        contractTab1Layout = view.findViewById(R.id.contract_tab1);
        tab1TitleView = view.findViewById(R.id.contract_title1);
        tab1Indicator = view.findViewById(R.id.contract_indicator1);

        contractTab2Layout = view.findViewById(R.id.contract_tab2);
        tab2TitleView = view.findViewById(R.id.contract_title2);
        tab2Indicator = view.findViewById(R.id.contract_indicator2);

        searchLayout = view.findViewById(R.id.searchInputName);

        // Only the second tab's title is set in code; the first keeps the text from the layout.
        tab2TitleView.setText("医生");


        searchLayout.setOnClickListener(this);
        contractTab1Layout.setOnClickListener(this);
        contractTab2Layout.setOnClickListener(this);
    }


    private void loadDefaultTab(){
        selectTab(TAB_1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.searchInputName:
                // Passes the tab that was last clicked, so the search runs against that tab's
                // list.
                ContractSearchActivity.start(getActivity(), "old", currentTab);
                break;

            case R.id.contract_tab1:
                // The selected title is drawn dark and the other grey, and only the selected tab's
                // indicator stays visible.
                tab1TitleView.setTextColor(Color.parseColor("#ff272727"));
                tab2TitleView.setTextColor(Color.parseColor("#ff9096a6"));

                tab1Indicator.setVisibility(View.VISIBLE);
                tab2Indicator.setVisibility(View.GONE);


                currentTab = TAB_1;
                selectTab(TAB_1);
                break;

            case R.id.contract_tab2:
                tab1TitleView.setTextColor(Color.parseColor("#ff9096a6"));
                tab2TitleView.setTextColor(Color.parseColor("#ff272727"));

                tab1Indicator.setVisibility(View.GONE);
                tab2Indicator.setVisibility(View.VISIBLE);

                currentTab = TAB_2;
                selectTab(TAB_2);
                break;

            default:
                break;
            }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Hides every child that exists, so after the show or add that follows, exactly one child is
     * visible.
     */
    private void hideFragments(FragmentTransaction transaction){
        if(tab1Fragment != null){
            transaction.hide(tab1Fragment);
        }
        if(tab2Fragment != null){
            transaction.hide(tab2Fragment);
        }
    }


    /**
     * Public so the host can switch tabs directly. Any index other than TAB_1 or TAB_2 still
     * notifies the listener and hides both children, leaving the area empty.
     */
    public void selectTab(int index){
        if(listener != null){
            listener.onValue(index);
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case TAB_1:
                if (tab1Fragment == null) {
                    // Tab 1 lists type 1 and tab 2 lists type 2. The tag is what onCreateView
                    // looks up after recreation.
                    tab1Fragment =  ContactsFragment.newInstance(1);
                    transaction.add(R.id.fragment_content, tab1Fragment, "tab1");
                }else {
                    transaction.show(tab1Fragment);
                }
                break;

            case TAB_2:
                if (tab2Fragment == null) {
                    tab2Fragment =  ContactsFragment.newInstance(2);
                    transaction.add(R.id.fragment_content, tab2Fragment, "tab2");
                }else {
                    transaction.show(tab2Fragment);
                }
                break;

        }
        // Commits even if the host state has already been saved, in which case this switch may be
        // lost on restore.
        transaction.commitAllowingStateLoss();
    }
}

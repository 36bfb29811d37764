/*
 * Checks the boot banner adapter on its own. It must report three pages, and each page,
 * instantiated into a throwaway FrameLayout, shows tv_next only on the last page. Clicking that
 * button must call the listener exactly once.
 */
package com.seltemex.baiyaohealth.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.seltemex.baiyaohealth.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerPagerAdapterTest {
    @Test
    public void threePagesWithTheButtonOnTheLastOnly() {
        // A bare activity supplies a themed context for inflating the pages.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous listener raise a count the test can read, since
        // captured locals must be effectively final.
        final int[] clicks = {0};
        BannerPagerAdapter adapter = new BannerPagerAdapter(new BannerPagerAdapter.BannerClickListener() {
            @Override
            public void onNextClick() {
                clicks[0]++;
            }
        });
        FrameLayout container = new FrameLayout(activity);
        assertEquals(3, adapter.getCount());
        for (int i = 0; i < 3; i++) {
            View page = (View) adapter.instantiateItem(container, i);
            View next = page.findViewById(R.id.tv_next);
            // Pages 0 and 1 expect GONE; page 2 expects VISIBLE and is the only one clicked.
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, next.getVisibility());
            if (i == 2) next.performClick();
        }
        assertEquals(1, clicks[0]);
    }
}

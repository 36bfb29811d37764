/*
 * Robolectric tests that drive four adapters directly, without a full screen. Each test builds an
 * adapter, binds rows or instantiates pages, fires a click or long press on a child view, and
 * checks what the adapter's listener received. The row helper creates and binds one view holder
 * against a throwaway FrameLayout, so most tests never attach a RecyclerView. Only the load-more
 * test lays rows out in a real list, because its extra row and long presses need positions
 * assigned by a layout pass.
 */
package com.seltemex.baiyaohealth.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.base.BaseLoadMoreAdapter;
import com.seltemex.baiyaohealth.model.TakerListBean;
import com.seltemex.baiyaohealth.util.PicassoContentProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The spare adapters (issue 12 part 2): what a caller gets from rows and pages.
 */
@RunWith(RobolectricTestRunner.class)
public class SpareAdaptersTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own fully set-up
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Serves only as the parent for inflating rows and pages; it is never added to the activity's
     * content.
     */
    private final FrameLayout parent = new FrameLayout(activity);

    /**
     * The raw Adapter type lets any adapter fit, which is what needs the unchecked suppression.
     * createViewHolder and bindViewHolder are the public wrappers of onCreateViewHolder and
     * onBindViewHolder, so the row is inflated and bound as a RecyclerView would do it, for the
     * view type the adapter reports at that position.
     */
    @SuppressWarnings("unchecked")
    private View row(RecyclerView.Adapter adapter, int position) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void bottomCancelRowTapGivesItsText() {
        final List<String> tapped = new ArrayList<>();
        BottomCancelListAdapter adapter = new BottomCancelListAdapter(new String[]{"拍照", "从相册选择"}, activity);
        // The listener is set only after binding, so this also checks that the row's click handler
        // reads the listener at click time rather than capturing it at bind time.
        View row = row(adapter, 1);
        adapter.setListener(tapped::add);
        assertEquals("从相册选择", ((TextView) row.findViewById(R.id.cancel_tv)).getText().toString());
        // The tap goes to the row container, not the text view, and must still deliver the text of
        // position 1.
        row.findViewById(R.id.ll_item).performClick();
        assertEquals(Arrays.asList("从相册选择"), tapped);
    }

    @Test
    public void loadMoreAdapterWithTheExtraRowShowsItFirstAndReportsLongPressesOnRows() {
        final List<String> events = new ArrayList<>();
        HistoryPharmaListAdapter adapter = new HistoryPharmaListAdapter(activity, 3);
        // The provider's row takes adapter position 0, which pushes every data row down by one.
        adapter.setExtraItemProvider(new BaseLoadMoreAdapter.ExtraItemProvider() {
            @Override
            public RecyclerView.ViewHolder createExtraViewHolder(ViewGroup parent) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void bindExtraViewHolder(RecyclerView.ViewHolder holder, int position) {
                events.add("extra " + position);
            }
        });
        // The callback gets the adapter position, which counts the extra row, so the single bean
        // is reported at 1.
        adapter.setOnItemLongClickCallback((position, id) -> events.add("long " + position));
        TakerListBean bean = new TakerListBean();
        bean.setAuditResult("1");
        adapter.appendData(Arrays.asList(bean));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // Attaching the list and idling the main looper lets RecyclerView run its layout pass;
        // without it getChildAt would find no children.
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        // Child 0 is the extra TextView and child 1 the bean's row; performLongClick returns true
        // only when a long-click listener handled it.
        assertTrue(list.getChildAt(1).performLongClick());
        // The extra row is bound during layout, so its event comes before the long press.
        assertEquals(Arrays.asList("extra 0", "long 1"), events);
    }

    @Test
    public void dialogPagesMarkTheirDotAndOnlyTheFirstClosesThroughTheListener() {
        final int[] closed = {0};
        DialogViewPagerAdapter adapter = new DialogViewPagerAdapter();
        adapter.setListener(() -> closed[0]++);
        // Pages are built by instantiateItem straight into the throwaway parent, with no ViewPager
        // involved.
        View first = (View) adapter.instantiateItem(parent, 0);
        View third = (View) adapter.instantiateItem(parent, 2);
        // On the page at index 2 the dot at index 2 is selected and the first one is not.
        LinearLayout dots = third.findViewById(R.id.ll_diot);
        assertTrue(dots.getChildAt(2).isSelected());
        assertFalse(dots.getChildAt(0).isSelected());
        assertEquals("光照条件", ((TextView) third.findViewById(R.id.tv_title)).getText().toString());
        // Only the first page shows its close button, so the listener can fire only from page 0.
        assertEquals(View.INVISIBLE, third.findViewById(R.id.iv_close).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_close).getVisibility());
        first.findViewById(R.id.iv_close).performClick();
        assertEquals(1, closed[0]);
    }

    @Test
    public void uploadPhotoRowsReportDeleteAndPhotoTapsWithPathAndPosition() throws Exception {
        // Registers the app's PicassoContentProvider under this authority before the adapter is
        // built, so rows that load images find it in the Robolectric environment.
        Robolectric.setupContentProvider(PicassoContentProvider.class, "com.seltemex.baiyaohealth.PicassoContentProvider");
        // An existing temp file gives a real local path; the second entry is an http URL, so the
        // two rows cover a local and a remote photo.
        File photo = File.createTempFile("upload", ".jpg");
        final List<String> events = new ArrayList<>();
        UploadPhotoAdapter adapter = new UploadPhotoAdapter(Arrays.asList(photo.getPath(), "http://127.0.0.1:9/p.jpg"), activity,
                new UploadPhotoAdapter.OnPhotoActionListener() {
                    @Override
                    public void onDeleteClick(String photoPath, int position) {
                        events.add("delete " + photoPath + " " + position);
                    }

                    @Override
                    public void onPhotoClick(ImageView ivPhoto, String photoPath, int position) {
                        events.add("photo " + photoPath + " " + position);
                    }
                });
        assertEquals(2, adapter.getItemCount());
        row(adapter, 0).findViewById(R.id.iv_photo).performClick();
        View remote = row(adapter, 1);
        // The remote row shows the black delete mark, and a tap on iv_delete reports its path and
        // position.
        assertEquals(View.VISIBLE, remote.findViewById(R.id.iv_delete_black).getVisibility());
        remote.findViewById(R.id.iv_delete).performClick();
        // Events keep click order and carry each path exactly as passed in, with its adapter
        // position.
        assertEquals(Arrays.asList("photo " + photo.getPath() + " 0", "delete http://127.0.0.1:9/p.jpg 1"), events);
    }
}

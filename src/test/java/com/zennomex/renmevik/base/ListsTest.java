/*
 * Exercises the app's two reusable list helpers with one row layout: a RecyclerView fed through
 * RViewHelper and RViewAdapter, and a ViewPager adapter that reuses page views. Views are laid out
 * by hand with layOut, because a RecyclerView creates its children only during layout. DialogsTest
 * reuses layOut for its pop-up.
 */
package com.zennomex.renmevik.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zennomex.renmevik.baseAdapter.RViewHelper;
import com.zennomex.renmevik.baseAdapter.base.RViewAdapter;
import com.zennomex.renmevik.baseAdapter.holder.RViewHolder;
import com.zennomex.renmevik.baseAdapter.listener.ItemListener;
import com.zennomex.renmevik.baseAdapter.listener.RViewCreate;
import com.zennomex.renmevik.baseAdapter.listener.RViewItem;
import com.zennomex.renmevik.recyclingPager.base.BaseRecyclingPagerAdapter;
import com.zennomex.renmevik.recyclingPager.holder.PageViewHolder;
import com.zennomex.renmevik.recyclingPager.listener.PageViewItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The multi-style list (RViewHelper/RViewAdapter) and the recycling pager adapter. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /** One row style: the name in a list row, clicks on. */
    static class NameRow implements RViewItem<String> {
        /**
         * The single row type: isItemView accepts every entity, so all rows use this layout, and
         * convert only sets the name text.
         */
        public int getItemLayout() { return R.layout.dailog_list_item; }
        public void convert(RViewHolder holder, String entity, int position) {
            holder.<TextView>getView(R.id.carSunpArry).setText(entity);
        }
        public boolean isItemView(String entity, int position) { return true; }
        public boolean openClick() { return true; }
    }

    static void layOut(View v) {
        // Exact 1080×1920 px specs give the list room for every test row, so getChildCount equals
        // the item count.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    @Test
    public void helperShowsRowsAndReportsTheClickedEntity() {
        final AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final RecyclerView list = new RecyclerView(host);
        // The adapter starts empty; the helper fills it later through notifyDataSetChanged.
        final RViewAdapter<String> adapter = new RViewAdapter<>(new ArrayList<String>(), new NameRow());
        final List<String> clicked = new ArrayList<>();
        adapter.setItemListener(new ItemListener<String>() {
            public void onItemClick(View view, String entity, int position) { clicked.add(position + entity); }
            public void onItemLongClick(View view, String entity, int position) { }
        });
        // The builder takes the list, adapter and context from this callback; paging support is
        // off.
        RViewHelper<String> helper = new RViewHelper.Builder<>(new RViewCreate<String>() {
            public boolean isSupportPaging() { return false; }
            public RViewAdapter<String> createRecycleViewAdapter() { return adapter; }
            public RecyclerView createRecyclerView() { return list; }
            public Context context() { return host; }
        }).build();

        // Two entities give two rows. Clicking child 1 must report position 1 with its entity,
        // recorded as the position followed by the name.
        helper.notifyDataSetChanged(Arrays.asList("Airport", "Station"));
        layOut(list);
        assertEquals(2, list.getChildCount());
        assertEquals("Station", ((TextView) list.getChildAt(1).findViewById(R.id.carSunpArry)).getText().toString());
        list.getChildAt(1).performClick();
        assertEquals("[1Station]", clicked.toString());

        helper.notifyDataSetChanged(Arrays.asList("Port"));   // a refresh replaces the rows
        layOut(list);
        // One child rather than three shows the old rows were dropped, not appended to.
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void pagerRebindsARemovedPageViewForTheNextPage() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BaseRecyclingPagerAdapter<String> adapter = new BaseRecyclingPagerAdapter<>(new PageViewItem<String>() {
            public int layoutId() { return R.layout.dailog_list_item; }
            public boolean openClick() { return false; }
            public void convert(int position, String item, PageViewHolder holder) {
                holder.<TextView>getView(R.id.carSunpArry).setText(item);
            }
        });
        adapter.setData(new ArrayList<>(Arrays.asList("Welcome", "Book", "Go")));
        ViewPager pager = new ViewPager(host);
        // Page 0 is created and then destroyed, which hands its view back to the adapter.
        View first = (View) adapter.instantiateItem(pager, 0);
        adapter.destroyItem(pager, 0, first);
        // Creating page 2 reuses that same view (assertSame), and convert rebinds it, so it shows
        // the third item rather than the first.
        View third = (View) adapter.instantiateItem(pager, 2);
        assertSame(first, third);
        assertEquals("Go", ((TextView) third.findViewById(R.id.carSunpArry)).getText().toString());
    }
}

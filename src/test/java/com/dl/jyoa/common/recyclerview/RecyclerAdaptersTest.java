package com.dl.jyoa.common.recyclerview;

import static org.junit.Assert.*;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.jyoa.R;
import com.dl.jyoa.common.recyclerview.adapter.SearchAdapter;
import com.dl.jyoa.common.recyclerview.adapter.SelectAdapter;
import com.dl.jyoa.ui.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecyclerAdaptersTest {

    static class NameAdapter extends SearchAdapter<String> {
        NameAdapter(Context context) {
            super(context, R.layout.item_login_userid);
        }

        @Override
        public boolean isMatch(String name) {
            return containsString(name);
        }

        @Override
        protected void bindHolder(BaseViewHolder holder, String name, int p) {
            changeContainKeyColor((TextView) holder.getCurrentView(), name);
        }
    }

    public static class Item {
        @ViewType
        int type = 4;
        String name = "n";
    }

    static class PickAdapter extends SelectAdapter<Item> {
        PickAdapter(Context context) {
            super(context, R.layout.item_login_userid);
        }

        @Override
        protected void bindHolder(BaseViewHolder holder, Item item, int p) {
            ((TextView) holder.getCurrentView()).setText((p == selectPosition ? ">" : "") + item.name + p);
        }
    }

    private SettingActivity activity;
    private RecyclerView rv;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        ((ViewGroup) activity.findViewById(R.id.contentPanel)).addView(rv);
    }

    /** Lays the list out and returns the rows it shows. */
    private List<String> rows() {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) rows.add(((TextView) rv.getChildAt(i)).getText().toString());
        return rows;
    }

    @Test
    public void searchShowsOnlyMatchesOfTheKeyAndColoursTheMatch() {
        NameAdapter adapter = new NameAdapter(activity);
        rv.setAdapter(adapter);
        List<Integer> clicked = new ArrayList<>();
        adapter.setOnItemClickListener((holder, position) -> clicked.add(position));
        adapter.setDatas(Arrays.asList("Alice", "Bob", "Carol"));
        assertEquals("[]", rows().toString());
        adapter.setKey("O");
        assertEquals("[Bob, Carol]", rows().toString());
        TextView carol = (TextView) rv.getChildAt(1);
        Spanned text = (Spanned) carol.getText();
        ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals("3-4 " + ContextCompat.getColor(activity, R.color.appBlue),
                text.getSpanStart(span) + "-" + text.getSpanEnd(span) + " " + span.getForegroundColor());
        carol.performClick();
        assertEquals("[1]", clicked.toString());
        BaseViewHolder holder = (BaseViewHolder) carol.getTag();
        assertEquals("Carol", adapter.getUsebleItem(holder));
        // New data is filtered by the key in force; clearing the key empties the list again.
        adapter.setDatas(Arrays.asList("Olga", "Tim", "Tom"));
        assertEquals("[Olga, Tom]", rows().toString());
        adapter.setKey("");
        assertEquals("[]", rows().toString());
    }

    @Test
    public void selectionMovesToTheFirstItemOnNewDataAndRowsFollowTheList() throws Exception {
        PickAdapter adapter = new PickAdapter(activity);
        rv.setAdapter(adapter);
        adapter.setSelectPosition(2);
        adapter.setTextDates(3, Item.class);
        assertEquals("[>n0, n1, n2]", rows().toString());
        adapter.setDatas(adapter.getDatas(), 2);
        adapter.addDatas(Arrays.asList(new Item()));
        assertEquals("[n0, n1, >n2, n3]", rows().toString());
        assertEquals(4, adapter.getViewType(3));
        BaseViewHolder holder = (BaseViewHolder) rv.getChildAt(3).getTag();
        adapter.clear();
        assertNull(adapter.getUsebleItem(holder));
        assertEquals("[]", rows().toString());
    }

    @Test
    public void improvedLayoutManagerMeasuresItsFirstRowsAtTheListWidth() {
        MyImprovedLayoutManager manager = new MyImprovedLayoutManager(activity);
        manager.setSize(2);
        rv.setLayoutManager(manager);
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // A row a twentieth as tall as it is wide.
                View row = new View(activity) {
                    @Override
                    protected void onMeasure(int widthSpec, int heightSpec) {
                        setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), View.MeasureSpec.getSize(widthSpec) / 20);
                    }
                };
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(row) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        rv.setPadding(0, 8, 0, 8);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        assertEquals(2 * 54 + 16, rv.getMeasuredHeight());
    }
}

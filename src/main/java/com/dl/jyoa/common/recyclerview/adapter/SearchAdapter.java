/*
 * Keeps a private copy of the full item list and gives the base adapter only the items a
 * subclass's isMatch accepts for the current search key. Both setDatas and setKey rerun the
 * filter, so they may be called in either order. With an empty key, the base gets either the full
 * copy or null, as hasDataWhenKeyEmpty decides. Helper methods lowercase the key and the text and
 * colour the first match with the appBlue colour for display.
 */
package com.dl.jyoa.common.recyclerview.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.dl.jyoa.R;
import com.dl.jyoa.common.recyclerview.BaseRecyclerAdapter;
import com.dl.jyoa.utils.ColorUtils;
import com.dl.jyoa.utils.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * 带搜索功能的adapter
 */
public abstract class SearchAdapter<T> extends BaseRecyclerAdapter<T> {

    /**
     * Decides whether one stored item stays in the filtered list; it runs once per item on each
     * filter pass and may read the lowercased key through getKey.
     */
    public abstract boolean isMatch(T t);

    /**
     * Unfiltered copy of the last data given to setDatas; the base adapter only ever receives
     * lists built from it, or null.
     */
    private List<T> list = new ArrayList<>();
    private String key;

    protected SearchAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void setDatas(List<T> datas) {
        // A null or empty input clears the copy and passes the empty copy straight to the base,
        // skipping the key check entirely.
        list.clear();
        if (Preconditions.isEmpty(datas)) {
            super.setDatas(this.list);
        } else {
            list.addAll(datas);
            filterByKey();
        }
    }

    /**
     * With a non-empty key, a new list holds the accepted items in their stored order; an empty
     * copy is handed over as it is, without calling isMatch.
     */
    private void filterByKey() {
        if (Preconditions.isEmpty(key)) {
            if (hasDataWhenKeyEmpty()) super.setDatas(list);
            else super.setDatas(null);

            return;
        }

        if (Preconditions.isEmpty(list)) {
            super.setDatas(list);

            return;
        }

        List<T> filterList = new ArrayList<>();
        for (T t : list) {
            if (isMatch(t)) {
                filterList.add(t);
            }
        }

        super.setDatas(filterList);
    }

    /**
     * Subclasses return true when an empty key should show every item instead of none.
     */
    protected boolean hasDataWhenKeyEmpty() {
        return false;
    }

    //包含关键字变色
    public boolean changeContainKeyColor(TextView textView, String content) {
        String key = getKey();

        if (Preconditions.isEmpty(key) || Preconditions.isEmpty(content)) {
            textView.setText(content);

            return false;
        } else {
            // Only the content is lowercased here because getKey already returns a lowercased key,
            // so the match ignores case; e.g. key "Ab" and content "xABy" give "xaby", index 1,
            // and characters 1 to 3 ("AB") turn blue with their case kept.
            String lowerContent = content.toLowerCase();
            if (!lowerContent.contains(key)) {
                textView.setText(content);

                return false;
            } else {
                SpannableString ss = new SpannableString(content);

                int resultIndex = lowerContent.indexOf(key);
                ss.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.appBlue)), resultIndex, resultIndex + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(ss);

                return true;
            }
        }
    }

    //key在拼音中变色
    public boolean changeContainShortPyColor(TextView textView, String content, String shortPy) {
        String key = getKey();

        // The match index comes from the lowercased shortPy but the span is laid on content; the
        // length guard keeps that span inside content, since a match never ends past shortPy's
        // length. E.g. a three-character content, shortPy "zgr" and key "gr" colour content
        // characters 1 and 2.
        if (Preconditions.isEmpty(key) || Preconditions.isEmpty(content) || Preconditions.isEmpty(shortPy) || shortPy.length() > content.length()) {
            textView.setText(content);

            return false;
        } else {
            String lowerShortPy = shortPy.toLowerCase();
            if (!lowerShortPy.contains(key)) {
                textView.setText(content);

                return false;
            } else {
                SpannableString ss = new SpannableString(content);

                int resultIndex = lowerShortPy.indexOf(key);
                ss.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.appBlue)), resultIndex, resultIndex + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(ss);

                return true;
            }
        }
    }

    /**
     * True when any non-empty argument contains the key regardless of case; a null or empty
     * argument array gives false.
     */
    public boolean containsString(String... strings) {
        String key = getKey();

        if (strings == null || strings.length == 0) return false;

        for (String string : strings) {
            if (!Preconditions.isEmpty(string) && string.toLowerCase().contains(key)) return true;
        }

        return false;
    }

    /**
     * Returns the stored key lowercased, or as it is when null or empty.
     */
    public String getKey() {
        if (Preconditions.isEmpty(key)) {
            return key;
        } else {
            return key.toLowerCase();
        }
    }

    public void setKey(String key) {
        this.key = key;

        // Stores the key as given and refilters the current copy at once.
        filterByKey();
    }
}

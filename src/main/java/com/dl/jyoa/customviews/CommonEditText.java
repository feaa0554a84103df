/*
 * Edit text that lets any number of focus listeners run together. It registers its own dispatcher
 * with the platform once, at construction, and setOnFocusChangeListener only appends to the list
 * that the dispatcher walks, in the order the listeners were added.
 */
package com.dl.jyoa.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.dl.jyoa.utils.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class CommonEditText extends AppCompatEditText {
    private List<OnClickListener> onClickListeners;
    private List<OnFocusChangeListener> onFocusChangeListeners;

    public CommonEditText(Context context) {
        super(context);

        // Each constructor calls init itself because none of them delegates to another.
        init(context, null, 0);
    }

    public CommonEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs, 0);
    }

    public CommonEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }

    @Deprecated
    @Override
    public final void setOnFocusChangeListener(OnFocusChangeListener l) {
        // Final so subclasses cannot reroute it; a listener set this way is added and does not
        // replace earlier ones.
        addOnFocusChangeListener(l);
    }

    private void dispatchFocusChange(View v, boolean hasFocus) {
        if (!Preconditions.isEmpty(onFocusChangeListeners)) {
            for (OnFocusChangeListener item : onFocusChangeListeners) {
                // Each listener's exception is caught and printed, so the later listeners still
                // get the event.
                try {
                    item.onFocusChange(v, hasFocus);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void addOnFocusChangeListener(OnFocusChangeListener l) {
        if (onFocusChangeListeners == null) onFocusChangeListeners = new ArrayList<>();
        onFocusChangeListeners.add(l);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Calls super, since this class's own setter would only add the dispatcher to its own
        // list.
        super.setOnFocusChangeListener(this::dispatchFocusChange);
    }
}

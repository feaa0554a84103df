/*
 * Image view that works as a check box: the checked flag picks which of two drawables to show and
 * adds the checked state to the drawable state, so a selector drawable can react as well. State
 * changes from code and from clicks all go through setChecked, which notifies an
 * OnCheckChangeListener that can be silenced per call, and then the data-binding listener, which
 * lets two-way binding read isChecked for the checked attribute. XML attributes give the start
 * state, the two drawables and whether a click toggles.
 */
package com.dl.jyoa.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.InverseBindingMethod;
import androidx.databinding.InverseBindingMethods;

import com.dl.jyoa.R;

/**
 * 自定义checkBox
 */

@InverseBindingMethods(
        @InverseBindingMethod(
                type = CommonCheckBox.class,
                attribute = "checked",
                event = "checkedAttrChanged",
                method = "isChecked"
        )
)
public class CommonCheckBox extends AppCompatImageView implements Checkable {
    private boolean isChecked;
    private boolean useListener = true;//是否回调onCheckChangeListener
    private Drawable mDrawableTrue;
    private Drawable mDrawableFalse;

    private static final int[] STATE_SET = {android.R.attr.state_checked};

    private InverseBindingListener bindingListener;
    private OnCheckChangeListener onCheckChangeListener;

    public CommonCheckBox(Context context) {
        this(context, null);
    }

    public CommonCheckBox(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonCheckBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes resolve against the theme and default style; a missing drawable stays null,
        // and setChecked then keeps whatever image is shown.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CommonCheckBox, defStyleAttr, 0);
        isChecked = typedArray.getBoolean(R.styleable.CommonCheckBox_defChecked, false);
        boolean toggleOnClick = typedArray.getBoolean(R.styleable.CommonCheckBox_clickToggle, false);

        mDrawableTrue = typedArray.getDrawable(R.styleable.CommonCheckBox_drawableChecked);
        mDrawableFalse = typedArray.getDrawable(R.styleable.CommonCheckBox_drawableUnchecked);
        typedArray.recycle();

        // setChecked would return at once here, since the state did not change.
        Drawable initial = isChecked ? mDrawableTrue : mDrawableFalse;
        if (initial != null) setImageDrawable(initial);
        refreshDrawableState();

        if (toggleOnClick) {
            // With clickToggle, each click flips the state through setChecked, so both listeners
            // fire.
            setOnClickListener(this::toggleChecked);
        }
    }

    @BindingAdapter(requireAll = false, value = {"checkedAttrChanged"})
    public static void setChangeListener(CommonCheckBox commonCheckBox, InverseBindingListener listener) {
        // Data binding calls this for checkedAttrChanged, and the listener is then told of every
        // real state change.
        commonCheckBox.setOnChangeListener(listener);
    }

    private void toggleChecked(View view) {
        setChecked(!isChecked);
    }

    public void setChecked(boolean checked, boolean useListener) {
        // The flag goes back to true afterwards, so passing false silences the
        // OnCheckChangeListener for this one call only; the binding listener still fires.
        this.useListener = useListener;
        setChecked(checked);
        this.useListener = true;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        // Pushes the new state set, including the checked bit, to the image currently shown.
        Drawable drawable = getDrawable();
        if (drawable != null) drawable.setState(getDrawableState());
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved for state_checked, which is merged in only while checked.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked) mergeDrawableStates(drawableState, STATE_SET);
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        // An unchanged value means no image swap, no refresh and no callbacks.
        if (isChecked == checked) return;

        isChecked = checked;

        if (isChecked()) {
            if (mDrawableTrue != null) setImageDrawable(mDrawableTrue);
        } else {
            if (mDrawableFalse != null) setImageDrawable(mDrawableFalse);
        }

        refreshDrawableState();

        if (useListener && onCheckChangeListener != null) onCheckChangeListener.onCheckChange(isChecked());
        // Called after the check listener, whatever useListener says.
        if (bindingListener != null) bindingListener.onChange();
    }

    public void setOnChangeListener(InverseBindingListener listener) {
        bindingListener = listener;
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    /**
     * The new drawable is shown from the next state change on; the current image is left as it is.
     */
    public void setmDrawableFalse(Drawable mDrawableFalse) {
        this.mDrawableFalse = mDrawableFalse;
    }

    public void setmDrawableTrue(Drawable mDrawableTrue) {
        this.mDrawableTrue = mDrawableTrue;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked);
    }

    //选中状态监听
    public interface OnCheckChangeListener {
        void onCheckChange(boolean isCheck);
    }
}

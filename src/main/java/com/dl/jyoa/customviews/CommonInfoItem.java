/*
 * Form row built from an inflated layout: a left text field, a right edit text, an optional label,
 * a right icon and a divider line, all configured from XML attributes at construction. A text
 * watcher caches the right field's trimmed text, and that cache backs getTextRight and the two-way
 * textRight binding, whose textAttrChanged event uses the single OnTextChangeListener slot. Clicks
 * on either field are sent on to the row's own click handling, and touches on the row can be
 * forwarded to a focusable field.
 */
package com.dl.jyoa.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.InverseBindingMethod;
import androidx.databinding.InverseBindingMethods;

import com.dl.jyoa.R;
import com.dl.jyoa.databinding.LayoutCommonInfoItemBinding;
import com.dl.jyoa.utils.Preconditions;

/**
 * 通用item，左侧 文本，右侧 输入框，或者右侧点击文本
 */
@InverseBindingMethods(
        value = {
                @InverseBindingMethod(
                        type = com.dl.jyoa.customviews.CommonInfoItem.class,
                        attribute = "textRight",
                        event = "textAttrChanged",
                        method = "getTextRight"
                )
        }
)
public class CommonInfoItem extends LinearLayout {
    private OnTextChangeListener onTextChangeListener;
    // Shown when infoShowIcon is set but no infoIconRight drawable is given.
    private int defaultIconRight = R.mipmap.icon_more3;
    private LayoutCommonInfoItemBinding binding;

    // Trimmed copy of the right field's text, refreshed by the watcher on each edit; null until
    // text is first set or typed.
    private String text;

    public CommonInfoItem(Context context) {
        this(context, null);
    }

    public CommonInfoItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonInfoItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_common_info_item, this, true);
        // The watcher and click handlers are attached before the XML attributes are applied, so
        // the attribute text passed to setTextRight already fills the cache.
        initView();

        addXmlAttrs(context, attrs, defStyleAttr);
    }

    @BindingAdapter(requireAll = false, value = {"textAttrChanged"})
    public static void setChangeListener(CommonInfoItem commonInfoItem, InverseBindingListener listener) {
        // Wraps the binding listener as the OnTextChangeListener, which replaces any listener set
        // earlier by setOnTextChangeListener.
        commonInfoItem.setOnTextChangeListener(listener::onChange);
    }

    public EditText getEtRight() {
        return binding.etRight;
    }

    public String getTextRight() {
        // Returns the cache, not the field, so the value comes back trimmed.
        return text;
    }

    public void setHintRight(CharSequence hintRight) {
        binding.etRight.setHint(hintRight);
    }

    public void setIvRightVisi(boolean visi) {
        binding.ivRight.setVisibility(visi ? VISIBLE : GONE);
    }

    public void setLeftFocusable(boolean focusable) {
        // Turning off focus in both modes keeps a touch from focusing the field, so it behaves
        // like plain text.
        binding.etLeft.setFocusable(focusable);
        binding.etLeft.setFocusableInTouchMode(focusable);
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

    public void setRightFocusable(boolean focusable) {
        binding.etRight.setFocusable(focusable);
        binding.etRight.setFocusableInTouchMode(focusable);
    }

    public void setTextLeft(String str) {
        binding.etLeft.setText(str);
    }

    public void setTextRight(String str) {
        // Compared with the cached value: an equal value, null against null included, returns at
        // once without touching the field or notifying anyone.
        if (TextUtils.equals(str, text)) return;

        this.text = str;
        // setText runs the watcher, which overwrites the cache with the field's trimmed and
        // filtered text; e.g. with infoMaxLength 3, setTextRight("abcd ") shows "abc" and caches
        // "abc".
        binding.etRight.setText(str);

        if (onTextChangeListener != null) onTextChangeListener.onChange();
    }

    public void setTextRightColor(@ColorInt int color) {
        binding.etRight.setTextColor(color);
    }

    private void addXmlAttrs(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.CommonInfoItem, defStyleAttr, 0);

        Drawable iconRight = typedArray.getDrawable(R.styleable.CommonInfoItem_infoIconRight);
        Drawable labelBackground = typedArray.getDrawable(R.styleable.CommonInfoItem_infoLabelBg);

        String textLeft = typedArray.getString(R.styleable.CommonInfoItem_infoTextLeft);
        String textRight = typedArray.getString(R.styleable.CommonInfoItem_infoTextRight);
        String hintRight = typedArray.getString(R.styleable.CommonInfoItem_infoHintRight);
        String labelStr = typedArray.getString(R.styleable.CommonInfoItem_infoLabel);
        String digits = typedArray.getString(R.styleable.CommonInfoItem_infoDigits);
        String inputType = typedArray.getString(R.styleable.CommonInfoItem_infoInputType);

        int labelColor = typedArray.getColor(R.styleable.CommonInfoItem_infoLabelColor, -1);
        int maxLength = typedArray.getInt(R.styleable.CommonInfoItem_infoMaxLength, -1);
        int infoColorRight = typedArray.getColor(R.styleable.CommonInfoItem_infoColorRight, 0);

        boolean isShowIcon = typedArray.getBoolean(R.styleable.CommonInfoItem_infoShowIcon, false);
        boolean isLeftEditable = typedArray.getBoolean(R.styleable.CommonInfoItem_infoLeftEditable, false);
        boolean isRightEditable = typedArray.getBoolean(R.styleable.CommonInfoItem_infoRightEditable, false);
        boolean isShowLine = typedArray.getBoolean(R.styleable.CommonInfoItem_infoShowLine, false);

        if (!Preconditions.isEmpty(inputType)) {
            // infoInputType must be a numeric string, where 1 is number, 2 is text and 3 is email
            // text; other numbers leave the type unchanged, and a non-numeric value makes
            // Integer.valueOf throw.
            switch (Integer.valueOf(inputType)) {
                case 1:
                    binding.etRight.setInputType(InputType.TYPE_CLASS_NUMBER);

                    break;
                case 2:
                    binding.etRight.setInputType(InputType.TYPE_CLASS_TEXT);

                    break;
                case 3:
                    binding.etRight.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);

                    break;
            }
        }

        // Applied after the input type; the digits key listener limits the field to the listed
        // characters.
        if (!Preconditions.isEmpty(digits)) {
            binding.etRight.setKeyListener(DigitsKeyListener.getInstance(digits));
        }

        binding.vLine.setVisibility(isShowLine ? View.VISIBLE : View.GONE);

        // Zero here, like -1 for labelColor and maxLength below, stands for an absent attribute.
        if (infoColorRight != 0) setTextRightColor(infoColorRight);
        // The label shows only when infoLabel has text, and its colour and background apply only
        // then.
        if (!Preconditions.isEmpty(labelStr)) {
            binding.tvLabel.setVisibility(VISIBLE);
            binding.tvLabel.setText(labelStr);

            if (labelColor != -1) binding.tvLabel.setTextColor(labelColor);
            if (labelBackground != null) binding.tvLabel.setBackground(labelBackground);
        } else binding.tvLabel.setVisibility(GONE);

        if (maxLength > 0) {
            // Replaces any existing input filters with a single length limit.
            InputFilter[] filterArr = new InputFilter[1];
            filterArr[0] = new InputFilter.LengthFilter(maxLength);
            binding.etRight.setFilters(filterArr);
        }

        binding.etRight.setHint(hintRight);

        if (isShowIcon) {
            if (iconRight != null) binding.ivRight.setImageDrawable(iconRight);
            else binding.ivRight.setImageResource(defaultIconRight);

            binding.ivRight.setVisibility(VISIBLE);
        } else binding.ivRight.setVisibility(GONE);

        setTextLeft(textLeft);
        // This goes through the watcher, so the cache matches the XML text; a missing attribute
        // leaves the cache null through the equality check.
        setTextRight(textRight);

        // Fields can't take focus unless their editable attribute is true, so by default they only
        // display text.
        setLeftFocusable(isLeftEditable);
        setRightFocusable(isRightEditable);

        typedArray.recycle();
    }

    // Returns the wider of the hint and the text in pixels, measured with the view's own paint; a
    // null hint or text counts as 0.
    private float getMaxWidth(TextView textView) {
        TextPaint textPaint = textView.getPaint();
        CharSequence hint = textView.getHint();
        CharSequence content = textView.getText();

        float hintLength = 0;
        float contentLength = 0;

        if (hint != null) hintLength = textPaint.measureText(hint, 0, hint.length());
        if (content != null) contentLength = textPaint.measureText(content, 0, content.length());

        return (hintLength > contentLength ? hintLength : contentLength);
    }

    private void initView() {
        binding.etRight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed before caching, so getTextRight drops leading and trailing spaces; the
                // listener is told on every edit.
                text = editable.toString().trim();
                if (onTextChangeListener != null) onTextChangeListener.onChange();
            }
        });

        binding.etLeft.setOnClickListener(this::onLeftClick);
        binding.etRight.setOnClickListener(this::onRightClick);

        setOnTouchListener(this::onTouchRight);
    }

    private void onLeftClick(View view) {
        // A click on either field reaches the row's own click listener, but only while the row is
        // enabled.
        if (isEnabled()) performClick();
    }

    private void onRightClick(View view) {
        if (isEnabled()) performClick();
    }

    private boolean onTouchRight(View v, MotionEvent event) {
        // The right field is checked first, then the left: a focusable field with no hint gets the
        // row's touch event, which is then consumed, while a false result lets the row handle the
        // touch itself.
        if (Preconditions.isEmpty(binding.etRight.getHint()) && binding.etRight.isFocusable()) {
            binding.etRight.onTouchEvent(event);

            return true;
        } else if (Preconditions.isEmpty(binding.etLeft.getHint()) && binding.etLeft.isFocusable()) {
            binding.etLeft.onTouchEvent(event);

            return true;
        }

        return false;
    }

    private void resetWidth(TextView textView) {
    }

    public interface OnTextChangeListener {
        void onChange();
    }
}

/*
 * Wraps an inflated edit-text layout as a reusable input row with a clear icon and an optional eye
 * icon for showing or hiding a password, configured from XML attributes. The constructor inflates
 * the binding, wires the text watcher and icon clicks, then applies attributes, so even the
 * XML-supplied text passes through the watcher. The field text holds the edit text's trimmed
 * content. Together with setText, the textAttrChanged adapter and the class annotation, it lets
 * data binding use "text" two-way on this view.
 */
package com.dl.jyoa.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.InverseBindingMethod;
import androidx.databinding.InverseBindingMethods;

import com.dl.jyoa.R;
import com.dl.jyoa.databinding.LayoutCommonEdittextBinding;
import com.dl.jyoa.utils.Preconditions;

/**
 * Tells data binding to read the "text" attribute back through getText whenever the
 * textAttrChanged event fires; setChangeListener below supplies that event.
 */
@InverseBindingMethods(@InverseBindingMethod(attribute = "text", event = "textAttrChanged", method = "getText", type = CommonInputLay.class))
public class CommonInputLay extends LinearLayout {

    private LayoutCommonEdittextBinding binding;
    private OnTextChangeListener onTextChangeListener;
    private View.OnClickListener onTextClearListener;
    /**
     * Last known content as stored by the watcher, trimmed, so " ab " typed in is held as "ab".
     */
    private CharSequence text;
    private boolean pwdVisi;

    public CommonInputLay(Context context) {
        this(context, null);
    }

    public CommonInputLay(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonInputLay(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attached to this view (attachToRoot true), so the edit text and icons are children
        // before initView touches them.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_common_edittext, this, true);
        initView();
        addXmlAttrs(context, attrs);
    }

    private void initView() {
        binding.et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed copy keeps getText free of surrounding spaces, while the edit text
                // itself keeps what was typed.
                text = s.toString().trim();
                // INVISIBLE rather than GONE keeps the clear icon's space, so the row does not
                // shift as text appears or vanishes.
                if (Preconditions.isEmpty(s)) {
                    binding.ivClear.setVisibility(INVISIBLE);
                } else {
                    binding.ivClear.setVisibility(VISIBLE);
                }
                if (onTextChangeListener != null) {
                    onTextChangeListener.onChange();
                }
            }
        });
        binding.ivClear.setOnClickListener(this::onClearClick);
        binding.ivEye.setOnClickListener(this::togglePwdVisi);
    }

    private void onClearClick(View v) {
        // Going through setText updates the stored value and notifies the change listener before
        // the separate clear callback runs.
        setText("");
        if (this.onTextClearListener != null) {
            this.onTextClearListener.onClick(binding.ivClear);
        }
    }

    private void addXmlAttrs(Context context, AttributeSet attrs) {
        if (attrs == null)
            return;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommonInputLay);
        final String hint = array.getString(R.styleable.CommonInputLay_inputHint);
        final String text = array.getString(R.styleable.CommonInputLay_inputText);
        final String digits = array.getString(R.styleable.CommonInputLay_inputDigits);
        // -1 means no limit; only a positive value installs the length filter below, and that
        // filter replaces any filters already set.
        final int maxLength = array.getInt(R.styleable.CommonInputLay_inputMaxLength, -1);
        final boolean eyeVisible = array.getBoolean(R.styleable.CommonInputLay_inputEyeVisible, false);
        final float txtSize = array.getDimension(R.styleable.CommonInputLay_inputTextSize, binding.et.getTextSize());
        final String inputType = array.getString(R.styleable.CommonInputLay_inputTypeCode);
        pwdVisi = array.getBoolean(R.styleable.CommonInputLay_inputPwdVisible, false);

        binding.et.setHint(hint);
        binding.et.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
        setText(text);

        if (!Preconditions.isEmpty(inputType)) {
            // The code is a string attribute parsed here. A non-numeric value throws
            // NumberFormatException, and any code other than 1, 2 or 3 leaves the layout's input
            // type unchanged.
            int code = Integer.valueOf(inputType);
            switch (code) {
                case 1:
                    binding.et.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case 2:
                    binding.et.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                case 3:
                    binding.et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    break;
            }

        }

        // Applied after the input type because setInputType installs its own key listener, which
        // would otherwise replace the digits restriction.
        if (!Preconditions.isEmpty(digits)) {
            binding.et.setKeyListener(DigitsKeyListener.getInstance(digits));
        }

        if (maxLength > 0) {
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            binding.et.setFilters(filters);
        }

        binding.ivEye.setVisibility(eyeVisible ? VISIBLE : GONE);

        // The stored pwdVisi only becomes a transformation when the eye icon is shown; otherwise
        // the edit text keeps its layout-defined behaviour.
        if (eyeVisible) {
            setPwdVisi(pwdVisi);
        }

        array.recycle();
    }

    private void togglePwdVisi(View v) {
        setPwdVisi(!pwdVisi);
    }

    /**
     * Data binding calls this to hook the inverse binding: each change notification fires
     * textAttrChanged, and the binding then reads getText. It uses the single onTextChangeListener
     * slot, so it replaces any listener set there before.
     */
    @BindingAdapter(value = "textAttrChanged", requireAll = false)
    public static void setChangeListener(CommonInputLay lay,
                                         final InverseBindingListener textAttrChanged) {
        lay.setOnTextChangeListener(textAttrChanged::onChange);
    }

    public CommonEditText getEditText() {
        return binding.et;
    }

    public CharSequence getText() {
        return text;
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

    public void setOnTextClearListener(View.OnClickListener onTextClearListener) {
        this.onTextClearListener = onTextClearListener;
    }

    public void setPwdVisi(boolean pwdVisi) {
        this.pwdVisi = pwdVisi;
        if (pwdVisi) {
            binding.ivEye.setImageResource(R.mipmap.icon_kaiyan);
            binding.et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            Editable etext = binding.et.getText();
            if (etext != null) {
                binding.et.setSelection(etext.length());
            }
        } else {
            binding.ivEye.setImageResource(R.mipmap.icon_biyan);
            binding.et.setTransformationMethod(PasswordTransformationMethod.getInstance());
            Editable etext = binding.et.getText();
            if (etext != null) {
                binding.et.setSelection(etext.length());
            }
        }
    }

    public void setSelectionEnd() {
        // Skips when the stored text is empty; otherwise it puts the cursor after the last
        // character.
        if (Preconditions.isEmpty(text)) {
            return;
        }
        getEditText().setSelection(getEditText().length());
    }

    public void setText(CharSequence text) {
        // Equal values return early, which stops a two-way binding loop: a value written back that
        // matches the stored one sets nothing again.
        if (TextUtils.equals(text, this.text)) {
            return;
        }
        this.text = text;
        // This fires the watcher, which replaces this.text with its trimmed form, so setText(" ab
        // ") leaves getText returning "ab".
        binding.et.setText(text);
        if (this.onTextChangeListener != null) {
            this.onTextChangeListener.onChange();
        }
    }

    public interface OnTextChangeListener {
        void onChange();
    }
}

/*
 * Compound view that inflates a layout with a text and a check icon and keeps the checked state
 * only in that icon. A tap on the text or the icon flips the state, then notifies the data-binding
 * listener and the OnCheckedChangeListener with the new value. setChecked calls from code notify
 * only the binding listener, and only when the state really changes. The binding listener serves
 * the two-way checked attribute, which is read back through isChecked.
 */
package com.dl.jyoa.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.InverseBindingMethod;
import androidx.databinding.InverseBindingMethods;

import com.dl.jyoa.R;
import com.dl.jyoa.databinding.LayoutCommonCheckboxProtocolBinding;
import com.dl.jyoa.utils.DensityUtil;

/**
 * 标题 + 一个勾选框的控件，如协议相关
 */
@InverseBindingMethods(
        @InverseBindingMethod(
                type = CommonCheckBoxProtocol.class,
                attribute = "checked",
                event = "checkedAttrChanged",
                method = "isChecked"
        )
)
public class CommonCheckBoxProtocol extends ConstraintLayout {
    /**
     * Set by initView, which has to run before anything touches the child views.
     */
    private LayoutCommonCheckboxProtocolBinding binding;
    private InverseBindingListener bindingListener;
    private OnCheckedChangeListener onCheckedChangeListener;

    public CommonCheckBoxProtocol(Context context) {
        this(context, null);
    }

    public CommonCheckBoxProtocol(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonCheckBoxProtocol(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // initView comes first because initSetting writes into the inflated views; click handlers
        // are attached after the start state is applied.
        initView(context);
        initSetting(context, attrs, defStyleAttr);

        binding.tvContent.setOnClickListener(this::onContentClick);//点击文字
        binding.cbIcon.setOnClickListener(this::onIconClick);//点击图标
    }

    @BindingAdapter(requireAll = false, value = {"checkedAttrChanged"})
    public static void setChangeListener(CommonCheckBoxProtocol commonCheckBox, InverseBindingListener listener) {
        commonCheckBox.setOnChangeListener(listener);
    }

    public TextView getContentTv() {
        return binding.tvContent;
    }

    public boolean isCheck() {
        return binding.cbIcon.isChecked();
    }

    /**
     * Same result as isCheck; this is the getter the inverse binding names for the checked
     * attribute.
     */
    public boolean isChecked() {
        return binding.cbIcon.isChecked();
    }

    private void onContentClick(View view) {
        // Toggles the icon, then notifies both listeners with the new state; onIconClick does
        // exactly the same.
        binding.cbIcon.setChecked(!binding.cbIcon.isChecked());

        if (bindingListener != null) bindingListener.onChange();
        if (onCheckedChangeListener != null) onCheckedChangeListener.onCheckedChange(binding.cbIcon.isChecked());
    }

    private void onIconClick(View view) {
        binding.cbIcon.setChecked(!binding.cbIcon.isChecked());

        if (bindingListener != null) bindingListener.onChange();
        if (onCheckedChangeListener != null) onCheckedChangeListener.onCheckedChange(binding.cbIcon.isChecked());
    }

    public void setChecked(boolean checked, boolean useListener) {
        // Returns early when unchanged, so the icon and the binding listener see no no-op change.
        // useListener is handed to the icon's own two-argument setChecked, and
        // onCheckedChangeListener is not called here in either case.
        if (checked == isChecked()) return;

        binding.cbIcon.setChecked(checked, useListener);

        if (bindingListener != null) bindingListener.onChange();
    }

    public void setChecked(boolean checked) {
        if (checked == isChecked()) return;

        binding.cbIcon.setChecked(checked);

        if (bindingListener != null) bindingListener.onChange();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The enabled state is copied to the icon and the text as well as to this layout.
        super.setEnabled(enabled);

        binding.cbIcon.setEnabled(enabled);
        binding.tvContent.setEnabled(enabled);
    }

    public void setOnChangeListener(InverseBindingListener listener) {
        bindingListener = listener;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public void setText(CharSequence text) {
        binding.tvContent.setText(text);
    }

    private void initSetting(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CommonCheckBoxProtocol, defStyleAttr, 0);

        String markStr = typedArray.getString(R.styleable.CommonCheckBoxProtocol_markText);//文字
        // The size defaults to 12dp converted to pixels and is applied in pixels, so an XML
        // dimension is used as given.
        float markSize = typedArray.getDimension(R.styleable.CommonCheckBoxProtocol_markSize, DensityUtil.dip2px(context, 12.0F));
        int markColor = typedArray.getColor(R.styleable.CommonCheckBoxProtocol_markColor, Color.WHITE);
        boolean isChecked = typedArray.getBoolean(R.styleable.CommonCheckBoxProtocol_markChecked, false);

        // The icon gets a selector drawable, so its checked state decides which image is shown.
        binding.cbIcon.setImageResource(R.drawable.selector_cb_bg_ischecked);
        binding.cbIcon.setChecked(isChecked);

        binding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, markSize);
        binding.tvContent.setText(markStr);

        // White doubles as the unset value, so only a non-white colour replaces the layout's own
        // text colour.
        if (markColor != Color.WHITE) binding.tvContent.setTextColor(markColor);

        typedArray.recycle();
    }

    private void initView(Context context) {
        // The inflated layout is attached directly as children of this view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_common_checkbox_protocol, this, true);
    }

    //选中状态监听
    public interface OnCheckedChangeListener {
        void onCheckedChange(boolean isCheck);
    }
}

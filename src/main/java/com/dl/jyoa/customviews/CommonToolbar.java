/*
 * Title bar view that inflates a layout with a left icon, title, subtitle, status-bar spacer and
 * right icon, and configures them from XML attributes. Title and subtitle are kept in fields and
 * drawn together by the private setTitle, which hides the subtitle when it is empty. By default
 * the left icon goes back, through the current BaseView when the context is one and otherwise by
 * finishing the Activity. setLeftListener replaces that handler.
 */
package com.dl.jyoa.customviews;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.dl.jyoa.R;
import com.dl.jyoa.common.helper.UIHelper;
import com.dl.jyoa.common.mvp.BaseView;
import com.dl.jyoa.databinding.LayoutTitleBinding;
import com.dl.jyoa.utils.Preconditions;

public class CommonToolbar extends RelativeLayout {
    private LayoutTitleBinding binding;
    private CharSequence titleText;
    private CharSequence subTitleText;

    public CommonToolbar(Context context) {
        this(context, null);
    }

    public CommonToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_title, this, true);
        initView();
        addXmlAttrs(context, attrs);
    }

    private void initView() {

    }

    private void addXmlAttrs(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommonToolbar);
        final boolean leftVisible = array.getBoolean(R.styleable.CommonToolbar_leftVisible, true);
        final boolean statusCompatible = array.getBoolean(R.styleable.CommonToolbar_statusCompatible, false);
        final boolean transparent = array.getBoolean(R.styleable.CommonToolbar_transparent, false);
        final boolean hiddenTitle = array.getBoolean(R.styleable.CommonToolbar_hiddenTitle, false);
        // Falls back to the title's current size in pixels, matching the COMPLEX_UNIT_PX unit used
        // when it is applied.
        final float txtSize = array.getDimension(R.styleable.CommonToolbar_titleSize, binding.tvTitle.getTextSize());
        final Drawable leftSrc = array.getDrawable(R.styleable.CommonToolbar_leftSrc);

        titleText = array.getText(R.styleable.CommonToolbar_titleText);
        subTitleText = array.getText(R.styleable.CommonToolbar_subTitleText);
        setTitle();
        // setIvLeftSrc sets visibility from whether a drawable exists. The next line then
        // overrides it with leftVisible, so that attribute wins.
        setIvLeftSrc(leftSrc);

        binding.ivLeft.setVisibility(leftVisible ? VISIBLE : GONE);
        binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
        // A null color only sets the content row's visibility and leaves the status-bar background
        // as it is.
        setHiddenTitle(hiddenTitle, null);

        // Runs after setHiddenTitle, so the transparent attribute decides both backgrounds here.
        if (transparent) {
            binding.vStatusBar.setBackgroundColor(Color.TRANSPARENT);
            binding.rlContent.setBackgroundColor(Color.TRANSPARENT);

        }

        // The default back handler is wired only here, so a toolbar built without attributes has
        // no left-click action until setLeftListener is called.
        binding.ivLeft.setOnClickListener((v) -> onBackClick(v));

        if (statusCompatible) {
            UIHelper.setStatusBarHeight(binding.vStatusBar);
        }

        array.recycle();
    }

    private void onBackClick(View v) {
        // A BaseView context delegates to its current view and does nothing if that is null; an
        // Activity context is finished instead; any other context is ignored.
        if (getContext() instanceof BaseView) {
            BaseView baseView = ((BaseView) getContext()).getCurrentView();
            if (baseView != null) {
                baseView.back();
            }
        } else if (getContext() instanceof Activity) {
            Activity act = (Activity) getContext();
            act.finish();
        }
    }

    public LayoutTitleBinding getBinding() {
        return binding;
    }

    public CharSequence getTitle() {
        // Reads back from the TextView as a String rather than returning titleText.
        return binding.tvTitle.getText().toString();
    }

    /**
     * A null color leaves the status bar unchanged. "0" makes it transparent and "-1" white, and
     * any other value is read as hex without the leading '#', so "FF0000" becomes "#FF0000".
     * Color.parseColor throws IllegalArgumentException for text it cannot parse.
     */
    public void setHiddenTitle(boolean hide, String color) {
        if (hide) {
            binding.rlContent.setVisibility(GONE);
        } else {
            binding.rlContent.setVisibility(VISIBLE);
        }

        if (color != null) {
            switch (color) {
                case "0":
                    binding.vStatusBar.setBackgroundColor(Color.TRANSPARENT);
                    break;
                case "-1":
                    binding.vStatusBar.setBackgroundResource(R.color.white);
                    break;
                default:
                    binding.vStatusBar.setBackgroundColor(Color.parseColor("#" + color));
                    break;
            }
        }
    }

    public void setIvLeftSrc(Drawable res) {
        if (res != null) {
            binding.ivLeft.setImageDrawable(res);
            binding.ivLeft.setVisibility(VISIBLE);
        } else {
            binding.ivLeft.setVisibility(GONE);
        }
    }

    public void setLeftListener(View.OnClickListener leftListener) {
        // Replaces the default back handler set in addXmlAttrs.
        binding.ivLeft.setOnClickListener(leftListener);
    }

    public void setRightListener(View.OnClickListener rightListener) {
        binding.ivRight.setOnClickListener(rightListener);
    }

    /**
     * Redraws title and subtitle together, so an empty subtitle hides its TextView.
     */
    public void setSubTitle(CharSequence subTitleText) {
        this.subTitleText = subTitleText;
        setTitle();
    }

    public void setTitle(CharSequence title) {
        this.titleText = title;
        setTitle();
    }

    private void setTitle() {
        binding.tvTitle.setText(titleText);
        if (Preconditions.isEmpty(subTitleText)) {
            binding.tvSub.setVisibility(GONE);
        } else {
            binding.tvSub.setVisibility(VISIBLE);
            binding.tvSub.setText(subTitleText);
        }
    }

}

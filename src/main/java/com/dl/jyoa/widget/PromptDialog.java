/*
 * Builds a centered prompt dialog with an optional title, message and up to two buttons. Callers
 * configure it through chained setters that only store values in fields. init later copies those
 * fields onto the view binding, so text, colors and listeners set after init has run never reach
 * the views. Only setHorCenter also updates the views directly when the binding already exists.
 * setWindow fixes the window width and centers it, and show adds the fragment with an empty tag.
 */
package com.dl.jyoa.widget;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.dl.jyoa.R;
import com.dl.jyoa.common.mvp.BaseDialogFragment;
import com.dl.jyoa.databinding.LayoutDialogBinding;
import com.dl.jyoa.utils.DensityUtil;
import com.dl.jyoa.utils.Preconditions;

/**
 * 类名描述: 提示弹窗
 *
 */
public class PromptDialog extends BaseDialogFragment<LayoutDialogBinding> {

    /**
     * Starts as non-empty text, so the title row shows unless a caller passes empty or null text.
     */
    protected CharSequence titleText = "提示";
    protected CharSequence contentText;
    protected boolean isHorCenter = true;
    protected CharSequence cancelText;
    protected CharSequence confirmText;

    /**
     * Zero means no custom color, and init then leaves the layout's own text color in place.
     */
    protected int confirmColor;
    protected int cancelColor;
    protected int titleColor;

    protected View.OnClickListener onCancelListener;
    protected View.OnClickListener onConfirmListener;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_dialog;
    }

    @Override
    protected void init() {
        //按钮跟分隔线
        if (!Preconditions.isEmpty(cancelText)){
            binding.tvCancel.setVisibility(View.VISIBLE);
            binding.tvCancel.setText(cancelText);
            if (cancelColor != 0){
                binding.tvCancel.setTextColor(cancelColor);
            }
            // A null listener leaves the button with no click action. Nothing here dismisses the
            // dialog on click, so the listener must do that itself.
            binding.tvCancel.setOnClickListener(onCancelListener);
        }else {
            binding.vLine.setVisibility(View.GONE);
        }
        if (!Preconditions.isEmpty(confirmText)){
            binding.tvConfirm.setVisibility(View.VISIBLE);
            binding.tvConfirm.setText(confirmText);
            if (confirmColor != 0){
                binding.tvConfirm.setTextColor(confirmColor);
            }
            binding.tvConfirm.setOnClickListener(onConfirmListener);
        }else {
            binding.vLine.setVisibility(View.GONE);
        }

        if (!Preconditions.isEmpty(contentText)){
            binding.tvContent.setVisibility(View.VISIBLE);
            binding.tvContent.setText(contentText);

            // Only SpannableString content gets LinkMovementMethod, which lets clickable spans in
            // the text react to taps. Plain strings and other Spanned types keep the default
            // movement.
            if (contentText instanceof SpannableString){
                binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }else {
            binding.tvContent.setVisibility(View.GONE);
        }

        if (!Preconditions.isEmpty(titleText)){
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(titleText);
            if (titleColor != 0){
                binding.tvTitle.setTextColor(titleColor);
            }
        }else {
            binding.tvTitle.setVisibility(View.GONE);
        }

        // Applies the stored alignment now that the binding exists, because a setHorCenter call
        // made before the views were created only saved the flag.
        setHorCenter(isHorCenter);
    }

    public PromptDialog setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    public PromptDialog setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public PromptDialog setConfirmColor(int confirmColor) {
        this.confirmColor = confirmColor;
        return this;
    }

    public PromptDialog setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public PromptDialog setContentText(CharSequence contentText) {
        this.contentText = contentText;
        return this;
    }

    /**
     * Stores the flag for init. When the binding is present, it also applies the alignment at
     * once: horizontally centered when true, left-aligned when false.
     */
    public PromptDialog setHorCenter(boolean horCenter) {
        isHorCenter = horCenter;
        if (null != binding){
            if (horCenter){
                binding.tvContent.setGravity(Gravity.CENTER_HORIZONTAL);
            }else {
                binding.tvContent.setGravity(Gravity.LEFT);
            }
        }
        return this;
    }

    public PromptDialog setOnCancelListener(View.OnClickListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    public PromptDialog setOnConfirmListener(View.OnClickListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        return this;
    }

    public PromptDialog setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public PromptDialog setTitleText(CharSequence titleText) {
        this.titleText = titleText;
        return this;
    }

    @Override
    protected void setWindow(@Nullable Window window) {
        super.setWindow(window);
        // The null check comes after super, so the base window setup still runs when there is no
        // window.
        if (null == window){
            return;
        }
        // The width is DensityUtil.dip2px applied to 270, and the height wraps the content.
        window.setLayout(DensityUtil.dip2px(getActivity(),270.0F), WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    public void show(FragmentManager fragmentManager) {
        // Every dialog shown this way uses the same empty tag, so it cannot be found by a distinct
        // tag afterwards.
        super.show(fragmentManager,"");
    }
}

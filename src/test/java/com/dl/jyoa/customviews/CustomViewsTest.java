package com.dl.jyoa.customviews;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.dl.jyoa.R;
import com.dl.jyoa.databinding.LayoutCommonCheckboxProtocolBinding;
import com.dl.jyoa.databinding.LayoutCommonEdittextBinding;
import com.dl.jyoa.databinding.LayoutCommonInfoItemBinding;
import com.dl.jyoa.databinding.LayoutTitleBinding;
import com.dl.jyoa.ui.setting.SettingActivity;
import com.dl.jyoa.ui.setting.safe.SafeActivity;
import com.dl.jyoa.utils.DeviceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.AttributeSetBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {
    private SettingActivity activity;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** XML attributes as the layout inflater hands them to a view: id, value, id, value... */
    private static AttributeSet attrs(Object... pairs) {
        AttributeSetBuilder b = Robolectric.buildAttributeSet();
        for (int i = 0; i < pairs.length; i += 2) b.addAttribute((Integer) pairs[i], (String) pairs[i + 1]);
        return b.build();
    }

    private View inflate(int layout) {
        return LayoutInflater.from(activity).inflate(layout, (ViewGroup) activity.findViewById(R.id.contentPanel), true);
    }

    private static int resId(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void toolbarShowsItsXmlTitleAndGoesBackThroughTheScreen() {
        CommonToolbar bar = inflate(R.layout.fragment_login_finger).findViewById(R.id.title);
        LayoutTitleBinding b = bar.getBinding();
        assertEquals("指纹解锁", bar.getTitle());
        assertEquals(R.mipmap.icon_back, resId(b.ivLeft));
        int statusBar = DeviceUtils.getStatusBarHeight(activity);
        assertTrue(statusBar > 0 && b.vStatusBar.getLayoutParams().height == statusBar);
        b.ivLeft.performClick();
        assertTrue(activity.isFinishing());

        b = new CommonToolbar(activity, attrs(R.attr.leftSrc, "@mipmap/icon_back", R.attr.leftVisible, "false",
                R.attr.hiddenTitle, "true", R.attr.titleSize, "20px", R.attr.subTitleText, "副")).getBinding();
        assertEquals(View.GONE, b.ivLeft.getVisibility());
        assertEquals(View.GONE, b.rlContent.getVisibility());
        assertEquals(View.VISIBLE, b.tvSub.getVisibility());
        assertEquals(20f, b.tvTitle.getTextSize(), 0);
    }

    @Test
    public void checkBoxTogglesOnClickAndShowsItsImagesFromXml() {
        CommonCheckBox cb = inflate(R.layout.fragment_setting_safe).findViewById(R.id.cbGes);
        cb.setOnCheckChangeListener(c -> events.add("user " + c));
        cb.setOnChangeListener(() -> events.add("binding"));
        cb.performClick();
        assertTrue(cb.isChecked());
        int checked = android.R.attr.state_checked;
        assertTrue(Arrays.stream(cb.getDrawable().getState()).anyMatch(s -> s == checked));
        cb.setChecked(false, false);
        cb.setChecked(false);
        assertFalse(Arrays.stream(cb.getDrawable().getState()).anyMatch(s -> s == checked));
        assertEquals("[user true, binding, binding]", events.toString());

        cb = new CommonCheckBox(activity, attrs(R.attr.defChecked, "true",
                R.attr.drawableChecked, "@mipmap/icon_cg", R.attr.drawableUnchecked, "@mipmap/icon_sb"));
        assertEquals(R.mipmap.icon_cg, resId(cb));
        cb.performClick();
        assertTrue(cb.isChecked());
        cb.toggle();
        assertEquals(R.mipmap.icon_sb, resId(cb));
        // Checked in XML with a selector as its image: the selector shows the checked look.
        cb = new CommonCheckBox(activity, attrs(android.R.attr.src, "@drawable/selector_cb_bg_ischecked", R.attr.defChecked, "true"));
        assertTrue(Arrays.stream(cb.getDrawable().getState()).anyMatch(s -> s == checked));
    }

    @Test
    public void protocolBoxTogglesFromTextOrIconAndTakesItsXmlLook() {
        CommonCheckBoxProtocol p = new CommonCheckBoxProtocol(activity, attrs(R.attr.markChecked, "true",
                R.attr.markText, "我已阅读并同意", R.attr.markColor, "#FF0000", R.attr.markSize, "14px"));
        LayoutCommonCheckboxProtocolBinding b = DataBindingUtil.getBinding(p.getChildAt(0));
        assertTrue(p.isChecked());
        assertEquals("我已阅读并同意", p.getContentTv().getText().toString());
        assertEquals(Color.RED, p.getContentTv().getCurrentTextColor());
        p.setOnCheckedChangeListener(c -> events.add("user " + c));
        p.setOnChangeListener(() -> events.add("binding"));
        p.getContentTv().performClick();
        b.cbIcon.performClick();
        p.setChecked(true);
        p.setChecked(false, false);
        assertFalse(p.isChecked());
        assertEquals("[binding, user false, binding, user true, binding]", events.toString());
    }

    @Test
    public void infoItemOnTheSettingsScreenOpensSafetyAndTakesItsXmlSetup() {
        SettingActivity.start(activity);
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        CommonInfoItem item = screen.findViewById(R.id.itemSetting);
        LayoutCommonInfoItemBinding b = DataBindingUtil.getBinding(item.getChildAt(0));
        assertEquals("安全设置", b.etLeft.getText().toString());
        assertEquals(R.mipmap.icon_more3, resId(b.ivRight));
        assertEquals(View.GONE, b.tvLabel.getVisibility());
        assertFalse(b.etRight.isFocusable());
        b.etLeft.performClick();
        assertEquals(SafeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        CommonInfoItem typed = new CommonInfoItem(activity, attrs(R.attr.infoTextRight, "12", R.attr.infoHintRight, "金额",
                R.attr.infoLabel, "新", R.attr.infoMaxLength, "3", R.attr.infoRightEditable, "true"));
        b = DataBindingUtil.getBinding(typed.getChildAt(0));
        assertEquals("12 金额 新", typed.getTextRight() + " " + b.etRight.getHint() + " " + b.tvLabel.getText());
        assertTrue(b.etRight.isFocusable());
        typed.setOnTextChangeListener(() -> events.add(typed.getTextRight()));
        b.etRight.getText().append("345");
        typed.setTextRight(" 7 ");
        assertEquals("[123, 7, 7]", events.toString());
    }

    @Test
    public void inputLayMasksClearsAndLimitsItsField() {
        CommonInputLay lay = new CommonInputLay(activity, attrs(R.attr.inputHint, "请输入密码", R.attr.inputText, "ab",
                R.attr.inputMaxLength, "4", R.attr.inputEyeVisible, "true", R.attr.inputTypeCode, "1"));
        ((ViewGroup) activity.findViewById(R.id.contentPanel)).addView(lay);
        LayoutCommonEdittextBinding b = DataBindingUtil.getBinding(lay.getChildAt(0));
        CommonEditText et = lay.getEditText();
        assertEquals("请输入密码", et.getHint().toString());
        assertEquals(View.VISIBLE, b.ivClear.getVisibility());
        assertSame(PasswordTransformationMethod.getInstance(), et.getTransformationMethod());
        b.ivEye.performClick();
        assertSame(HideReturnsTransformationMethod.getInstance(), et.getTransformationMethod());
        assertEquals(R.mipmap.icon_kaiyan, resId(b.ivEye));
        et.getText().append("3456");
        assertEquals("ab34", lay.getText().toString());
        lay.setOnTextClearListener(v -> events.add(v == b.ivClear ? "cleared " + lay.getText() : "?"));
        b.ivClear.performClick();
        assertEquals(View.INVISIBLE, b.ivClear.getVisibility());

        // Several focus listeners share the field; one that throws does not stop the next.
        et.setOnFocusChangeListener((v, f) -> { throw new IllegalStateException(); });
        et.addOnFocusChangeListener((v, f) -> events.add("focus " + f));
        et.requestFocus();
        assertEquals("[cleared , focus true]", events.toString());
    }
}

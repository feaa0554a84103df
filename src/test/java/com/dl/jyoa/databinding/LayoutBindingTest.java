package com.dl.jyoa.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dl.jyoa.DataBinderMapperImpl;
import com.dl.jyoa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    /** Every layout the app's mapper knows inflates through DataBindingUtil into its BindingImpl with all views bound. */
    @Test
    public void everyMappedLayoutInflatesIntoItsBinding() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        int mapped = 0;
        for (Field f : R.layout.class.getFields()) {
            String name = f.getName();
            int id = mapper.getLayoutId("layout/" + name + "_0");
            if (id == 0) continue;
            assertEquals(name, f.getInt(null), id);
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, new FrameLayout(context), false);
            assertNotNull(name, binding);
            StringBuilder camel = new StringBuilder();
            for (String part : name.split("_")) {
                camel.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            assertEquals(getClass().getPackage().getName() + "." + camel + "BindingImpl", binding.getClass().getName());
            for (Field view : binding.getClass().getFields()) {
                if (Modifier.isStatic(view.getModifiers()) || view.getDeclaringClass() == ViewDataBinding.class) continue;
                assertNotNull(name + "." + view.getName(), view.get(binding));
            }
            mapped++;
        }
        assertEquals(26, mapped);
    }
}

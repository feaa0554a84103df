package com.dl.jyoa.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/** The app's key-value store, opened by MyApplication at start. */
@RunWith(RobolectricTestRunner.class)
public class MUtilsTest {

    @Test
    public void putKeepsEachTypeAndNullRemoves() {
        assertTrue(MUtils.put("s", "text"));
        assertTrue(MUtils.put("i", 7));
        assertTrue(MUtils.put("l", 1L << 40));
        assertTrue(MUtils.put("f", 1.5f));
        assertTrue(MUtils.put("b", true));
        assertTrue(MUtils.put("list", Arrays.asList("a", "b")));
        assertEquals("text", MUtils.getString("s"));
        assertEquals(7, MUtils.getInt("i", 0));
        assertEquals(1L << 40, MUtils.getLong("l", 0));
        assertEquals(1.5f, MUtils.getFloat("f", 0), 0);
        assertTrue(MUtils.getBoolean("b"));
        List<String> list = MUtils.getObj("list", new TypeToken<List<String>>() {
        }.getType(), null);
        assertEquals(Arrays.asList("a", "b"), list);

        assertTrue(MUtils.put("s", null));
        assertNull(MUtils.getString("s"));
        MUtils.remove("i", "b");
        assertEquals(-1, MUtils.getInt("i", -1));
        assertFalse(MUtils.getBoolean("b"));
        assertEquals(1.5f, MUtils.getFloat("f", 0), 0);

        List<String> fallback = Collections.singletonList("d");
        assertEquals(fallback, MUtils.getObj("missing", List.class, fallback));
        MUtils.put("bad", "{not json");
        assertEquals(fallback, MUtils.getObj("bad", List.class, fallback));

        MUtils.putStringSet("set", new HashSet<>(Arrays.asList("x", "y")));
        assertEquals(new HashSet<>(Arrays.asList("x", "y")), MUtils.getStringSet("set", null));
    }

    @Test
    public void aesStringsAreStoredEncrypted() {
        assertTrue(MUtils.putWithAes("pwd", "s3cret-口令"));
        String stored = MUtils.getString("pwd");
        assertNotNull(stored);
        assertFalse(stored.contains("s3cret"));
        assertEquals("s3cret-口令", MUtils.getStringWithAes("pwd"));
        assertNull(MUtils.getStringWithAes("nothing"));
    }
}

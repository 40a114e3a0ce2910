/*
 * Tests a static preferences helper through both its Context-taking and Context-free overloads,
 * with Robolectric supplying the application. Each test writes keys, reads them back through the
 * generic and typed getters, or removes them. The tests also check that values land in the
 * ksmm_step preferences file.
 */
package com.valroza.shopstore.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SPUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void putThenGetKeepsEachTypeInTheSettingsFile() {
        SPUtil.put("name", "Ann");
        SPUtil.put("count", 7);
        SPUtil.put("on", true);
        SPUtil.put(context, "ratio", 1.5f);
        SPUtil.put(context, "time", 9L);
        // A double is not a native preference type, and the later read shows it comes back as the
        // string "2.5".
        SPUtil.put("price", 2.5d);
        // A null value stores no key at all, as the contains check below confirms.
        SPUtil.put("nothing", null);

        assertEquals("Ann", SPUtil.get("name", ""));
        assertEquals(7, SPUtil.get(context, "count", 0));
        assertEquals(true, SPUtil.get("on", false));
        assertEquals(1.5f, SPUtil.get("ratio", 0f));
        assertEquals(9L, SPUtil.get(context, "time", 0L));
        assertEquals("2.5", SPUtil.get("price", ""));
        assertFalse(SPUtil.contains(context, "nothing"));
        // Reading the file directly ties the Context-free overloads to the ksmm_step file in
        // private mode.
        assertEquals("Ann", context.getSharedPreferences("ksmm_step", Context.MODE_PRIVATE)
                .getString("name", null));
    }

    @Test
    public void getPicksTheGetterByTheDefaultsType() {
        SPUtil.put("count", 7);
        // A Double default matches no getter and yields null, even though the key holds 7.
        assertNull(SPUtil.get("count", 7d));
        // A String default reads the stored int as a string, so the cast fails with
        // ClassCastException.
        assertThrows(ClassCastException.class, () -> SPUtil.get("count", ""));
    }

    @Test
    public void typedGettersFallBackOnMissingKeyAndOtherType() {
        SPUtil.put("count", 7);
        SPUtil.put("name", "Ann");
        SPUtil.put("on", true);

        assertEquals(7, SPUtil.getInt("count", 0));
        assertEquals("Ann", SPUtil.getString("name", "x"));
        assertTrue(SPUtil.getBoolean("on", false));
        assertEquals(3, SPUtil.getInt("missing", 3));
        assertEquals("x", SPUtil.getString("missing", "x"));
        assertFalse(SPUtil.getBoolean("missing", false));
        // Here a key holding another type returns the default instead of throwing, unlike the
        // generic get above.
        assertEquals(3, SPUtil.getInt("name", 3));
        assertEquals("x", SPUtil.getString("count", "x"));
        assertFalse(SPUtil.getBoolean("count", false));
    }

    @Test
    public void removeAndClearDropKeys() {
        SPUtil.put("a", 1);
        SPUtil.put("b", 2);
        SPUtil.remove("a");
        SPUtil.remove(context, "b");
        assertFalse(SPUtil.contains(context, "a"));
        assertFalse(SPUtil.contains(context, "b"));

        SPUtil.put("c", 3);
        // Writing through the raw preferences shows that clear empties the whole file, not only
        // the keys written through put.
        SPUtil.getSettingPreferences(context).edit().putString("other", "x").commit();
        SPUtil.clear();
        assertFalse(SPUtil.contains(context, "c"));
        assertFalse(SPUtil.contains(context, "other"));

        SPUtil.put("d", 4);
        assertTrue(SPUtil.contains(context, "d"));
        SPUtil.clear(context);
        assertFalse(SPUtil.contains(context, "d"));
    }
}

/*
 * Robolectric tests of three small helpers. SerialCache.saveObject writes Java-serialized objects
 * into the app's private files; AppUtils.buildColoredText colours a string after a prefix;
 * PicassoContentProvider keeps a static context.
 */
package com.seltemex.baiyaohealth.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import java.io.ObjectInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The spare caches and helpers (issue 12 part 3).
 */
@RunWith(RobolectricTestRunner.class)
public class SpareUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void serialCacheWritesTheLogoutNullAndReportsAFileItCannotOpen() throws Exception {
        // Even null is written: the private file then holds a serialized null, which
        // ObjectInputStream reads back.
        assertTrue(SerialCache.saveObject(app, null, "localAddress"));
        try (ObjectInputStream in = new ObjectInputStream(app.openFileInput("localAddress"))) {
            assertNull(in.readObject());
        }
        // Android rejects private file names that contain a path separator, so the save fails, and
        // saveObject reports false instead of throwing.
        assertFalse(SerialCache.saveObject(app, "地址", "no/such/dir"));
    }

    @Test
    public void coloredTextColoursFromThePrefixToTheEnd() {
        SpannableString text = AppUtils.buildColoredText("处方号：CF001", "处方号：", "#999999");
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        // The span starts at 4, the length of the prefix "处方号：", so only "CF001" after it is
        // coloured.
        assertEquals(4, text.getSpanStart(spans[0]));
        assertEquals(text.length(), text.getSpanEnd(spans[0]));
        assertEquals(Color.parseColor("#999999"), spans[0].getForegroundColor());
    }

    @Test
    public void picassoProviderKeepsTheAppContextOnceCreated() {
        Robolectric.setupContentProvider(PicassoContentProvider.class, "com.seltemex.baiyaohealth.PicassoContentProvider");
        // PicassoContentProvider's static context becomes set once the provider is created; its
        // application context is the test Application.
        assertSame(app, PicassoContentProvider.context.getApplicationContext());
    }
}

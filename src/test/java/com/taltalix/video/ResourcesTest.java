/*
 * Uses Robolectric to check that the app's compiled resources and manifest hold expected values.
 * Tests share one application context and its Resources: generated ids are mapped back to names,
 * manifest and theme attributes are compared with fixed values, raw files have their first bytes
 * read, and the blur view's overlay colour is parsed from built attribute sets.
 */
package com.taltalix.video;

import static com.eightbitlab.blurview.R.styleable.BlurView;
import static com.eightbitlab.blurview.R.styleable.BlurView_blurOverlayColor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    @Test
    public void everyIdNamesItsResource() throws Exception {
        for (Class<?> r : new Class<?>[] {R.class, com.eightbitlab.blurview.R.class}) {
            for (Class<?> type : r.getClasses()) {
                // Styleable fields hold int arrays and attribute indices rather than resource ids,
                // so they cannot be resolved this way.
                if (type.getSimpleName().equals("styleable")) continue;
                for (Field field : type.getFields()) {
                    // Each static id is turned back into its type and entry name, so a field such
                    // as mipmap.ic_launcher must resolve to "mipmap/ic_launcher".
                    int id = field.getInt(null);
                    assertEquals(type.getSimpleName() + "/" + field.getName(),
                            res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
                }
            }
        }
    }

    @Test
    public void manifestDeclaresTheApp() {
        ApplicationInfo app = context.getApplicationInfo();
        assertEquals("com.taltalix.video", app.packageName);
        assertEquals("Video", app.loadLabel(context.getPackageManager()).toString());
        assertEquals(R.mipmap.ic_launcher, app.icon);
        assertEquals(R.mipmap.ic_launcher_round, app.roundIconRes);
        assertEquals(R.style.AppTheme, app.theme);
        assertEquals(24, app.minSdkVersion);
        assertEquals(35, app.targetSdkVersion);
    }

    /**
     * Only one attribute is requested, so callers read its value at index 0.
     */
    private TypedArray themed(int theme, int attr) {
        return context.obtainStyledAttributes(theme, new int[] {attr});
    }

    @Test
    public void themesSetTheirAttributes() {
        assertTrue(themed(R.style.AppTheme, android.R.attr.windowNoTitle).getBoolean(0, false));
        assertEquals(R.drawable.rn_edit_text_material,
                themed(R.style.AppTheme, android.R.attr.editTextBackground).getResourceId(0, 0));
        assertEquals(R.color.colorPrimary, themed(R.style.Theme_App_SplashScreen, android.R.attr.colorPrimary).getResourceId(0, 0));
        assertEquals(R.color.splashscreen_background,
                themed(R.style.Theme_App_SplashScreen, android.R.attr.windowBackground).getResourceId(0, 0));
    }

    @Test
    public void devServerPointsAtThisMachine() {
        assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
        assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    }

    @Test
    public void iconFontsAreTrueType() throws Exception {
        for (Field field : R.raw.class.getFields()) {
            if (field.getName().equals("keep")) continue;
            // readInt is big-endian, so a TrueType file, whose header opens with sfnt version 1.0,
            // yields 0x00010000; the field name labels any failure.
            assertEquals(field.getName(), 0x00010000, new DataInputStream(res.openRawResource(field.getInt(null))).readInt());
        }
    }

    private int overlayColor(AttributeSet set) {
        // The fallback 7 is returned when the set lacks the attribute, which the second check
        // relies on.
        return context.obtainStyledAttributes(set, BlurView).getColor(BlurView_blurOverlayColor, 7);
    }

    @Test
    public void blurViewReadsItsOverlayColor() {
        // The string is parsed as ARGB, alpha 0x80 over pure red; the literal wraps to a negative
        // int, matching getColor's signed result.
        assertEquals(0x80ff0000, overlayColor(Robolectric.buildAttributeSet()
                .addAttribute(com.eightbitlab.blurview.R.attr.blurOverlayColor, "#80ff0000").build()));
        assertEquals(7, overlayColor(Robolectric.buildAttributeSet().build()));
    }
}

/*
 * Checks three things under Robolectric's default and chosen screen densities. The first is the
 * sizes and arcs of the two progress indicators, whose drawArc arguments ArcCanvas records instead
 * of drawing. The others are the JSON keys that the telemetry models' toString writes and how
 * Logger formats its messages and traces.
 */
package com.secure.and.fastvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import java.io.IOException;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import app.config.LogTags;
import app.logging.Logger;
import app.telemetry.ConnectionStats;
import app.telemetry.RefreshStatus;
import app.telemetry.VersionInfo;
import app.ui.progress.DashedArcIndicator;
import app.ui.progress.SweepArcIndicator;

@RunWith(RobolectricTestRunner.class)
public class DrawingAndLoggingTest {

    /** Records the last arc drawn on it. */
    public static class ArcCanvas extends Canvas {
        public RectF oval;
        public float start;
        public float sweep;
        public Paint paint;

        /**
         * Nothing is drawn; the paint kept is the indicator's own object, so its colour is read
         * back as it is at the assertion.
         */
        @Override
        public void drawArc(RectF oval, float start, float sweep, boolean useCenter, Paint paint) {
            this.oval = oval;
            this.start = start;
            this.sweep = sweep;
            this.paint = paint;
        }
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void dashedRingTakesTheXhdpiSizes() {
        DashedArcIndicator ring = new DashedArcIndicator(RuntimeEnvironment.getApplication(), Color.RED);
        // xhdpi is density 2.0, and these are the exact stroke and dash values expected at it.
        assertEquals(36, ring.strokeWidth);
        assertEquals(9.6f, ring.dashOff, 0f);
        ring.setSize(400, 300);
        ring.setColor(Color.BLUE);
        ArcCanvas canvas = new ArcCanvas();
        ring.draw(canvas);
        assertEquals(new RectF(61.2f, 61.2f, 238.8f, 338.8f), canvas.oval);
        assertEquals(270f, canvas.start, 0f);
        // The ring starts at 270 degrees and sweeps 359.8, stopping 0.2 degrees short of a full
        // circle.
        assertEquals(359.8f, canvas.sweep, 0f);
        assertEquals(Color.BLUE, canvas.paint.getColor());
    }

    @Test
    @Config(qualifiers = "xxxhdpi")
    public void sweepArcTakesTheXxxhdpiSizesAndSweepsWithProgress() {
        SweepArcIndicator arc = new SweepArcIndicator(RuntimeEnvironment.getApplication(), Color.RED, 0f, 100f);
        // At xxxhdpi, density 4.0, both the stroke and the dash come out larger than at xhdpi.
        assertEquals(64, arc.strokeWidth);
        assertEquals(13.56f, arc.dashOff, 0f);
        arc.setSize(400, 400);
        arc.setProgress(50);
        ArcCanvas canvas = new ArcCanvas();
        arc.draw(canvas);
        assertEquals(108.8f, canvas.oval.left, 0.001f);
        // 179.9 is half of 359.8, so progress 50 in the 0 to 100 range sweeps half of the dashed
        // ring's full arc.
        assertEquals(179.9f, canvas.sweep, 0.001f);
    }

    @Test
    public void telemetryGivesItsJsonKeys() throws Exception {
        ConnectionStats stats = new ConnectionStats();
        stats.connDate = 20261216;
        stats.failTime = 2;
        JSONObject json = new JSONObject(stats.toString());
        // toString uses its own keys: connDate becomes conn_date, failTime becomes conn_fail_time,
        // and successful becomes isSuccessed.
        assertEquals(20261216, json.getLong("conn_date"));
        assertEquals(2, json.getInt("conn_fail_time"));
        // Fields left unset still appear as keys.
        assertTrue(json.has("conn_succ_time") && json.has("conn_status"));
        RefreshStatus refresh = new RefreshStatus();
        refresh.successful = true;
        assertTrue(new JSONObject(refresh.toString()).getBoolean("isSuccessed"));
        VersionInfo version = new VersionInfo();
        version.versionCode = 7;
        assertEquals(7, new JSONObject(version.toString()).getInt("versionCode"));
    }

    @Test
    public void loggerFormatsOnlyWithArgumentsAndAppendsTheTrace() {
        // With no arguments the text is logged as it is, so a bare % needs no escaping; with
        // arguments it is formatted, turning %d%% into 100%.
        Logger.log(Log.INFO, null, "100%");
        Logger.log(Log.INFO, null, "%d%%", 100);
        // A null message with a throwable logs the throwable's message, a newline, then its stack
        // trace.
        Logger.log(Log.WARN, new IOException("boom"), null);
        assertEquals("100%", ShadowLog.getLogsForTag(LogTags.TAG).get(0).msg);
        assertEquals("100%", ShadowLog.getLogsForTag(LogTags.TAG).get(1).msg);
        String traced = ShadowLog.getLogsForTag(LogTags.TAG).get(2).msg;
        assertTrue(traced.startsWith("boom\njava.io.IOException: boom"));
    }
}

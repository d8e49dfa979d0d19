/*
 * Robolectric tests of the settings screen. They check that two switches flipped there are stored
 * and picked up by the PDF viewer the next time it loads a file, and that the toolbar's back
 * button finishes the screen. They also check that the feedback, rate, tell-friends and about
 * entries each start the expected intent. Each test calls openSettings first, since click and
 * started use the activity and fragment it stores.
 */
package com.evtatro.pdfreaderpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.Toolbar;

import app.pdf.ui.SettingsFragment;

import com.evtatro.pdfreader.pdf.tool.reader.viewer.basic.pdfviewer.pro.R;
import com.evtatro.pdfreaderpro.ui.ActivitySettings;
import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

public class SettingsTest extends AppTestBase {

    ActivitySettings settings;
    SettingsFragment fragment;

    /**
     * Must run before click or started; idle lets pending main-looper work finish so the
     * preference fragment is attached before it is looked up.
     */
    void openSettings() {
        settings = Robolectric.setupActivity(ActivitySettings.class);
        idle();
        fragment = (SettingsFragment) settings.getFragmentManager().findFragmentById(R.id.settings_container);
    }

    void click(String key) {
        fragment.findPreference(key).performClick(fragment.getPreferenceScreen());
        idle();
    }

    Intent started() {
        // Each call takes the next started intent off the shadow's queue, so every click needs its
        // own call.
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void switchesAreKeptAndReadByTheViewerWhenItLoads() throws Exception {
        File file = pdf(folder, "doc.pdf", 2);
        // Baseline from a viewer opened before any setting is touched; the same file is reopened
        // after the clicks, so only the settings differ.
        PDFView.a_2 plain = ViewerTest.openFile(file).pdfView.configurator;
        assertFalse(plain.k);
        assertFalse(plain.q || plain.s || plain.t);
        assertEquals(10, plain.p);

        openSettings();
        Toolbar toolbar = settings.findViewById(R.id.toolbar);
        assertEquals("Settings", toolbar.getTitle().toString());
        assertNotNull(toolbar.getNavigationIcon());
        // These two clicks turn on the four configurator flags checked below and take p from 10 to
        // 0.
        click("scroll_horizontally");
        click("snap_pages");

        PDFView.a_2 set = ViewerTest.openFile(file).pdfView.configurator;
        assertTrue(set.k);
        assertTrue(set.q && set.s && set.t);
        assertEquals(0, set.p);

        // The navigation icon sits in an ImageButton child of the toolbar, so clicking each such
        // child presses it.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(settings.isFinishing());
    }

    @Test
    public void feedbackRateTellFriendsAndAboutOpenTheirScreens() {
        openSettings();

        click("feedback");
        // The mail intent is carried inside the started intent as EXTRA_INTENT, the way a chooser
        // carries it.
        Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(settings.getString(R.string.feedback_mail_id), mail.getData().getSchemeSpecificPart());
        assertEquals("PDF Reader Pro: (v1.0.2) - Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // No store app: the store's web page opens, in a browser that the device has.
        shadowOf(LApplication.instance).checkActivities(true);
        String id = "?id=" + settings.getPackageName();
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details" + id));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(web, browser);
        // Only the web link resolves at this point, so the app falls back to the store's web page.
        click("rate");
        assertEquals(web.getData(), started().getData());
        // With a store app, the market link opens.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details" + id));
        // Once the market link also resolves, it is chosen over the web page.
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(market, browser);
        click("rate");
        assertEquals(market.getData(), started().getData());
        // Turned off again so the remaining intents start without a registered resolver.
        shadowOf(LApplication.instance).checkActivities(false);

        click("tell_friends");
        Intent tell = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, tell.getAction());
        assertEquals("text/plain", tell.getType());

        click("about");
        assertEquals("http://appmaker.example", started().getDataString());
    }
}

/*
 * Logs a consumer in through JobHarness, taps the faq view on the Dashboard and follows the
 * activity it opens to GenericWebView. It then checks that the URL handed over in the "ulr" extra
 * names the consumer's phone and is the very URL that the web view last loaded.
 */
package com.renvilia.consumer.utils;

import static com.renvilia.consumer.JobHarness.click;
import static com.renvilia.consumer.JobHarness.follow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import app.session.FirstTimeOpenStorage;

import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.JobHarness;
import com.renvilia.consumer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Home's help opens GenericWebView, which loads the page it was given. */
@RunWith(RobolectricTestRunner.class)
public class GenericWebViewJobTest {

    @Test
    public void opensThePageGiven() {
        new FirstTimeOpenStorage(RuntimeEnvironment.getApplication()).setFirstTimeOpenApp(false); // the carousel was seen before
        Dashboard d = JobHarness.login("8095550102", "5678");
        click(d.findViewById(R.id.faq));
        GenericWebView web = follow(d, GenericWebView.class);
        String given = web.getIntent().getStringExtra("ulr");
        // The login number 8095550102 must appear as +18095550102, with the plus sign
        // percent-encoded as %2B.
        assertEquals(true, given.contains("user_phone=%2B18095550102"));
        assertEquals(given, shadowOf(web.mWebView).getLastLoadedUrl());
    }
}

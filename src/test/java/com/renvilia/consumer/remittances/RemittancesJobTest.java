/*
 * Opens the remittances page in the web view and checks that it is the page for this consumer. The
 * first-open carousel and the remittance slides are marked as seen so that neither comes up, then
 * the test goes from Services to Remittances, where the account number is shown, and on to
 * RemittancesWebView. The URL the web view loaded must be AppConfig.baseUrl followed by the
 * encrypted phone in country-code form. The URL is then fetched over plain HTTP, and the test
 * checks that the page holds the consumer's name and the account number.
 */
package com.renvilia.consumer.remittances;

import static com.renvilia.consumer.JobHarness.click;
import static com.renvilia.consumer.JobHarness.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.session.FirstTimeOpenStorage;
import app.session.RemittancesInfoShowStorage;

import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.JobHarness;
import com.renvilia.consumer.R;

import config.AppConfig;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Remittances opens RemittancesWebView on the page named by the consumer's encrypted phone. */
@RunWith(RobolectricTestRunner.class)
public class RemittancesJobTest {

    @Test
    public void pageWithTheEncryptedPhone() throws Exception {
        new FirstTimeOpenStorage(RuntimeEnvironment.getApplication()).setFirstTimeOpenApp(false); // the carousel was seen before
        Dashboard d = JobHarness.login("8095550102", "5678");
        new RemittancesInfoShowStorage(d).setRemittancesInfoShow(false); // its slides were seen before
        click(d.findViewById(R.id.services));
        click(shown(d).getView().findViewById(R.id.remittances));
        Remittances remittances = (Remittances) shown(d);
        assertEquals("9600010028", remittances.remittance.getText().toString());
        click(remittances.getView().findViewById(R.id.next));

        RemittancesWebView web = (RemittancesWebView) shown(d);
        String url = shadowOf(web.mWebView).getLastLoadedUrl();
        // encryptPhone gets the phone with its leading 1 and no plus sign, unlike the ten digits
        // typed at login.
        assertEquals(AppConfig.baseUrl + web.encryptPhone("18095550102"), url);
        // Robolectric's web view shadow only records the URL and loads nothing, so the page's
        // content is checked with a separate HTTP request; the URL is trimmed for parsing, while
        // the equality above compares it untrimmed.
        HttpURLConnection page = (HttpURLConnection) new URL(url.trim()).openConnection();
        assertEquals(200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("Luis Alberto Martínez Gómez") && html.contains("9600010028"));
        }
    }
}

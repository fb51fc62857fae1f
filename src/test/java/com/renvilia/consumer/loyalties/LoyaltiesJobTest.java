/*
 * Logs in, opens the loyalties screen through the more menu's account entry, and checks the shown
 * points and first movement against the backend state. It then tries the exchange twice. The first
 * try comes after the backend balance was lowered under the screen and must be refused. The second
 * comes after a refresh and must leave zero points both on screen and in the state. Every read and
 * write of the shared State here happens inside a synchronized block on it.
 */
package com.renvilia.consumer.loyalties;

import static com.renvilia.consumer.JobHarness.backend;
import static com.renvilia.consumer.JobHarness.click;
import static com.renvilia.consumer.JobHarness.dialogText;
import static com.renvilia.consumer.JobHarness.settle;
import static com.renvilia.consumer.JobHarness.shown;
import static com.renvilia.consumer.resetCards.ResetCardsJobTest.confirm;
import static com.renvilia.consumer.resetCards.ResetCardsJobTest.dialogWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.session.FirstTimeOpenStorage;

import backend.State;

import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.JobHarness;
import com.renvilia.consumer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** LoyaltiesPoints shows the points and movements, and exchanges the points once. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltiesJobTest {

    @Test
    public void pointsMovementsAndExchange() {
        new FirstTimeOpenStorage(RuntimeEnvironment.getApplication()).setFirstTimeOpenApp(false); // the carousel was seen before
        Dashboard d = JobHarness.login("8095550101", "1234");
        State s = backend().state();
        int points;
        // The starting points are read under the State's lock, like every other touch of the state
        // in this test.
        synchronized (s) {
            points = s.loyalties.get(1001).points;
        }
        click(d.findViewById(R.id.more));
        click(dialogWith(R.id.account).findViewById(R.id.account));
        click(shown(d).getView().findViewById(R.id.loyalties));
        LoyaltiesPoints screen = (LoyaltiesPoints) shown(d);
        assertEquals(String.valueOf(points), screen.points.getText().toString());
        assertEquals("Jumbo Santiago", ((com.selvatro.reset.entities.LoyaltiesMovements)
                screen.listTransactions.getAdapter().getItem(0)).commerceName);

        synchronized (s) {
            s.loyalties.get(1001).points -= 50; // spent meanwhile on another device
        }
        // The screen still shows the old points, so this exchange asks for 50 more than the
        // backend now holds and must get the insufficient-balance message.
        click(screen.getView().findViewById(R.id.change));
        confirm();
        assertTrue(dialogText(), dialogText().contains("Saldo insuficiente."));
        confirm();

        // onRefresh reloads the points, and settle lets that finish, so a start of 300 now shows
        // 250.
        screen.onRefresh();
        settle();
        assertEquals(String.valueOf(points - 50), screen.points.getText().toString());
        click(screen.getView().findViewById(R.id.change));
        confirm();
        assertTrue(dialogText(), dialogText().contains("Puntos canjeados correctamente."));
        // A successful exchange takes every remaining point, so both the label and the state must
        // read zero.
        assertEquals("0", screen.points.getText().toString());
        synchronized (s) {
            assertEquals(0, s.loyalties.get(1001).points);
        }
    }
}

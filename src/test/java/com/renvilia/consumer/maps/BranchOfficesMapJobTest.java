/*
 * Checks that the map screen adds one marker for each ATM the backend lists, with matching title,
 * snippet and coordinates in the same order. The screen is reached from the more menu after login,
 * with location permissions granted. No map renders under Robolectric, so recorder builds dynamic
 * proxies for the map library's delegate interfaces. All proxies share one list and append every
 * MarkerOptions argument they receive. The test gives recorders to both factories and to the
 * GoogleMap passed to onMapReady, then settles before comparing.
 */
package com.renvilia.consumer.maps;

import static com.renvilia.consumer.JobHarness.click;
import static com.renvilia.consumer.JobHarness.follow;
import static com.renvilia.consumer.JobHarness.settle;
import static com.renvilia.consumer.resetCards.ResetCardsJobTest.dialogWith;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import app.session.FirstTimeOpenStorage;

import backend.MiscApi;

import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.JobHarness;
import com.renvilia.consumer.R;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The map screen from Home's menu asks the server for the ATMs and adds a marker for each.
 * No map renders here, so the map handed to onMapReady stands on a recording delegate.
 */
@RunWith(RobolectricTestRunner.class)
public class BranchOfficesMapJobTest {

    /** A delegate of the map library that answers every call with a default and keeps the markers asked for. */
    static Object recorder(Class<?> type, List<MarkerOptions> markers) {
        // Proxy can only implement interfaces, so type must be one. A method returning another
        // interface gets a fresh recorder on the same list, so chained calls keep recording.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // args is null for calls without parameters, so the loop then runs over an empty
            // array.
            for (Object arg : args == null ? new Object[0] : args) {
                if (arg instanceof MarkerOptions) {
                    markers.add((MarkerOptions) arg);
                }
            }
            Class<?> r = method.getReturnType();
            if (r.isInterface()) {
                return recorder(r, markers);
            }
            if (r == boolean.class) {
                // equals is true only when the proxy is compared with itself; any other boolean
                // method answers false.
                return method.getName().equals("equals") && proxy == args[0];
            }
            // A primitive number return needs a zero boxed in exactly that type; a null or a box
            // of another type would make the proxy call throw.
            if (r == int.class || r == float.class || r == long.class || r == double.class) {
                return r == int.class ? (Object) 0 : r == float.class ? (Object) 0f : r == long.class ? (Object) 0L : (Object) 0d;
            }
            // String returns such as toString get a fixed text, and methods with void or object
            // returns get null.
            return r == String.class ? "recorder" : null;
        });
    }

    @Test
    public void markerForEachAtm() {
        new FirstTimeOpenStorage(RuntimeEnvironment.getApplication()).setFirstTimeOpenApp(false); // the carousel was seen before
        Dashboard d = JobHarness.login("8095550101", "1234");
        shadowOf(d.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        click(d.findViewById(R.id.more));
        click(dialogWith(R.id.map).findViewById(R.id.map));
        BranchOfficesMap map = follow(d, BranchOfficesMap.class);

        List<MarkerOptions> markers = new ArrayList<>();
        // The factories get their recorders before onMapReady runs, and all of them share the
        // markers list, so a marker passed through any of them is counted.
        CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) recorder(ICameraUpdateFactoryDelegate.class, markers));
        BitmapDescriptorFactory.zza((zze) recorder(zze.class, markers));
        map.onMapReady(new GoogleMap((IGoogleMapDelegate) recorder(IGoogleMapDelegate.class, markers)));
        settle();

        // The counts must match exactly, and the loop compares by index, so markers must be added
        // in the order of ATMS.
        assertEquals(MiscApi.ATMS.size(), markers.size());
        for (int i = 0; i < markers.size(); i++) {
            MiscApi.Position atm = MiscApi.ATMS.get(i);
            // Joining the four fields into one string on each side makes a mismatch show all of
            // them in a single failure message.
            assertEquals(atm.name + " " + atm.streetName + " " + atm.latitude + " " + atm.longitude,
                    markers.get(i).getTitle() + " " + markers.get(i).getSnippet() + " "
                            + markers.get(i).getPosition().latitude + " " + markers.get(i).getPosition().longitude);
        }
    }
}

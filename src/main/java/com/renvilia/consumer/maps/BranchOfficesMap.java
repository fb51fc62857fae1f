/*
 * Activity showing a Google map of ATM or commerce positions, with a header text chosen by the
 * "from" extra. The location permission gates everything: once granted, at start or in
 * onRequestPermissionsResult, getMapAsync leads to onMapReady. onMapReady enables the my-location
 * layer, connects a GoogleApiClient and fetches one of the two position lists, depending on the
 * "getCommerces" extra. Each fetched position becomes a marker, and the camera moves to the first
 * one. After onConnected, tapping the my-location button makes the camera follow location changes.
 */
package com.renvilia.consumer.maps;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import androidx.fragment.app.FragmentActivity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.selvatro.reset.entities.CommercesInfoPosition;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.useCase.getCommercesInfoPosition.GetAtmInfoPositionUseCase;
import com.selvatro.reset.useCase.getCommercesInfoPosition.GetCommercesInfoPositionUseCase;
import com.renvilia.consumer.R;

import app.error.ExceptionActionHandler;
import app.error.UseCaseExecutor;

import java.util.List;

import app.consumer.AppHelper;
import app.consumer.ConsumerActions;
import app.consumer.LoadingDialog;

import app.session.BankInfoStorage;

import app.dialogs.ModalDialogs;

import config.AppConfig;

public class BranchOfficesMap extends FragmentActivity implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

    @BindView(R.id.message)
    public TextView message;
    @BindView(R.id.titleMap)
    public TextView titleMap;

    public SupportMapFragment mapFragment;
    public GoogleMap googleMap;
    public Activity activity;
    public GoogleApiClient apiClient;
    public LatLng currentLocation;
    /**
     * Zoom used when centring on the first marker and on each followed location change.
     */
    public Float zoomLevel = 9f;
    /**
     * Defaults to commerces when there are no extras. A bundle without the "getCommerces" key
     * gives false from getBoolean, so ATMs are loaded.
     */
    public boolean fetchCommerces = true;
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.branch_offices_map);
        activity = this;
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(activity);
        BankInfoStorage bankInfoStorage = new BankInfoStorage(activity);
        AppHelper.logEvent(activity, AppConfig.mapScreenEvent);
        // Request code 1 matches the check in onRequestPermissionsResult.
        if (AppHelper.hasPermissions(activity, AppConfig.mapPermissions)) {
            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            mapFragment.getMapAsync(this);
        } else {
            ActivityCompat.requestPermissions(activity, AppConfig.mapPermissions, 1);
        }

        Bundle bundle = getIntent().getExtras();
        // With no extras at all, the header uses the "home" case.
        String from = "home";
        if (bundle != null) {
            from = bundle.getString("from");
            fetchCommerces = bundle.getBoolean("getCommerces");
        }
        if(!bankInfoStorage.isEmpty()) {
            showHeaderForSource(from, bankInfoStorage);
        }else{
            // A final copy of from, so the lambda below can capture it.
            String finalFrom = from;
            // When no bank info is stored, it is loaded first and the header is filled in
            // afterwards.
            ConsumerActions.loadBankNumberThen(activity, () -> {
                showHeaderForSource(finalFrom, bankInfoStorage);
            });
        }
    }

    /**
     * Known sources are "withdrawal", "add" and "home". Any other value leaves both texts as the
     * layout defines them. For "add", every "#ACCOUNT" in the message is replaced with the bank
     * account.
     */
    private void showHeaderForSource(String source, BankInfoStorage bankInfoStorage){
        switch (source) {
            case "withdrawal":
                message.setText(String.format("%s %s %s", getString(R.string.withdrawal_funds_cash_message),
                                bankInfoStorage.getBankInfo().bankAccount,
                                getString(R.string.withdrawal_funds_cash_atm_message)));
                titleMap.setText(getString(R.string.map_atm));
                break;
            case "add":
                message.setText(getString(R.string.add_funds_cash_message).replaceAll("#ACCOUNT", bankInfoStorage.getBankInfo().bankAccount));
                titleMap.setText(getString(R.string.map));
                break;
            case "home":
                message.setVisibility(View.GONE);
                titleMap.setText(getString(R.string.map_atm));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // apiClient is only built in onMapReady, so it stays null if the map never became ready
        // with permission.
        if (apiClient != null) {
            apiClient.disconnect();
        }
        super.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        // Without either location permission the map stays bare: no location layer, no API client
        // and no markers.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        googleMap.setMyLocationEnabled(true);
        googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.setPadding(0, 0, 0, 35);
        // The client is built and connected only after googleMap is set, because onConnected
        // installs a listener on it.
        buildApiClient();
        apiClient.connect();

        if (fetchCommerces) {
            loadCommercePositions();
        } else {
            loadAtmPositions();
        }


        // The view built in getInfoContents() stacks the title in bold black, centred, above the
        // snippet in grey. getInfoWindow() returns null.
        googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

            @Override
            public View getInfoWindow(Marker marker) {
                // Returning null keeps the default info-window frame and fills it with the view
                // from getInfoContents.
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                LinearLayout info = new LinearLayout(activity);
                info.setOrientation(LinearLayout.VERTICAL);

                TextView title = new TextView(activity);
                title.setTextColor(Color.BLACK);
                title.setGravity(Gravity.CENTER);
                title.setTypeface(null, Typeface.BOLD);
                title.setText(marker.getTitle());

                TextView snippet = new TextView(activity);
                snippet.setTextColor(Color.GRAY);
                snippet.setText(marker.getSnippet());

                info.addView(title);
                info.addView(snippet);

                return info;
            }
        });
    }

    /**
     * Registers this activity for both connection callbacks and the failure callback, with the
     * fused location API added. The client is only built here; connecting is up to the caller.
     */
    public final synchronized void buildApiClient() {

        apiClient = new GoogleApiClient.Builder(activity)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi((Api) LocationServices.API).build();
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Same permission test as in onMapReady(). Here, a missing permission shows an error and closes the
        // activity once the dialog is dismissed.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ModalDialogs.showInfoWithCallback(activity, getString(R.string.error_permission_map),
                    getString(R.string.error), this::finish);
            return;
        }
        // getLastLocation can return null, for example when no fix has been obtained yet.
        Location location =  LocationServices.FusedLocationApi.getLastLocation(apiClient);
        if (location != null) {
            currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
        }
        // Falls back only when there is neither a last location nor one set earlier, and shows a
        // GPS error first.
        if (currentLocation == null) {
            ModalDialogs.showInfo(activity, getString(R.string.error_gps_not_locate), getString(R.string.error));
            // Default position used when the device location is unknown
            currentLocation = new LatLng(-14.83283611111111, -64.90617777777778);
        }

        // Location following starts only after the user first taps the my-location button.
        googleMap.setOnMyLocationButtonClickListener(this::enableLocationUpdates);
    }

    private boolean enableLocationUpdates(){
        // Each tap sets the same listener again, replacing the previous one. Returning false lets
        // the map also run its default move to the user's position.
        googleMap.setOnMyLocationChangeListener(this::onLocationReceived);

        return false;
    }

    private void onLocationReceived(Location location) {
        // Recentres on each new position, then animates to zoomLevel.
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        googleMap.animateCamera(CameraUpdateFactory.zoomTo(zoomLevel));
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onLocationChanged(Location location) {
        // Only logs the received location.
        AppHelper.logDebug("onLocationChanged = " + location);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Only the first result is checked, which matches the first permission in
            // AppConfig.mapPermissions.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
                mapFragment.getMapAsync(this);
            } else {
                // On denial the error dialog closes the activity when it is dismissed.
                ModalDialogs.showInfoWithCallback(activity, getString(R.string.error_permission_map),
                        getString(R.string.error), this::finish);
            }
        }
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnClick(R.id.filter)
    public void filter() {
        // Closes the activity, the same as back.
        finish();
    }

    public final void loadAtmPositions() {
        // Both callbacks dismiss this dialog, on success and on failure.
        loadingDialog.show();
        GetAtmInfoPositionUseCase useCase = new GetAtmInfoPositionUseCase(AppConfig.endpoints.getAtmInfoPositionEndpoint);
        GetAtmInfoPositionUseCase.Request request = new GetAtmInfoPositionUseCase.Request(new VoidEntity());
        new UseCaseExecutor<>(
                useCase,
                this::onAtmPositionsLoaded,
                this::onAtmPositionsError
        ).execute(request);
    }

    public final void loadCommercePositions() {
        loadingDialog.show();
        GetCommercesInfoPositionUseCase useCase = new GetCommercesInfoPositionUseCase(AppConfig.endpoints.getCommercesInfoPositionEndpoint);
        GetCommercesInfoPositionUseCase.Request request = new GetCommercesInfoPositionUseCase.Request(new VoidEntity());
        new UseCaseExecutor<>(
                useCase,
                this::onCommercePositionsLoaded,
                this::onCommercePositionsError
        ).execute(request);
    }

    private void onAtmPositionsLoaded(GetAtmInfoPositionUseCase.Response response) {
        loadingDialog.dismiss();
        List<CommercesInfoPosition> atmLocations = response.commercesInfoPosition;
        // Each position becomes a marker titled by name, with the street as snippet. Both lists
        // use hue 210, so ATMs and commerces look the same.
        for (int i = 0; i < atmLocations.size(); i++) {
            googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(atmLocations.get(i).latitude, atmLocations.get(i).longitude))
                    .title(atmLocations.get(i).name).snippet(atmLocations.get(i).street_name)
                    .icon(BitmapDescriptorFactory.defaultMarker(210.0F)));
        }
        // An empty list adds no markers and leaves the camera where it is.
        if (!atmLocations.isEmpty()) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(atmLocations.get(0).latitude, atmLocations.get(0).longitude),
                    zoomLevel));
        }
    }

    private void onAtmPositionsError(Exception error) {
        if (AppConfig.DEBUG) {
            error.printStackTrace();
        }
        loadingDialog.dismiss();
        new ExceptionActionHandler(error, activity).performAction();
    }

    /**
     * Same marker and camera handling as onAtmPositionsLoaded, applied to the commerce list.
     */
    private void onCommercePositionsLoaded(GetCommercesInfoPositionUseCase.Response response) {
        loadingDialog.dismiss();
        List<CommercesInfoPosition> commercesLocations = response.commercesInfoPosition;
        for (int i = 0; i < commercesLocations.size(); i++) {
            googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(commercesLocations.get(i).latitude, commercesLocations.get(i).longitude))
                    .title(commercesLocations.get(i).name).snippet(commercesLocations.get(i).street_name)
                    .icon(BitmapDescriptorFactory.defaultMarker(210.0F)));
        }
        if (!commercesLocations.isEmpty()) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(commercesLocations.get(0).latitude, commercesLocations.get(0).longitude),
                    zoomLevel));
        }
    }

    private void onCommercePositionsError(Exception error) {
        if (AppConfig.DEBUG) {
            error.printStackTrace();
        }
        loadingDialog.dismiss();
        new ExceptionActionHandler(error, activity).performAction();
    }
}

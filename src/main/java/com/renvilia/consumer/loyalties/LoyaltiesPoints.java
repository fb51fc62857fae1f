/*
 * Fragment that shows the user's loyalty points balance, referral code and a paged list of point
 * movements. Each load fetches the full movement list into movements, and showMovementsPage copies
 * the first itemLimit entries into visibleMovements for a new adapter. The footer button raises
 * itemLimit by 10 without refetching. Pull-to-refresh and onResume clear both lists and fetch
 * again, and every successful load also refreshes the points and referral labels through
 * ConsumerActions.fetchLoyalties. Exchanging points goes through a confirm dialog, then
 * LoyaltiesChangePointsUseCase, then a loyalties refetch before the success dialog, and the
 * callbacks check isAdded() so results arriving while the fragment is detached never touch its
 * views.
 */
package com.renvilia.consumer.loyalties;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvatro.reset.entities.ChangePoints;
import com.selvatro.reset.entities.LoyaltiesMovements;
import com.selvatro.reset.entities.LoyaltiesMovementsFilter;
import com.selvatro.reset.entities.UserId;
import com.selvatro.reset.exceptions.LoyaltiesUserNonExistException;
import com.selvatro.reset.useCase.loyalties.LoyaltiesChangePointsUseCase;
import com.selvatro.reset.useCase.loyalties.LoyaltiesMovementsUseCase;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.profile.Profile;

import app.error.ExceptionActionHandler;
import app.error.UseCaseExecutor;

import app.consumer.AppHelper;
import app.consumer.ConsumerActions;
import app.consumer.LoadingDialog;

import app.dialogs.ModalDialogs;

import java.util.ArrayList;
import java.util.List;

import jp.co.recruit_lifestyle.android.widget.WaveSwipeRefreshLayout;

import ui.adapters.LoyaltiesMovementsListAdapter;

import config.AppConfig;

import base.BaseFragment;

import app.session.ConsumerProfileStorage;
import app.session.LoyaltyInfoShowStorage;
import app.session.LoyaltyInfoStorage;

public class LoyaltiesPoints extends BaseFragment implements WaveSwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.points)
    public TextView points;
    @BindView(R.id.referral)
    public TextView referral;
    /**
     * Load-more button inflated in onCreateView. ensureFooterView adds it to the list and
     * updateFooterVisibility removes it once no hidden movements remain.
     */
    public View footerView;
    public Dashboard dashboard;
    public LoadingDialog loadingDialog;
    public LoyaltyInfoStorage userData;
    /**
     * Amount bounds sent as text in every movements filter. Nothing in this class changes them.
     */
    public String minAmount = "0";
    public String maxAmount = "1000";
    /**
     * This is the count of movements to show. It starts at 10, grows by 10 per load-more tap, and
     * is reset to 10 by resetAndReload and onResume.
     */
    public Integer itemLimit = 10;
    @BindView(R.id.main_swipe)
    public WaveSwipeRefreshLayout mWaveSwipeRefreshLayout;
    @BindView(R.id.listTransactions)
    public ListView listTransactions;
    /**
     * Full movement list from the last successful load. It is replaced by the response list, never
     * appended to, and cleared by resetAndReload and onResume.
     */
    public List<LoyaltiesMovements> movements = new ArrayList<>();
    /**
     * The first itemLimit entries of movements. It is rebuilt on each showMovementsPage call and
     * handed to a new adapter.
     */
    public List<LoyaltiesMovements> visibleMovements = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Whatever getActivity() returns must be a Dashboard, or this cast throws ClassCastException.
        dashboard = (Dashboard) getActivity();
        loadingDialog = new LoadingDialog(dashboard);
        userData = new LoyaltyInfoStorage(dashboard);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.loyalties_points, container, false);
        ButterKnife.bind(this, v);
        // Local storage used only for the initial label values below.
        LoyaltyInfoStorage loyaltyInfoStorage = new LoyaltyInfoStorage(dashboard);
        mWaveSwipeRefreshLayout.setColorSchemeColors(Color.BLACK, Color.BLACK);
        mWaveSwipeRefreshLayout.setOnRefreshListener(this);
        mWaveSwipeRefreshLayout.setWaveColor(
                ContextCompat.getColor(dashboard, R.color.button_primary));

        // The first load shows the loading dialog and leaves both dates null, so only the amount
        // bounds go into the filter.
        loadMovements(null, null, true);

        LoyaltyInfoShowStorage loyaltyInfoShowStorage = new LoyaltyInfoShowStorage(dashboard);
        // The info dialog opens on every visit until the user closes it with its close icon, which
        // stores false in LoyaltyInfoShowStorage.
        if (loyaltyInfoShowStorage.getLoyaltyInfoShow()) {
            showInfoDialog();
        }

        LayoutInflater infl = (LayoutInflater) dashboard.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        footerView = infl.inflate(R.layout.item_button_end_list, null, false);
        // The footer is added only if the list has none, so it shows before any movements arrive.
        ensureFooterView();
        footerView.setOnClickListener(this::onLoadMoreClick);
        // These labels start from cached storage values. refreshPoints rewrites them after each
        // successful movements load.
        points.setText(String.valueOf(loyaltyInfoStorage.getLoyaltyInfo().points));
        referral.setText(loyaltyInfoStorage.getLoyaltyInfo().userReferredCode);

        return v;
    }

    /**
     * Checks the list's footer count, not this particular view, so repeated calls from
     * onCreateView, resetAndReload and onResume never add a second footer.
     */
    public final void ensureFooterView() {
        if (listTransactions.getFooterViewsCount() == 0) {
            listTransactions.addFooterView(footerView);
        }
    }

    @OnClick(R.id.back)
    public void back() {
        goBack();
    }

    @OnClick(R.id.change)
    public void change() {
        // A zero balance stops here with a notice, and no request is sent.
        if (userData.getLoyaltyInfo().points == 0) {
            ModalDialogs.showInfo(dashboard, getString(R.string.notice),getString(R.string.change_points_zero));
            return;
        }
        // sendChangePointsRequest runs only if the user confirms the dialog.
        ModalDialogs.showSimpleConfirm(dashboard, getString(R.string.change_points), getString(R.string.change_points_message),
                this::sendChangePointsRequest);

    }

    @OnClick(R.id.share)
    public void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Each '#' in the share text is replaced by the referral code.
        String value = getString(R.string.share_message).replace("#", userData.getLoyaltyInfo().userReferredCode);
        intent.putExtra(Intent.EXTRA_TEXT, value);
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    /**
     * Sends the whole stored balance, converted to a string, together with the stored reference.
     * The loading dialog is shown only while attached. On success it is passed on to
     * fetchLoyalties, and on error it is dismissed in onChangePointsError.
     */
    public final void sendChangePointsRequest() {
        if (isAdded()) {
            loadingDialog.show();
        }
        LoyaltiesChangePointsUseCase useCase = new LoyaltiesChangePointsUseCase(AppConfig.endpoints.loyaltiesChangePointsEndpoint);
        LoyaltiesChangePointsUseCase.Request request = new LoyaltiesChangePointsUseCase.Request(new ChangePoints(userData.getLoyaltyInfo().reference, userData.getLoyaltyInfo().points.toString()));
        new UseCaseExecutor<>(
                useCase,
                this::onChangePointsSuccess,
                this::onChangePointsError
        ).execute(request);
    }

    private void onChangePointsSuccess(LoyaltiesChangePointsUseCase.Response response) {
        if (isAdded()) {
            // Refetches loyalty info before the success dialog, so showChangePointsSuccess reads
            // the balance after the exchange. The loading dialog is passed along instead of being
            // dismissed here.
            ConsumerActions.fetchLoyalties(dashboard, loadingDialog, this::showChangePointsSuccess);
        }
    }

    private void showChangePointsSuccess() {
        if (!isAdded()) {
            return;
        }
        points.setText(String.valueOf(userData.getLoyaltyInfo().points));
        ModalDialogs.showInfo(dashboard, getString(R.string.success),getString(R.string.change_points_success));
    }

    private void onChangePointsError(Exception e) {
        if (AppConfig.DEBUG) {
            e.printStackTrace();
        }
        if (isAdded()) {
            loadingDialog.dismiss();
            new ExceptionActionHandler(e, dashboard).performAction();

        }
    }

    @Override
    public void onRefresh() {
        resetAndReload();
    }

    /**
     * Resets paging to 10 items, restores the footer and clears both lists, then refetches without
     * the loading dialog. The swipe layout's own indicator is cleared when the load returns.
     */
    public final void resetAndReload() {
        itemLimit = 10;
        ensureFooterView();
        movements = new ArrayList<>();
        visibleMovements = new ArrayList<>();
        loadMovements(null, null, false);
    }

    public final void refreshPoints() {
        // Refetches loyalty info with no loading dialog. refreshPointsInfo then rewrites both
        // labels if the fragment is still attached.
        ConsumerActions.fetchLoyalties(dashboard, null, this::refreshPointsInfo);
    }

    private void refreshPointsInfo() {
        if (isAdded()) {
            points.setText(String.valueOf(userData.getLoyaltyInfo().points));
            referral.setText(userData.getLoyaltyInfo().userReferredCode);
        }
    }

    /**
     * Shows 10 more of the movements already loaded, with no network call. With 25 movements,
     * tapping once moves the limit from 10 to 20 and keeps the footer. Tapping again moves it to
     * 30, and the footer goes because 30 is at least 25.
     */
    private void onLoadMoreClick(View view) {
        itemLimit = itemLimit + 10;
        updateFooterVisibility();
        showMovementsPage(itemLimit);
    }

    /**
     * The footer is removed only when itemLimit is at least the loaded count. This
     * method never adds it back.
     */
    public final void updateFooterVisibility() {
        // When the first load returns 8 movements at a limit of 10, the footer is removed at once.
        if (itemLimit >= movements.size()) {
            listTransactions.removeFooterView(footerView);
        }
    }

    public final void loadMovements(String dateFrom, String dateTo, Boolean enableSpinner) {
        // Only the onCreateView load passes true. Refresh and resume loads pass false.
        if (enableSpinner && isAdded()) {
            loadingDialog.show();
        }
        LoyaltiesMovementsUseCase useCase = new LoyaltiesMovementsUseCase(AppConfig.endpoints.loyaltiesMovementsEndpoint);
        // The filter carries the stored consumer's userId as a string, the given dates and the
        // fixed amount bounds.
        LoyaltiesMovementsUseCase.Request request = new LoyaltiesMovementsUseCase.Request(new LoyaltiesMovementsFilter(new UserId(new ConsumerProfileStorage(dashboard).getConsumer().userId.toString()), dateFrom, dateTo, minAmount, maxAmount));
        new UseCaseExecutor<>(
                useCase,
                response -> onMovementsLoaded(enableSpinner, response),
                e -> onMovementsError(enableSpinner, e)
        ).execute(request);
    }

    private void onMovementsLoaded(Boolean enableSpinner, LoyaltiesMovementsUseCase.Response response) {
        // Dismisses the dialog only if this load showed it, leaving a dialog opened by another
        // request alone.
        if (loadingDialog.isShowing() && enableSpinner && isAdded()) {
            loadingDialog.dismiss();
        }
        if (isAdded()) {
            // Must be set before updateFooterVisibility, which compares itemLimit with this list's
            // size.
            movements = response.loyaltiesMovementsList;
            // showMovementsPage narrows the full list to itemLimit entries for the adapter.
            showMovementsPage(itemLimit);
            updateFooterVisibility();
            if (mWaveSwipeRefreshLayout.isRefreshing()) {
                mWaveSwipeRefreshLayout.setRefreshing(false);
            }
            // Each successful load also refreshes the balance and referral labels.
            refreshPoints();
        }
    }

    private void onMovementsError(Boolean enableSpinner, Exception e) {
        if (isAdded()) {
            if (AppConfig.DEBUG) {
                e.printStackTrace();
            }
            // A user with no loyalty record is not handled as an error. The balance is
            // refreshed and progress is cleared, and no error action runs.
            if (e.getCause().getCause() instanceof LoyaltiesUserNonExistException) {
                // Both branches dismiss the dialog only if this load showed it, and both stop the
                // swipe indicator.
                if (loadingDialog.isShowing() && enableSpinner) {
                    loadingDialog.dismiss();
                }
                if (mWaveSwipeRefreshLayout.isRefreshing()) {
                    mWaveSwipeRefreshLayout.setRefreshing(false);
                }
                refreshPoints();
            } else {
                if (loadingDialog.isShowing() && enableSpinner) {
                    loadingDialog.dismiss();
                }
                // For any other failure, ExceptionActionHandler decides what the user sees, and
                // the balance is not refreshed.
                new ExceptionActionHandler(e, dashboard).performAction();
                if (mWaveSwipeRefreshLayout.isRefreshing()) {
                    mWaveSwipeRefreshLayout.setRefreshing(false);
                }
            }
        }
    }

    /**
     * The parameter is an item count, not a page index. A new adapter is set on every call, which
     * also resets the list's scroll position.
     */
    public final void showMovementsPage(Integer page) {
        visibleMovements = new ArrayList<>();
        for (int i = 0; i < page; i++) {
            // The bounds check stops the copy at the end of the list. A page of 20 with 15
            // movements yields 15 rows.
            if (i < movements.size()) {
                visibleMovements.add(movements.get(i));
            }
        }
        LoyaltiesMovementsListAdapter movementsListAdapter = new LoyaltiesMovementsListAdapter(dashboard, visibleMovements);
        listTransactions.setAdapter(movementsListAdapter);
        // After growing past 10 rows, the list selects the row 11 from the end so it stays near
        // where the previous page ended. With 20 visible rows the selection is index 9, the last
        // row of the earlier page.
        if (visibleMovements.size() > 10) {
            listTransactions.setSelection(visibleMovements.size() - 11);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This repeats the reset in resetAndReload, but the refetch runs only if an adapter is
        // already set. If the onCreateView load has not returned yet, no second load is started.
        itemLimit = 10;
        ensureFooterView();
        movements = new ArrayList<>();
        visibleMovements = new ArrayList<>();
        if (listTransactions.getAdapter() != null) {
            loadMovements(null, null, false);
        }
    }

    @Override
    public void goBack() {
        dashboard.showFragment(Profile.class);
    }

    /**
     * Builds a title-less dialog on a transparent background that ignores touches outside it. Only
     * the close icon clears the show-on-open flag, so dismissing the dialog any other way lets it
     * appear again next time.
     */
    public final void showInfoDialog() {
        final Dialog dialog = new Dialog(dashboard);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(R.layout.modal_loyalties_info);
        dialog.setCanceledOnTouchOutside(false);
        ImageView imageClose = (ImageView) dialog.findViewById(R.id.close);
        TextView referralCode = (TextView) dialog.findViewById(R.id.referral);
        TextView referralLink = (TextView) dialog.findViewById(R.id.link);
        referralCode.setText(userData.getLoyaltyInfo().userReferredCode);
        // One toast is created per dialog and shown again on each copy.
        final Toast toast = Toast.makeText(dashboard, getString(R.string.copy), Toast.LENGTH_SHORT);
        referralCode.setOnClickListener(view -> copyReferralCode(toast, view));
        referralLink.setOnClickListener(this::openReferralLink);
        imageClose.setOnClickListener(view -> closeInfoDialog(dialog, view));
        dialog.show();

    }

    private void closeInfoDialog(Dialog dialog, View viw){
        LoyaltyInfoShowStorage loyaltyInfoShowStorage = new LoyaltyInfoShowStorage(dashboard);
        // Stores false so onCreateView no longer opens this dialog.
        loyaltyInfoShowStorage.setLoyaltyInfoShow(false);
        dialog.dismiss();
    }

    private void copyReferralCode(Toast toast, View viw) {
        ClipboardManager clipboard = (ClipboardManager) dashboard.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is the localized copy string, and the clip text is the referral code.
        ClipData clip = ClipData.newPlainText(getString(R.string.copy), userData.getLoyaltyInfo().userReferredCode);
        clipboard.setPrimaryClip(clip);
        toast.show();
    }

    private void openReferralLink(View viw) {
        // Opens a fixed address through AppHelper.openUrl. No user data is added to it.
        AppHelper.openUrl(dashboard, Uri.parse("http://rewards.example"));
    }

}

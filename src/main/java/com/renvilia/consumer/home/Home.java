/*
 * Runs the wallet home screen as a fragment hosted by a Dashboard activity. onCreate opens the
 * profile, balance and transaction stores, and onCreateView reads them, so it must run first.
 * Opening the view shows cached transactions and then starts a chain: the balance loads, then
 * recent transactions, then loyalty and bank-number lookups, then a profile fetch that reloads the
 * avatar. Buttons and a pop-up "more" menu lead to other screens. The QR identifier dialog stores
 * its bitmap in qrBitmap, which the share action later writes out and sends.
 */
package com.renvilia.consumer.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.selvatro.reset.entities.TransactionsFilters;
import com.selvatro.reset.useCase.consumerTransactions.TransactionsConsumerUseCase;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.funds.recharge.RechargeSelectMethod;
import com.renvilia.consumer.funds.withdrawal.WithdrawalSelectMethod;
import com.renvilia.consumer.login.LoginActivity;
import com.renvilia.consumer.maps.BranchOfficesMap;
import com.renvilia.consumer.profile.Profile;
import com.renvilia.consumer.resetCards.ResetCardsHome;
import com.renvilia.consumer.sendMoney.SendMoneySelectPhoneList;
import com.renvilia.consumer.services.PayServicesSelectMethod;
import com.renvilia.consumer.transactions.TransactionsInfo;
import com.renvilia.consumer.transactions.TransactionsList;
import com.renvilia.consumer.utils.GenericWebView;
import com.renvilia.consumer.utils.qrScanner.QrScanner;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.Map;

import app.consumer.AppHelper;
import app.consumer.ConsumerActions;

import ui.adapters.TransactionListAdapter;

import config.AppConfig;

import base.ArgumentsAware;

import app.session.ConsumerProfileStorage;
import app.session.LoyaltyInfoStorage;
import app.session.TransactionListStorage;
import app.session.WalletBalanceStorage;

import images.BitmapLoader;

import app.dialogs.ActionCallback;
import app.dialogs.ModalDialogs;

import app.error.ExceptionActionHandler;
import app.error.UseCaseExecutor;

import app.qr.QrCodeEncoder;

public class Home extends Fragment implements ArgumentsAware {

	/**
	 * These view fields are filled by Home_ViewBinding when ButterKnife.bind runs in onCreateView,
	 * and stay null before that.
	 */
	@BindView(R.id.avatar)
	public CircleImageView avatar;
	@BindView(R.id.balance)
	public TextView balance;
	@BindView(R.id.currency)
	public TextView currency;
	@BindView(R.id.more)
	public ImageView more;
	@BindView(R.id.progressBar)
	public ProgressBar progressBar;
	@BindView(R.id.progressBarList)
	public ProgressBar progressBarList;
	@BindView(R.id.listTransactions)
	public ListView listTransactions;
	@BindView(R.id.emptyList)
	public TextView emptyList;
	/**
	 * Set in onCreate from requireActivity(); the cast fails if the host activity is not a
	 * Dashboard.
	 */
	public Dashboard dashboard;


	public WalletBalanceStorage balanceStore;

	/**
	 * Paging values go into TransactionsFilters as strings, so only the first page of 10 is
	 * requested, and onTransactionsLoaded keeps at most 5 of them.
	 */
	public String pageIndex = "0";
	public String pageSize = "10";

	/**
	 * Stays null until showMoreMenu runs; the menu click handlers dismiss it without a null check
	 * because only that dialog wires them.
	 */
	public Dialog moreMenu = null;
	public ConsumerProfileStorage userSession;
	public TransactionListStorage transactionsCache;
    /**
     * Written by showQrIdentifier and read by shareQrIdentifier; it stays null, or keeps an older
     * bitmap, when encoding fails.
     */
    public Bitmap qrBitmap = null;
    public Uri shareUri = null;

    /**
     * Registered while the fragment is being constructed, as registerForActivityResult requires
     * before the fragment starts; results go to onPermissionsResult.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            this::onPermissionsResult
    );


    /**
     * If any permission was denied, a confirm dialog offers to ask again through
     * requestPermissions; otherwise sendMoney runs again and its permission check now passes.
     */
    private void onPermissionsResult(Map<String, Boolean> grants) {
        if (grants.containsValue(false)) {
            ModalDialogs.showSimpleConfirm(
                    dashboard,
                    getString(R.string.error),
                    getString(R.string.error_permission_repeat),
                    this::requestPermissions
            );
        } else {
            sendMoney();
        }
    }

    /**
     * Guarded by isAdded because it runs as an asynchronous callback that can arrive after the
     * fragment has detached.
     */
    private void loadAvatar() {
        if(isAdded()){
            AppHelper.loadImage(dashboard, userSession.getConsumer().avatar, avatar, R.mipmap.profile_pic_before);
        }
    }

    private void loadAvatarIfGranted() {
        ConsumerActions.fetchConsumerProfileThen(dashboard, null, userSession, this::loadAvatar);
    }

    private void checkAvatarAccess() {
        ConsumerActions.loadBankNumberThen(dashboard, this::loadAvatarIfGranted);
    }

    private void reloadAvatar() {
        if (isAdded()) {
            AppHelper.loadImage(dashboard, userSession.getConsumer().avatar, avatar, R.mipmap.profile_pic_before);
        }
    }

    private void refreshAvatarAfterDenied() {
        ConsumerActions.fetchConsumerProfileThen(dashboard, null, userSession, this::reloadAvatar);
    }

    /**
     * If no loyalty data is stored, loyalties are fetched and checkAvatarAccess runs on success
     * and failure alike; otherwise the bank number is loaded straight away. Both paths end by
     * refreshing the profile and reloading the avatar image.
     */
    private void checkAvatarPermission() {
        LoyaltyInfoStorage loyaltyStorage = new LoyaltyInfoStorage(dashboard);

        if (loyaltyStorage.isEmpty()) {
            ConsumerActions.fetchLoyaltiesWithCallbacks(
                    dashboard,
                    null,
                    this::checkAvatarAccess,
                    this::checkAvatarAccess
            );
        } else {
            ConsumerActions.loadBankNumberThen(dashboard, this::refreshAvatarAfterDenied);
        }
    }

    /**
     * Callback of the balance load in onCreateView, so transactions are loaded only after the
     * balance, and the avatar chain only after the transactions.
     */
    private void onBalanceRefresh() {
        loadTransactions(this::checkAvatarPermission);
    }

    private void onTransactionClick(AdapterView parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("home", true);
		// The adapter item is cast to Serializable to travel in the Bundle; "home" set to true
		// tells TransactionsInfo it was opened from here.
		bundle.putSerializable("transaction", (Serializable) parent.getAdapter().getItem(position));
        dashboard.showFragmentWithArgs(TransactionsInfo.class, bundle);
    }

    /**
     * Keeps at most five entries: a response of 10 saves subList(0, 5), while one of 3 saves all
     * 3. The adapter is built from the cache, so the list shows what was stored. The callback runs
     * only while the fragment is added, so a detached fragment ends the chain here.
     */
    private void onTransactionsLoaded(ActionCallback onResponseCallback, TransactionsConsumerUseCase.Response response) {
        if(isAdded()){
            if (progressBarList != null) {
                progressBarList.setVisibility(View.GONE);
            }
            if(response.transactionList.size() > 5){
                transactionsCache.saveTransactions(response.transactionList.subList(0, 5));
            } else {
                transactionsCache.saveTransactions(response.transactionList);
            }
            listTransactions.setAdapter(new TransactionListAdapter(dashboard, transactionsCache.getTransactions()));

            if (transactionsCache.isEmpty()) {
                emptyList.setVisibility(View.VISIBLE);
                listTransactions.setVisibility(View.GONE);
            } else {
                emptyList.setVisibility(View.GONE);
                listTransactions.setVisibility(View.VISIBLE);
            }

            if (onResponseCallback != null) {
                onResponseCallback.call();
            }
        }
    }

    /**
     * Hides the list spinner and hands the error to ExceptionActionHandler; the pending callback
     * is not run, so the avatar chain is skipped after a failure.
     */
    private void onTransactionsError(Exception e) {
        if(isAdded()){

            if (AppConfig.DEBUG) {
                e.printStackTrace();
            }

            if (progressBarList != null) {
                progressBarList.setVisibility(View.GONE);
            }

            new ExceptionActionHandler(e, dashboard).performAction();

        }
    }


    /**
     * Static helper used as the close listener of the QR dialog; the view argument only matches
     * the listener shape.
     */
    public static void dismissDialog(Dialog dialog, View v){
        dialog.dismiss();
    }

    private void onShareClick(View v){

        shareQrIdentifier();

    }

    private void onAddClick(View v){

        moreMenu.dismiss();
        ModalDialogs.showFeesInfo(dashboard);

    }

    /**
     * Clears the stored tokens and logs the event, then opens LoginActivity and finishes the
     * dashboard so Back cannot return to it.
     */
    private void onLogoutClick(View v){

        moreMenu.dismiss();

        AppHelper.deleteTokens(dashboard);
        AppHelper.logEvent(dashboard, AppConfig.LOGOUT_EVENT);
        dashboard.startActivity(new Intent(dashboard, LoginActivity.class));
        dashboard.finish();

    }

    private void onMapClick(View v){
        moreMenu.dismiss();
        Intent intent = new Intent(dashboard, BranchOfficesMap.class);
        // BranchOfficesMap reads "from" and "getCommerces"; here getCommerces is false.
        intent.putExtra("from", "home");
        intent.putExtra("getCommerces", false);
        startActivity(intent);
    }

    private void onQrIdentificationClick(View v){
        moreMenu.dismiss();
        AppHelper.logEvent(dashboard, AppConfig.QR_IDENTIFIER_EVENT);
        showQrIdentifier(dashboard, userSession);
    }

    private void onProfileClick(View v){
        moreMenu.dismiss();
        dashboard.showFragment(Profile.class);
    }

    public final void requestPermissions() {
        permissionLauncher.launch(AppConfig.REQUIRED_PERMISSIONS);
    }

    /**
     * Needs showQrIdentifier to have set qrBitmap first. BitmapLoader.insertImage saves the bitmap
     * and returns a Uri, which is sent with a read grant in an ACTION_SEND chooser. If no app can
     * handle the intent, an info dialog is shown instead; a FileNotFoundException from saving
     * shows an error dialog.
     */
    public final void shareQrIdentifier() {

        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String title = getString(R.string.qr_identifier);

            shareUri = BitmapLoader.insertImage(dashboard, qrBitmap, title, getString(R.string.send_money_message));

            intent.setDataAndType(shareUri, "image/jpeg");
            intent.putExtra(Intent.EXTRA_STREAM, shareUri);
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            intent.putExtra(Intent.EXTRA_TITLE, title);
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.send_money_message));

            if (intent.resolveActivity(dashboard.getPackageManager()) != null) {
                dashboard.startActivity(Intent.createChooser(intent, "Share Image"));
            } else {
                ModalDialogs.showInfo(dashboard, title, dashboard.getString(R.string.error_share_qr));
            }


        } catch (FileNotFoundException e) {
            if (AppConfig.DEBUG) {
                e.printStackTrace();
            }
            ModalDialogs.showInfo(
                    dashboard,
                    getString(R.string.error),
                    getString(R.string.image_bitmap_error)
            );
        }


    }

	/**
	 * The spinner is shown only while the fragment is added, but the request is sent either way.
	 * It needs a stored consumer for the userId, and the reply goes to onTransactionsLoaded or
	 * onTransactionsError.
	 */
	public final void loadTransactions(ActionCallback onResponseCallback) {

        if (isAdded()) {
            if (progressBarList != null) {
                progressBarList.setVisibility(View.VISIBLE);
            }
        }

		TransactionsConsumerUseCase useCase = new TransactionsConsumerUseCase(AppConfig.endpoints.transactionsConsumerEndpoint);
		TransactionsConsumerUseCase.Request request = new TransactionsConsumerUseCase.Request(new TransactionsFilters(String.valueOf(userSession.getConsumer().userId),
				null, null, pageSize, pageIndex));

		new UseCaseExecutor<>(useCase, response -> onTransactionsLoaded(onResponseCallback, response), this::onTransactionsError).execute(request);

	}

    /**
     * The QR side length is the screen width in pixels, used for both dimensions, so a
     * 1080-pixel-wide display gives a 1080×1080 square. The encoded text is the configured prefix
     * and suffix around the userId. If encoding fails, the image stays empty. The dialog is shown
     * only if the activity is not finishing.
     */
    public void showQrIdentifier(Activity activity, ConsumerProfileStorage consumerStorage) {

        final Dialog modal;

        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
        {
            modal = new Dialog(activity,android.R.style.ThemeOverlay);
        }
        else
        {
            modal = new Dialog(activity,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        }

        modal.requestWindowFeature(Window.FEATURE_NO_TITLE);
        modal.getWindow().setBackgroundDrawableResource(R.color.transparent_cc);
        modal.setContentView(R.layout.modal_qr_identifier);
        modal.setCanceledOnTouchOutside(false);

        TextView close = (TextView) modal.findViewById(R.id.close);
        TextView share = (TextView) modal.findViewById(R.id.share);
        ImageView qrCode = (ImageView) modal.findViewById(R.id.qrIdentification);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        String path = AppHelper.buildPath(
                AppConfig.QR_URL_PREFIX,
                AppConfig.QR_URL_SUFFIX,
                String.valueOf(consumerStorage.getConsumer().userId));

        QrCodeEncoder qrCodeEncoder = new QrCodeEncoder(path,null, "TEXT_TYPE", BarcodeFormat.QR_CODE.toString(), width, width);

        try {
            Bitmap bitmap = qrCodeEncoder.encodeAsBitmap();
            qrBitmap = bitmap;
            qrCode.setImageBitmap(qrBitmap);
        } catch (WriterException e) {
            if (AppConfig.DEBUG) {
                e.printStackTrace();
            }
        }

        share.setOnClickListener(this::onShareClick);
        close.setOnClickListener(v -> dismissDialog(modal, v));

        if (!activity.isFinishing()) {
            modal.show();
        }


    }

	/**
	 * Places the menu at the top end of the screen with no dimming, pushed down by the status bar
	 * height so it sits just below the bar. It is full width and wraps its height, and a touch
	 * outside closes it.
	 */
	public final void showMoreMenu(){

		moreMenu = new Dialog(dashboard,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		moreMenu.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = moreMenu.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.gravity = Gravity.TOP | Gravity.END;
		wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		wlp.y = getStatusBarHeight();
		window.setAttributes(wlp);
		moreMenu.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		moreMenu.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

		moreMenu.setContentView(R.layout.modal_tooltip_more);
		moreMenu.setCanceledOnTouchOutside(true);

		LinearLayout add = moreMenu.findViewById(R.id.add);
		// The row with id withdrawal is wired to the logout action.
		LinearLayout logout = moreMenu.findViewById(R.id.withdrawal);
		LinearLayout profile = moreMenu.findViewById(R.id.account);
		LinearLayout qrIdentification = moreMenu.findViewById(R.id.qrIdentification);
		LinearLayout map = moreMenu.findViewById(R.id.map);


		add.setOnClickListener(this::onAddClick);
		logout.setOnClickListener(this::onLogoutClick);
        map.setOnClickListener(this::onMapClick);
        qrIdentification.setOnClickListener(this::onQrIdentificationClick);
        profile.setOnClickListener(this::onProfileClick);
		if (!dashboard.isFinishing()){
			moreMenu.show();
		}

	}

	/**
	 * Shows the remittance-number dialog, closes the menu if it is open, then opens
	 * RechargeSelectMethod.
	 */
	@SuppressWarnings("unused")
	@OnClick
	public void addCash(){

        ModalDialogs.showRemittanceNumber(dashboard);

        if (moreMenu != null && moreMenu.isShowing()) {
            moreMenu.dismiss();
        }
		dashboard.showFragment(RechargeSelectMethod.class);

	}

	@SuppressWarnings("unused")
	@OnClick
	public void avatar(){

		dashboard.showFragment(Profile.class);

	}

	@SuppressWarnings("unused")
	@OnClick
	public void balance(){

		// Reloads only the balance views; the null callback means transactions and the avatar are
		// not refreshed.
		AppHelper.loadBalance(dashboard, balance, currency, progressBar, null);

	}

	@SuppressWarnings("unused")
	@OnClick
	public void cards(){

		Bundle bundle = new Bundle();
		// resetPin false opens ResetCardsHome in its normal mode rather than the PIN-reset flow.
		bundle.putBoolean("resetPin", false);
		dashboard.showFragmentWithArgs(ResetCardsHome.class, bundle);

	}

	/**
	 * Pops the back stack to its root, then shows the cached balance at once when the store holds
	 * one.
	 */
	@Override
	public void onNewArguments(Bundle savedInstanceState) {

		AppHelper.popToRoot(requireActivity().getSupportFragmentManager());
		if (balanceStore != null && !balanceStore.isEmpty()) {
			AppHelper.setBalanceText(AppHelper.formatMoney(balanceStore.getWalletTotalBalance()), balance, currency);
		}

	}

    @SuppressWarnings("unused")
    @OnClick
    public void faq(){

        // Name and surname are joined with a space, and each value is URI-encoded before it goes
        // into the chat web page query string opened in GenericWebView.
        String user = userSession.getConsumer().name + " " + userSession.getConsumer().surname;

        String url = "https://go.crisp.chat/chat/embed/?website_id=YOUR_CRISP_WEBSITE_ID" +
                "&user_nickname=" + Uri.encode(user) +
                "&user_phone=" + Uri.encode(userSession.getConsumer().phone) +
                "&user_email=" + Uri.encode(userSession.getConsumer().email);

        Intent intent = new Intent(dashboard, GenericWebView.class);
        intent.putExtra("ulr", url);
        startActivity(intent);
    }

	/**
	 * Looks up the platform's status_bar_height dimension; if the identifier is not found (0), the
	 * result is 0 and the menu gets no offset.
	 */
	public final Integer getStatusBarHeight() {
		Integer result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	@SuppressWarnings("unused")
	@OnClick
	public void more(){

		showMoreMenu();

	}

	/**
	 * Creates the session stores that onCreateView and the click handlers read, so it must run
	 * before the view is built.
	 */
	@SuppressWarnings("ConstantConditions")
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		dashboard = (Dashboard) requireActivity();
		userSession = new ConsumerProfileStorage(dashboard);
		balanceStore = new WalletBalanceStorage(dashboard);
		transactionsCache = new TransactionListStorage(dashboard);

	}

	@SuppressWarnings("unused")
	@OnClick
	public void scan(){

		AppHelper.logEvent(dashboard, AppConfig.SCAN_EVENT);
		dashboard.showFragment(QrScanner.class);

	}

	/**
	 * With every permission granted, it preloads the balance with no views to update and opens the
	 * phone list; otherwise it asks for permissions, and onPermissionsResult calls back here.
	 */
	@SuppressWarnings("unused")
	@OnClick
	public void sendMoney(){

		if (moreMenu != null && moreMenu.isShowing()) {
			moreMenu.dismiss();
		}
        String[] permissions = AppConfig.REQUIRED_PERMISSIONS;

        if (AppHelper.hasPermissions(dashboard, permissions)) {
            AppHelper.loadBalance(dashboard, null, null, null, null);
            dashboard.showFragment(SendMoneySelectPhoneList.class);
        } else {
            permissionLauncher.launch(permissions);
        }
	}

	@SuppressWarnings("unused")
	@OnClick
	public void services(){

		dashboard.showFragment(PayServicesSelectMethod.class);

	}

	@SuppressWarnings("unused")
	@OnClick
	public void transaction(){

		if (moreMenu != null && moreMenu.isShowing()) {
			moreMenu.dismiss();
		}
		dashboard.showFragment(TransactionsList.class);

	}

	/**
	 * Binds the views, shows any cached transactions before the network replies, and starts the
	 * balance load whose callback drives the rest of the refresh chain. The avatar is drawn from
	 * the stored profile only when one exists.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.home, container, false);

		ButterKnife.bind(this, rootView);

		if (!transactionsCache.isEmpty()) {
			listTransactions.setAdapter(new TransactionListAdapter(dashboard, transactionsCache.getTransactions()));
		}
		AppHelper.loadBalance(dashboard, balance, currency, progressBar, this::onBalanceRefresh);

		if(!userSession.isEmpty()){
			AppHelper.loadImage(dashboard, userSession.getConsumer().avatar, avatar, R.mipmap.profile_pic_before);
		}
		currency.setText("$");

		listTransactions.setOnItemClickListener(this::onTransactionClick);

		return rootView;

	}

	@SuppressWarnings("unused")
	@OnClick
	public void withdrawalCash(){

		// Closes the menu if it is open before leaving for WithdrawalSelectMethod.
		if (moreMenu != null && moreMenu.isShowing()) {
			moreMenu.dismiss();
		}
		dashboard.showFragment(WithdrawalSelectMethod.class);

	}

}

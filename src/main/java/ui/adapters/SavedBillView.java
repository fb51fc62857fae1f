/*
 * Builds one row of the saved-bills screen, showing a bill's alias, contract id and biller name,
 * with edit and delete icons. Edit opens PayServiceDetails with the bill as an argument. Delete
 * asks for confirmation and sends DeleteBillUseCase behind a loading dialog. On success it shows
 * an info message, and its callback reloads the saved bills through GetSavedBillersUseCase. The
 * row holds the screen's list, empty label and refresh layout, so after a reload it can toggle
 * their visibility and install a new BillSavedListAdapter. Either failure dismisses the dialog and
 * passes the exception to ExceptionActionHandler.
 */
package ui.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selvatro.reset.entities.BillSaved;
import com.selvatro.reset.entities.DeleteBill;
import com.selvatro.reset.entities.UserId;
import com.selvatro.reset.useCase.payServices.DeleteBillUseCase;
import com.selvatro.reset.useCase.payServices.GetSavedBillersUseCase;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.services.PayServiceDetails;

import app.consumer.LoadingDialog;
import app.dialogs.ModalDialogs;
import app.error.ExceptionActionHandler;
import app.error.UseCaseExecutor;
import app.session.ConsumerProfileStorage;
import config.AppConfig;

import jp.co.recruit_lifestyle.android.widget.WaveSwipeRefreshLayout;

public class SavedBillView extends LinearLayout {

    public final Dashboard dashboard;
    public final BillSaved bill;
    /**
     * These are the host screen's widgets, not part of this row; they are kept so that a deletion
     * here can rebuild the whole list.
     */
    public final ListView billList;
    public final TextView emptyText;
    public final WaveSwipeRefreshLayout refreshLayout;

    public SavedBillView(Dashboard dashboard, BillSaved bill, ListView billList, WaveSwipeRefreshLayout refreshLayout, TextView emptyText) {
        super(dashboard);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates item_service into this LinearLayout (attachToRoot true), so the findViewById
        // calls below search this row's children.
        inflater.inflate(R.layout.item_service, this, true);
        this.dashboard = dashboard;
        this.bill = bill;
        this.billList = billList;
        this.emptyText = emptyText;
        this.refreshLayout = refreshLayout;

        TextView name = (TextView) findViewById(R.id.name);
        TextView contract = (TextView) findViewById(R.id.contract);
        TextView biller = (TextView) findViewById(R.id.biller);
        ImageView edit = (ImageView) findViewById(R.id.edit);
        ImageView delete = (ImageView) findViewById(R.id.delete);

        // Each label reads "<label>: <value>"; the contract shown is external_contract_id, while
        // deleteBill sends contract_id.
        contract.setText(String.format("%s: %s", dashboard.getString(R.string.contract), bill.external_contract_id));
        biller.setText(String.format("%s: %s", dashboard.getString(R.string.biller), bill.biller_name));
        name.setText(bill.alias);

        edit.setOnClickListener(view -> SavedBillView.openDetails(bill, dashboard, view));
        delete.setOnClickListener(view -> confirmDelete(dashboard, view));

    }

    /**
     * Reuses the dialog from the delete, which onDeleteSuccess has already dismissed;
     * loadSavedBills shows it again.
     */
    private void reloadBills(ConsumerProfileStorage consumerProfileStorage, LoadingDialog loadingDialog) {
        loadSavedBills(consumerProfileStorage, loadingDialog);
    }

    private void onDeleteSuccess(LoadingDialog loadingDialog, ConsumerProfileStorage consumerProfileStorage, DeleteBillUseCase.Response response) {
        loadingDialog.dismiss();
        // The reload runs from the info dialog's callback, not straight after the response, so the
        // list refreshes only after the message is handled.
        ModalDialogs.showInfoWithCallback(dashboard, "", dashboard.getString(R.string.delete_service_success), () -> this.reloadBills(consumerProfileStorage, loadingDialog));
    }

    private void onDeleteError(LoadingDialog loadingDialog, Exception error) {
        if (AppConfig.DEBUG) error.printStackTrace();
        loadingDialog.dismiss();
        // The spinner is dismissed first so it is not left up while the handler acts on the error.
        new ExceptionActionHandler(error, dashboard).performAction();

    }

    private void onBillsLoaded(LoadingDialog loadingDialog, GetSavedBillersUseCase.Response response) {
        loadingDialog.dismiss();

        // An empty result hides the refresh layout and shows the empty label; any bills reverse
        // that.
        if (response.billSaveds.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }

        // The adapter is replaced even for an empty list, and it receives the same widgets this
        // row was given.
        BillSavedListAdapter billSavedListAdapter = new BillSavedListAdapter(dashboard, response.billSaveds, billList, refreshLayout, emptyText);
        billList.setAdapter(billSavedListAdapter);
    }

    private void onLoadError(LoadingDialog loadingDialog, Exception error) {
        if (AppConfig.DEBUG) error.printStackTrace();
        loadingDialog.dismiss();
        new ExceptionActionHandler(error, dashboard).performAction();

    }

    public static void openDetails(BillSaved bill, Dashboard dashboard, View view) {
        Bundle args = new Bundle();
        // The bill is passed to PayServiceDetails under the key "service" as a Serializable.
        args.putSerializable("service", bill);
        dashboard.showFragmentWithArgs(PayServiceDetails.class, args);
    }

    private void confirmDelete(Dashboard dashboard, View view) {
        // deleteBill is passed as the confirm action, so no request is sent until the dialog calls
        // it back.
        ModalDialogs.showSimpleConfirm(dashboard, dashboard.getString(R.string.delete), dashboard.getString(R.string.delete_service), this::deleteBill);
    }

    public final void deleteBill() {
        // One storage and one dialog are created per deletion and passed through the callbacks, so
        // the later reload uses the same instances.
        ConsumerProfileStorage consumerProfileStorage = new ConsumerProfileStorage(this.dashboard);
        LoadingDialog loadingDialog = new LoadingDialog(this.dashboard);
        loadingDialog.show();

        DeleteBillUseCase deleteBillUseCase = new DeleteBillUseCase(AppConfig.endpoints.deleteBillEndpoint);
        // The request pairs the stored consumer's userId with the bill's contract_id.
        DeleteBillUseCase.Request request = new DeleteBillUseCase.Request(new DeleteBill(consumerProfileStorage.getConsumer().userId, bill.contract_id));

        // Both callbacks start by dismissing loadingDialog before reporting success or error.
        new UseCaseExecutor<>(deleteBillUseCase, response -> onDeleteSuccess(loadingDialog, consumerProfileStorage, response), e -> onDeleteError(loadingDialog, e)).execute(request);

    }

    public final void loadSavedBills(ConsumerProfileStorage consumerProfileStorage, LoadingDialog loadingDialog) {
        loadingDialog.show();

        GetSavedBillersUseCase getSavedBillersUseCase = new GetSavedBillersUseCase(AppConfig.endpoints.getSavedBillersEndpoint);
        // Here userId is turned into a String for UserId, unlike DeleteBill, which takes it as it
        // is.
        GetSavedBillersUseCase.Request request = new GetSavedBillersUseCase.Request(new UserId(consumerProfileStorage.getConsumer().userId.toString()));

        new UseCaseExecutor<>(getSavedBillersUseCase, response -> this.onBillsLoaded(loadingDialog, response), e -> this.onLoadError(loadingDialog, e)).execute(request);
    }
}

/*
 * Edits an existing bank payee: reads a serialized Payees and an addFunds flag from the arguments,
 * fills the form from that payee and sends the edited values through EditBankPayeesUseCase. The
 * payment-type and document-type spinners get their adapters before populateFields runs, since it
 * selects positions in them and reads the chosen document type back. The account-type spinner is
 * filled later by loadInstitutions, whose callback selects the payee's institution. The document
 * type decides which input group shows and how addBeneficiary joins its parts into one document
 * id. Both network calls share one progress dialog and check isAdded before touching the UI.
 */
package com.renvilia.consumer.profile.managementBeneficiaries;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.selvatro.reset.endpoints.bank.EditBankPayeesEndpoint;
import com.selvatro.reset.entities.AccountTypeBank;
import com.selvatro.reset.entities.EditPayees;
import com.selvatro.reset.entities.Payees;
import com.selvatro.reset.entities.UserId;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.useCase.bank.EditBankPayeesUseCase;
import com.selvatro.reset.useCase.bank.GetInstitutionsListUseCase;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.funds.withdrawal.WithdrawalElectronicTransferSelectBeneficiary;

import app.error.ExceptionActionHandler;
import app.error.UseCaseExecutor;
import app.consumer.AppHelper;
import app.consumer.LoadingDialog;
import app.dialogs.ModalDialogs;
import app.session.ConsumerProfileStorage;
import validation.FormValidator;
import config.AppConfig;
import base.ArgumentsAware;
import base.BaseFragment;
import models.BankPaymentType;
import models.BankPaymentTypes;
import models.DocumentType;
import models.DocumentTypes;
import ui.adapters.AccountTypeBankAdapter;
import ui.adapters.NamedItemAdapter;
import ui.adapters.SelectableItemArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class EditBeneficiary extends BaseFragment implements ArgumentsAware {

    /**
     * Shared by loadInstitutions and submitBeneficiary: each shows it when its request starts and
     * dismisses it in its callbacks.
     */
    public LoadingDialog progressDialog;
    public Dashboard dashboard;

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.firstName)
    public FormEditText firstName;

    @BindView(R.id.lastName)
    public FormEditText lastName;

    @BindView(R.id.iban)
    public FormEditText iban;

    @BindView(R.id.cedula)
    public FormEditText cedula;

    @BindView(R.id.cedula2)
    public FormEditText cedula2;

    @BindView(R.id.cedula3)
    public FormEditText cedula3;

    @BindView(R.id.email)
    public FormEditText email;

    @BindView(R.id.accountType)
    public Spinner accountType;

    @BindView(R.id.bankPaymentTypes)
    public Spinner bankPaymentTypes;

    @BindView(R.id.layoutCedula)
    public LinearLayout layoutCedula;

    @BindView(R.id.layoutRnc)
    public LinearLayout layoutRnc;

    @BindView(R.id.layoutSurname)
    public LinearLayout layoutSurname;

    @BindView(R.id.nameText)
    public TextView nameText;

    @BindView(R.id.rnc)
    public FormEditText rnc;

    @BindView(R.id.rnc2)
    public FormEditText rnc2;

    @BindView(R.id.rnc3)
    public FormEditText rnc3;

    @BindView(R.id.rnc4)
    public FormEditText rnc4;

    @BindView(R.id.documentTypeSpinner)
    public Spinner documentTypeSpinner;

    @BindView(R.id.addBeneficiary)
    public TextView addBeneficiary;

    @BindView(R.id.layoutPassport)
    public LinearLayout layoutPassport;

    @BindView(R.id.passport)
    public FormEditText passport;

    /**
     * Starts empty and is replaced by the list from the institutions response; selectAccountType
     * searches it by id.
     */
    public List<AccountTypeBank> accountTypeBanks = new ArrayList<>();
    /**
     * When true, goBack returns to the withdrawal beneficiary picker instead of the beneficiaries
     * list.
     */
    public boolean addFunds;
    /**
     * The payee being edited; its id is sent unchanged in the edit request and its other fields
     * seed the form.
     */
    public Payees beneficiary;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must be a Dashboard, otherwise this cast throws ClassCastException.
        dashboard = (Dashboard) getActivity();
        progressDialog = new LoadingDialog(dashboard);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.add_beneficiary, container, false);
        ButterKnife.bind(this, view);

        // The arguments must hold a Payees under "beneficiary"; if that key is missing,
        // getSerializable gives null and the debug log below throws a NullPointerException.
        Bundle retrieveBundle = getArguments();
        addFunds = retrieveBundle.getBoolean("addFunds");
        beneficiary = (Payees) retrieveBundle.getSerializable("beneficiary");

        title.setText(R.string.edit_beneficiary);
        addBeneficiary.setText(R.string.edit);

        // The surname row is hidden and lastName is never read when submitting.
        layoutSurname.setVisibility(View.GONE);

        AppHelper.logDebug("BENEFICIARY== "+beneficiary.toString());

        // Starts the asynchronous account-type load now; its callback may arrive after
        // populateFields below, which is harmless because it only touches the accountType spinner.
        loadInstitutions();

        // These adapters must be set before populateFields, which calls setSelection on both
        // spinners and reads documentTypeSpinner's selected item; without an adapter that item
        // would be null and reading its code would throw.
        bankPaymentTypes.setAdapter(new NamedItemAdapter(
                dashboard,
                R.layout.custom_spinner_countries,
                BankPaymentTypes.getAll()
        ));

        documentTypeSpinner.setAdapter(new SelectableItemArrayAdapter(
                dashboard,
                R.layout.custom_spinner_countries,
                DocumentTypes.getAll()
        ));

        populateFields();

        // Swaps the visible input group when the user picks another document type; a code outside
        // the three cases leaves the groups as they were.
        documentTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DocumentType selectedDocumentType = (DocumentType) parent.getSelectedItem();
                switch (selectedDocumentType.code) {
                    case "nin":
                        layoutCedula.setVisibility(View.VISIBLE);
                        layoutRnc.setVisibility(View.GONE);
                        layoutPassport.setVisibility(View.GONE);
                        break;
                    case "passport":
                        layoutCedula.setVisibility(View.GONE);
                        layoutRnc.setVisibility(View.GONE);
                        layoutPassport.setVisibility(View.VISIBLE);
                        break;
                    case "tax_id":
                        layoutPassport.setVisibility(View.GONE);
                        layoutCedula.setVisibility(View.GONE);
                        layoutRnc.setVisibility(View.VISIBLE);
                        break;
                }

            }

            // With no selection the form falls back to the "nin" group.
            public void onNothingSelected(AdapterView<?> parent) {
                layoutCedula.setVisibility(View.VISIBLE);
                layoutRnc.setVisibility(View.GONE);
                layoutPassport.setVisibility(View.GONE);
            }
        });

        // Pressing the keyboard action key moves focus to the next part; the text watchers below
        // do the same once a part reaches its length.
        cedula.setOnEditorActionListener((textView, actionId, keyEvent) -> onCedulaEditorAction(textView, actionId, keyEvent));
        cedula.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The test is equality, so focus jumps to cedula2 only when the text is exactly 3
                // characters; pasting a longer value does not trigger it.
                if (s.length()==3) {
                    AppHelper.showKeyboard(getDashboard(EditBeneficiary.this), cedula2);
                }
            }
        });

        cedula2.setOnEditorActionListener((textView, actionId, keyEvent) -> onCedula2EditorAction(textView, actionId, keyEvent));
        cedula2.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The jump after 7 characters matches the 3 / 7 / 1 split that populateFields uses
                // for this group.
                if (s.length()==7) {
                    AppHelper.showKeyboard(getDashboard(EditBeneficiary.this), cedula3);
                }
            }
        });

        cedula3.setOnEditorActionListener((textView, actionId, keyEvent) -> onCedula3EditorAction(textView, actionId, keyEvent));
        cedula3.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The last one-character part moves straight on to email.
                if (s.length()==1) {
                    AppHelper.showKeyboard(getDashboard(EditBeneficiary.this), email);
                }
            }
        });

        rnc.setOnEditorActionListener((textView, actionId, keyEvent) -> onRnc2EditorAction(textView, actionId, keyEvent));
        rnc.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // rnc jumps after 1 character, rnc2 after 2, rnc3 after 5 and rnc4 after 1, the
                // same 1 / 2 / 5 / 1 split used when filling these fields.
                if (s.length()==1) {
                    AppHelper.showKeyboard(getDashboard(EditBeneficiary.this), rnc2);
                }
            }
        });

        rnc2.setOnEditorActionListener((textView, actionId, keyEvent) -> onRnc3EditorAction(textView, actionId, keyEvent));
        rnc2.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length()==2) {
                    AppHelper.showKeyboard(getDashboard(EditBeneficiary.this), rnc3);
                }
            }
        });

        rnc3.setOnEditorActionListener((textView, actionId, keyEvent) -> onRnc4EditorAction(textView, actionId, keyEvent));
        rnc3.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length()==5) {
                    AppHelper.showKeyboard(getDashboard(EditBeneficiary.this), rnc4);
                }
            }
        });

        rnc4.setOnEditorActionListener((textView, actionId, keyEvent) -> onEmailEditorAction(textView, actionId, keyEvent));
        rnc4.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // After rnc4's single character focus goes to email, just as after cedula3.
                if (s.length()==1) {
                    AppHelper.showKeyboard(getDashboard(EditBeneficiary.this), email);
                }
            }
        });

        return view;
    }

    /**
     * Each editor-action handler returns false, so the action is not reported as consumed and the
     * default handling still runs after the focus change.
     */
    private boolean onCedulaEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        AppHelper.showKeyboard(dashboard, cedula2);
        return false;
    }

    private boolean onCedula2EditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        AppHelper.showKeyboard(dashboard, cedula3);
        return false;
    }

    private boolean onCedula3EditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        AppHelper.showKeyboard(dashboard, email);
        return false;
    }

    private boolean onRnc2EditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        AppHelper.showKeyboard(dashboard, rnc2);
        return false;
    }

    private boolean onRnc3EditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        AppHelper.showKeyboard(dashboard, rnc3);
        return false;
    }

    private boolean onRnc4EditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        AppHelper.showKeyboard(dashboard, rnc4);
        return false;
    }

    private boolean onEmailEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        AppHelper.showKeyboard(dashboard, email);
        return false;
    }

    /**
     * Also used as the success dialog callback; addFunds picks the withdrawal picker, otherwise
     * the beneficiaries list is shown.
     */
    @Override
    public void goBack() {
        if(addFunds){
            dashboard.showFragment(WithdrawalElectronicTransferSelectBeneficiary.class);
        } else {
            dashboard.showFragment(ListBeneficiaries.class);
        }
    }

    @OnClick(R.id.addBeneficiary)
    public void addBeneficiary() {
        // The document id format depends on the selected type: "nin" concatenates three parts,
        // "tax_id" joins four parts with hyphens, and every other code is treated as a passport.
        DocumentType selectedDocumentType = (DocumentType) documentTypeSpinner.getSelectedItem();

        FormEditText[] requiredFields;
        String document_id;

        if(selectedDocumentType.code.equals("nin")) {
            requiredFields = new FormEditText[]{firstName, iban, email, cedula, cedula2, cedula3};
            // For example "123", "4567890" and "1" give "12345678901" with no separators.
            document_id = cedula.getText().toString()+cedula2.getText().toString()+cedula3.getText().toString();
        } else if(selectedDocumentType.code.equals("tax_id")) {
            requiredFields = new FormEditText[]{firstName, iban, email, rnc, rnc2, rnc3, rnc4};
            // For example "1", "23", "45678" and "9" give "1-23-45678-9"; populateFields strips
            // the hyphens again when reading it back.
            document_id = rnc.getText().toString() + "-" + rnc2.getText().toString() + "-" + rnc3.getText().toString() + "-" + rnc4.getText().toString();
        } else {
            requiredFields = new FormEditText[]{firstName, iban, email, passport};
            document_id = passport.getText().toString();
        }

        // Only the fields of the chosen group are passed to the validator, so empty hidden groups
        // do not count.
        if (!FormValidator.validate(requiredFields)) {
            return;
        }

        submitBeneficiary(document_id);
    }

    @OnClick(R.id.back)
    public void back() {
        goBack();
    }

    /**
     * Expects document_id already formatted by addBeneficiary; the user id and the three spinner
     * selections are read at call time, not cached.
     */
    public final void submitBeneficiary(String document_id) {

        ConsumerProfileStorage s = new ConsumerProfileStorage(dashboard);
        Integer userId = s.getConsumer().userId;
        AccountTypeBank selectedAccountTypeBank = (AccountTypeBank) accountType.getSelectedItem();
        BankPaymentType selectedBankPaymentType = (BankPaymentType) bankPaymentTypes.getSelectedItem();
        DocumentType selectedDocumentType = (DocumentType) documentTypeSpinner.getSelectedItem();

        // The account-type list may be empty or still loading; then the list is requested again,
        // the user is told an account type is required, and nothing is sent.
        if (selectedAccountTypeBank == null || selectedAccountTypeBank.id == null) {
            loadInstitutions();
            ModalDialogs.showInfoWithCallback(dashboard,
                    getString(R.string.notice),
                    getString(R.string.add_beneficiary_account_type_required),
                    null
            );
            return;
        }

        // Shown only while attached; onEditSuccess and onPaymentError dismiss it.
        if (isAdded()) progressDialog.show();

        EditBankPayeesEndpoint endpoint = AppConfig.endpoints.editBankPayeesEndpoint;
        EditBankPayeesUseCase useCase = new EditBankPayeesUseCase(endpoint);

        // The fourth argument is always null here and text values go out as typed, without
        // trimming; a null userId becomes the string "null" through String.valueOf(Object).
        EditBankPayeesUseCase.Request r = new EditBankPayeesUseCase.Request(
                new EditPayees(new UserId(String.valueOf(userId)),
                        beneficiary.id,
                        firstName.getText().toString(),
                        null,
                        document_id,
                        email.getText().toString(),
                        iban.getText().toString(),
                        selectedAccountTypeBank.id,
                        selectedBankPaymentType.code,
                        selectedDocumentType.code)
        );

        // The response goes to onEditSuccess and any exception to onPaymentError.
        new UseCaseExecutor<>(
                useCase,
                r1 -> onEditSuccess(r1),
                e -> onPaymentError(e)
        ).execute(r);
    }

    private void onPaymentError(Exception e) {
        if (AppConfig.DEBUG) e.printStackTrace();
        // When detached, the error is dropped after the debug trace: the dialog is not dismissed
        // and ExceptionActionHandler does not run.
        if (!isAdded()) return;
        progressDialog.dismiss();

        new ExceptionActionHandler(e, dashboard).performAction();
    }

    /**
     * Navigation back happens only after the user closes the success dialog, through its callback.
     */
    private void onEditSuccess(EditBankPayeesUseCase.Response r) {
        if (!isAdded()) return;
        progressDialog.dismiss();
        ModalDialogs.showInfoWithCallback(dashboard,
                getString(R.string.success),
                getString(R.string.edit_beneficiary_success),
                () -> goBack()
        );
    }

    /**
     * Requests the institution list with an empty VoidEntity body; called from onCreateView and
     * again from submitBeneficiary when no usable account type is selected.
     */
    public final void loadInstitutions() {
        if (isAdded()) progressDialog.show();

        GetInstitutionsListUseCase useCase = new GetInstitutionsListUseCase(AppConfig.endpoints.getInstitutionsListEndpoint);
        GetInstitutionsListUseCase.Request r = new GetInstitutionsListUseCase.Request(new VoidEntity());

        new UseCaseExecutor<>(
                useCase,
                r1 -> onInstitutionsLoaded(r1),
                e -> onInstitutionsError(e)
        ).execute(r);
    }

    private void onInstitutionsLoaded(GetInstitutionsListUseCase.Response r) {
        if (!isAdded()) return;
        progressDialog.dismiss();

        // Replaces the whole list on each load, so a repeated load does not add duplicates.
        accountTypeBanks = r.accountTypeBankList;

        accountType.setAdapter(new AccountTypeBankAdapter(
                dashboard,
                R.layout.custom_spinner_countries,
                accountTypeBanks
        ));

        // Must run after the new adapter is set, since selectAccountType picks a position in it.
        selectAccountType(beneficiary.institution_code);
    }

    /**
     * Unlike onPaymentError, this still runs ExceptionActionHandler when the fragment is detached;
     * only the dismiss is guarded.
     */
    private void onInstitutionsError(Exception e) {
        if (AppConfig.DEBUG) e.printStackTrace();
        if (isAdded()) progressDialog.dismiss();

        new ExceptionActionHandler(e, dashboard).performAction();
    }

    /**
     * Selects the first account type whose id equals the given id; with no match or an empty list
     * the spinner keeps its current position.
     */
    public final void selectAccountType(String id) {
        if (accountTypeBanks.isEmpty())
            return;

        int index = 0;

        // index counts positions in accountTypeBanks and is used directly as the spinner position.
        for (AccountTypeBank account : accountTypeBanks) {
            if (account.id != null && account.id.equals(id)) {
                accountType.setSelection(index);
                break;
            }
            index++;
        }
    }

    @Override
    public void onNewArguments(Bundle args) {
        layoutSurname.setVisibility(View.GONE);

        firstName.setText("");
        passport.setText("");
        cedula.setText("");
        cedula2.setText("");
        cedula3.setText("");
        rnc.setText("");
        rnc2.setText("");
        rnc3.setText("");
        rnc4.setText("");

        populateFields();
    }

    /**
     * Maps the stored account_type to a fixed position, so these positions must match the order of
     * BankPaymentTypes.getAll(); an unknown value falls back to position 0, the same as "savings",
     * and a null value throws in the switch.
     */
    public final void selectBankPaymentType() {
        switch (beneficiary.account_type) {
            case "savings":
                bankPaymentTypes.setSelection(0);
                break;
            case "checking":
                bankPaymentTypes.setSelection(1);
                break;
            case "credit_cards":
                bankPaymentTypes.setSelection(2);
                break;
            case "loans":
                bankPaymentTypes.setSelection(3);
                break;
            default:
                bankPaymentTypes.setSelection(0);
                break;
        }
    }

    /**
     * With no default case, an unknown code leaves the spinner where it was, and populateFields
     * then follows whatever item that is.
     */
    public final void selectDocumentType(){
        switch (beneficiary.identity_document_type) {
            case "nin":
                documentTypeSpinner.setSelection(0);
                break;
            case "passport":
                documentTypeSpinner.setSelection(1);
                break;
            case "tax_id":
                documentTypeSpinner.setSelection(2);
                break;
        }
    }

    /**
     * Must run after the spinner adapters are set; beneficiary.document_id must not be null
     * because replaceAll is called on it.
     */
    public final void populateFields() {

        // Hyphens are removed, so a stored tax id such as "1-23-45678-9" becomes the 9 characters
        // split below.
        String document_id_clean = beneficiary.document_id.replaceAll("-","");

        email.setText(beneficiary.email);
        iban.setText(beneficiary.account_number);
        selectBankPaymentType();
        selectDocumentType();

        // The branch follows the spinner's item rather than the stored code, so the two agree only
        // when selectDocumentType found a match.
        DocumentType selectedDocumentType = (DocumentType) documentTypeSpinner.getSelectedItem();
        if(selectedDocumentType.code.equals("nin")){
            layoutCedula.setVisibility(View.VISIBLE);
            layoutRnc.setVisibility(View.GONE);
            layoutPassport.setVisibility(View.GONE);
            // split the 11-digit id into its 3 / 7 / 1 parts
            if(document_id_clean.length()==11) {
                cedula.setText(document_id_clean.substring(0, 3));
                cedula2.setText(document_id_clean.substring(3, 10));
                cedula3.setText(document_id_clean.substring(10));
            }
            firstName.setText(beneficiary.name);
        } else if(selectedDocumentType.code.equals("tax_id")){
            // split the 9-digit id into its 1 / 2 / 5 / 1 parts
            if(document_id_clean.length()==9){
                rnc.setText(document_id_clean.substring(0, 1));
                rnc2.setText(document_id_clean.substring(1, 3));
                rnc3.setText(document_id_clean.substring(3, 8));
                rnc4.setText(document_id_clean.substring(8));
            }
            firstName.setText(beneficiary.name);
            layoutCedula.setVisibility(View.GONE);
            layoutRnc.setVisibility(View.VISIBLE);
            layoutPassport.setVisibility(View.GONE);
        } else {
            // Any other type puts the whole cleaned id in the passport field, so a passport stored
            // with hyphens comes back without them.
            passport.setText(document_id_clean);
            firstName.setText(beneficiary.name);
            layoutCedula.setVisibility(View.GONE);
            layoutRnc.setVisibility(View.GONE);
            layoutPassport.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static accessor used by the anonymous TextWatchers to reach the host activity.
     */
    public static Dashboard getDashboard(EditBeneficiary fragment) {
        return fragment.dashboard;
    }
}

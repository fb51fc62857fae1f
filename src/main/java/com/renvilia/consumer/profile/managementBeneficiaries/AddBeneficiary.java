/*
 * Fragment for entering a new bank payee. The chosen document type (nin, tax_id or passport)
 * decides which identification inputs are shown, and the user fills in name, IBAN, email and a
 * document number split across several boxes. Creating the view requests the institutions list,
 * which fills the account-type spinner. The add button validates the fields for the chosen type,
 * joins the boxes into one document string and sends a create-payee request through a
 * UseCaseExecutor. Both requests share one LoadingDialog, shown before each call and dismissed in
 * its callbacks, and success returns the user to a screen chosen by addFunds.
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
import com.selvatro.reset.endpoints.bank.CreateNewBankPayeesEndpoint;
import com.selvatro.reset.entities.AccountTypeBank;
import com.selvatro.reset.entities.NewPayees;
import com.selvatro.reset.entities.UserId;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.useCase.bank.CreateNewBankPayeesUseCase;
import com.selvatro.reset.useCase.bank.GetInstitutionsListUseCase;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.funds.withdrawal.WithdrawalElectronicTransferSelectBeneficiary;

import app.error.ExceptionActionHandler;
import app.error.UseCaseExecutor;

import app.consumer.AppHelper;
import app.consumer.LoadingDialog;

import ui.adapters.AccountTypeBankAdapter;
import ui.adapters.NamedItemAdapter;
import ui.adapters.SelectableItemArrayAdapter;

import config.AppConfig;

import base.BaseFragment;
import base.ArgumentsAware;

import models.BankPaymentType;
import models.BankPaymentTypes;
import models.DocumentType;
import models.DocumentTypes;

import app.dialogs.ModalDialogs;

import app.session.ConsumerProfileStorage;

import validation.FormValidator;

public class AddBeneficiary extends BaseFragment implements ArgumentsAware {

    @BindView(R.id.firstName)
    public FormEditText firstName;

    @BindView(R.id.lastName)
    public FormEditText lastName;

    @BindView(R.id.cedula)
    public FormEditText cedula;

    @BindView(R.id.cedula2)
    public FormEditText cedula2;

    @BindView(R.id.cedula3)
    public FormEditText cedula3;

    @BindView(R.id.rnc)
    public FormEditText rnc;

    @BindView(R.id.rnc2)
    public FormEditText rnc2;

    @BindView(R.id.rnc3)
    public FormEditText rnc3;

    @BindView(R.id.rnc4)
    public FormEditText rnc4;

    @BindView(R.id.passport)
    public FormEditText passport;

    @BindView(R.id.iban)
    public FormEditText iban;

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

    @BindView(R.id.layoutPassport)
    public LinearLayout layoutPassport;

    @BindView(R.id.nameText)
    public TextView nameText;

    @BindView(R.id.documentTypeSpinner)
    public Spinner documentTypeSpinner;

    /**
     * Built in onCreate, before onCreateView starts the first request; both network calls show and
     * dismiss this one instance.
     */
    public LoadingDialog progressDialog;
    /**
     * Host activity captured in onCreate; dialogs, adapters, keyboard moves and navigation all go
     * through this reference.
     */
    public Dashboard dashboard;
    /**
     * Set from the arguments in onCreateView and read only by goBack to pick the return screen.
     */
    public boolean addFunds = false;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The result of getActivity() must be a Dashboard or this cast throws; the dialog and every callback
        // below use this reference.
        dashboard = (Dashboard) getActivity();
        // Must exist before onCreateView, because loadInstitutions, called there, shows this
        // dialog.
        progressDialog = new LoadingDialog(dashboard);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the view is returned unattached for the container to add.
        View rootView = inflater.inflate(R.layout.add_beneficiary, container, false);

        // Binding must come before every field access below, since the adapters and listeners are
        // set on the bound views.
        ButterKnife.bind(this, rootView);

        /**
         * This parameter indicates that the user has selected add beneficiary
         * to add funds so he must be redirected to the withdrawal view.
         */
        addFunds = getArguments().getBoolean("addFunds");

        // Starts the asynchronous institutions request; the account-type spinner has no adapter
        // until onInstitutionsLoaded runs.
        loadInstitutions();

        // Payment types come from a fixed list, and createBeneficiary later sends the selected
        // item's code.
        bankPaymentTypes.setAdapter(new NamedItemAdapter(dashboard, R.layout.custom_spinner_countries,
                BankPaymentTypes.getAll()));

        // The order of DocumentTypes.getAll() decides which type is selected first, and so which
        // inputs show initially.
        documentTypeSpinner.setAdapter(new SelectableItemArrayAdapter(this.dashboard,
                R.layout.custom_spinner_countries, DocumentTypes.getAll()));

        // A Spinner also reports its initial selection once it is laid out, so the first type's
        // layout is applied without any user action. Each switch clears the name and the newly
        // shown document inputs; lastName, iban and email keep their text.
        documentTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DocumentType documentType = ((DocumentType) adapterView.getSelectedItem());

                switch(documentType.code) {
                    case "nin":
                        layoutCedula.setVisibility(ViewGroup.VISIBLE);
                        layoutSurname.setVisibility(ViewGroup.VISIBLE);
                        layoutRnc.setVisibility(ViewGroup.GONE);
                        layoutPassport.setVisibility(ViewGroup.GONE);
                        firstName.setText("");
                        cedula.setText("");
                        cedula2.setText("");
                        cedula3.setText("");
                        firstName.setHint(getString(R.string.first_name));
                        nameText.setText(getString(R.string.first_name));
                        break;
                    // tax_id hides the surname row and relabels the name as a business name;
                    // addBeneficiary sends a null last name for this type.
                    case "tax_id":
                        layoutPassport.setVisibility(ViewGroup.GONE);
                        layoutCedula.setVisibility(ViewGroup.GONE);
                        layoutSurname.setVisibility(ViewGroup.GONE);
                        layoutRnc.setVisibility(ViewGroup.VISIBLE);
                        firstName.setText("");
                        rnc.setText("");
                        rnc2.setText("");
                        rnc3.setText("");
                        rnc4.setText("");
                        firstName.setHint(getString(R.string.commerce_name));
                        nameText.setText(getString(R.string.commerce_name));
                        break;
                    // passport keeps the surname row but replaces the three cedula boxes with the
                    // single passport field.
                    case "passport":
                        layoutCedula.setVisibility(ViewGroup.GONE);
                        layoutSurname.setVisibility(ViewGroup.VISIBLE);
                        layoutRnc.setVisibility(ViewGroup.GONE);
                        layoutPassport.setVisibility(ViewGroup.VISIBLE);
                        firstName.setText("");
                        passport.setText("");
                        firstName.setHint(getString(R.string.first_name));
                        nameText.setText(getString(R.string.first_name));
                        break;
                    // Any other code leaves visibility, hints and text as they were.
                    default: break;
                }
            }

            // Falls back to the same layout and clearing as selecting nin.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                layoutCedula.setVisibility(ViewGroup.VISIBLE);
                layoutSurname.setVisibility(ViewGroup.VISIBLE);
                layoutRnc.setVisibility(ViewGroup.GONE);
                layoutPassport.setVisibility(ViewGroup.GONE);
                firstName.setText("");
                cedula.setText("");
                cedula2.setText("");
                cedula3.setText("");
                firstName.setHint(getString(R.string.first_name));
                nameText.setText(getString(R.string.first_name));
            }
        });

        // The cedula boxes form a chain: each one moves focus onward when it reaches its length or
        // when the keyboard action key is pressed, ending at email.
        cedula.setOnEditorActionListener(this::onCedulaEditorAction);

        cedula.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The check uses ==, so the jump fires only when the length becomes exactly 3.
                // Typing the third digit triggers it; pasting four characters at once into an
                // empty box gives length 4 and skips it.
                if (charSequence.length() == 3) {
                    AppHelper.showKeyboard(getActivity(AddBeneficiary.this), cedula2);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cedula2.setOnEditorActionListener(this::onCedula2EditorAction);

        cedula2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The middle box jumps after 7 characters, so the thresholds add up to 3 + 7 + 1 =
                // 11 characters across the three boxes.
                if (charSequence.length() == 7) {
                    AppHelper.showKeyboard(getActivity(AddBeneficiary.this), cedula3);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cedula3.setOnEditorActionListener(this::onCedula3EditorAction);

        cedula3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The last cedula box jumps to email after a single character.
                if (charSequence.length() == 1) {
                    AppHelper.showKeyboard(getActivity(AddBeneficiary.this), email);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The rnc boxes follow the same pattern with thresholds 1, 2, 5 and 1. The handler names
        // are shifted by one, so onRnc2EditorAction on rnc moves focus to rnc2.
        rnc.setOnEditorActionListener(this::onRnc2EditorAction);

        rnc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() == 1) {
                    AppHelper.showKeyboard(getActivity(AddBeneficiary.this), rnc2);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rnc2.setOnEditorActionListener(this::onRnc3EditorAction);

        rnc2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() == 2) {
                    AppHelper.showKeyboard(getActivity(AddBeneficiary.this), rnc3);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rnc3.setOnEditorActionListener(this::onRnc4EditorAction);

        rnc3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The third rnc box moves on after 5 characters.
                if (charSequence.length() == 5) {
                    AppHelper.showKeyboard(getActivity(AddBeneficiary.this), rnc4);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The action key on rnc4 leads to email, which ends the tax-id chain.
        rnc4.setOnEditorActionListener(this::onEmailEditorAction);

        rnc4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() == 1) {
                    AppHelper.showKeyboard(getActivity(AddBeneficiary.this), email);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return rootView;
    }

    /**
     * Static so the anonymous TextWatchers, where this refers to the watcher, can reach the host.
     * It returns the dashboard field set in onCreate, not Fragment.getActivity().
     */
    public static Dashboard getActivity(AddBeneficiary o) {
        return o.dashboard;
    }

    /**
     * Clears every text input when the fragment is reused with new arguments. addFunds keeps the
     * value read in onCreateView, and the spinners keep their selections.
     */
    @Override
    public void onNewArguments(Bundle bundle) {
        firstName.setText("");
        lastName.setText("");
        iban.setText("");
        email.setText("");
        cedula.setText("");
        cedula2.setText("");
        cedula3.setText("");
        rnc.setText("");
        rnc2.setText("");
        rnc3.setText("");
        rnc4.setText("");
        passport.setText("");
    }

    /**
     * This method is called when the beneficiary has been successfully created.
     * @param response
     */
    private void onBeneficiaryCreated(CreateNewBankPayeesUseCase.Response response) {
        // When the fragment is no longer added, neither the dialog dismissal nor the success modal
        // runs.
        if (isAdded()) {
            progressDialog.dismiss();
            // Closing the success modal leads to returnAfterCreate, so navigation happens only
            // after the user acknowledges it.
            ModalDialogs.showInfoWithCallback(dashboard,
                    getString(R.string.success),
                    getString(R.string.add_beneficiary_success), () -> AddBeneficiary.this.returnAfterCreate());
        }
    }

    /**
     * This method is called when an error has happened while trying to create a beneficiary.
     * @param exception
     */
    private void onCreateBeneficiaryError(Exception exception) {
        // The stack trace is printed only when AppConfig.DEBUG is set; user-facing handling below
        // does not depend on it.
        if (AppConfig.DEBUG) {
            exception.printStackTrace();
        }
        if (isAdded()) {
            progressDialog.dismiss();
            // The user sees the failure only while the fragment is added, unlike in
            // onInstitutionsError.
            new ExceptionActionHandler(exception, dashboard).performAction();
        }
    }

    /**
     * This method is called after a beneficiary has been successfully created.
     */
    private void returnAfterCreate() {
        // Delegates to goBack, so the destination after a successful create follows addFunds.
        goBack();
    }

    /**
     * This method is called when the institutions list has been loaded.
     * @param response
     */
    private void onInstitutionsLoaded(GetInstitutionsListUseCase.Response response) {
        // Only accountTypeBankList from the response is used, and the new adapter replaces any
        // adapter set by an earlier load.
        if (isAdded()) {
            progressDialog.dismiss();

            // populates the account type spinner
            accountType.setAdapter(new AccountTypeBankAdapter(
                    dashboard, R.layout.custom_spinner_countries, response.accountTypeBankList));
        }
    }

    /**
     * This method is called when an error has happened while loading the institutions list.
     * @param exception
     */
    private void onInstitutionsError(Exception exception) {
        if (AppConfig.DEBUG) {
            exception.printStackTrace();
        }
        if (isAdded()) {
            progressDialog.dismiss();
        }
        // Unlike in onCreateBeneficiaryError, the exception handler runs here even when isAdded() is
        // false; only the dialog dismissal is guarded.
        new ExceptionActionHandler(exception, dashboard).performAction();
    }

    /**
     * Returning false leaves the action unconsumed, so the system's default handling still runs
     * after the focus move.
     */
    private boolean onCedulaEditorAction(TextView v, int actionId, KeyEvent event) {
        AppHelper.showKeyboard(dashboard, cedula2);
        return false;
    }

    private boolean onCedula2EditorAction(TextView v, int actionId, KeyEvent event) {
        AppHelper.showKeyboard(dashboard, cedula3);
        return false;
    }

    private boolean onCedula3EditorAction(TextView v, int actionId, KeyEvent event) {
        AppHelper.showKeyboard(dashboard, email);
        return false;
    }

    private boolean onRnc2EditorAction(TextView v, int actionId, KeyEvent event) {
        AppHelper.showKeyboard(dashboard, rnc2);
        return false;
    }

    private boolean onRnc3EditorAction(TextView v, int actionId, KeyEvent event) {
        AppHelper.showKeyboard(dashboard, rnc3);
        return false;
    }

    private boolean onRnc4EditorAction(TextView v, int actionId, KeyEvent event) {
        AppHelper.showKeyboard(dashboard, rnc4);
        return false;
    }

    private boolean onEmailEditorAction(TextView v, int actionId, KeyEvent event) {
        AppHelper.showKeyboard(dashboard, email);
        return false;
    }

    /*check if return to deposits withdrawal*/
    @Override
    public void goBack() {
        // true goes to the withdrawal beneficiary picker, false to the beneficiary list; the back
        // button and the success path both end here.
        if(addFunds){
            dashboard.showFragment(WithdrawalElectronicTransferSelectBeneficiary.class);
        } else {
            dashboard.showFragment(ListBeneficiaries.class);
        }
    }

    /**
     * This method is called when the user hits the "Add beneficiary" button.
     */
    @OnClick(R.id.addBeneficiary)
    public void addBeneficiary() {
        // The selected document type decides which fields are validated and how the document
        // string is built, so only the inputs of the visible layout are checked.
        FormEditText[] fields;
        String cedulaText;
        String lastNameText = lastName.getText().toString();

        DocumentType type = (DocumentType) documentTypeSpinner.getSelectedItem();

        // personal document
        if (type.code.equals("nin")) {
            fields = new FormEditText[] { firstName, iban, email, cedula, cedula2, cedula3 };
            // The nin parts are concatenated without separators, for example "001" + "1234567" +
            // "8" gives "00112345678".
            cedulaText = cedula.getText().toString() + cedula2.getText().toString() + cedula3.getText().toString();

        // rnc
        } else if (type.code.equals("tax_id")) {
            // tax_id sends a null last name, matching the hidden surname row for this type.
            lastNameText = null;
            fields = new FormEditText[] { firstName, iban, email,
                    rnc, rnc2, rnc3, rnc4 };
            // The rnc parts are joined with dashes, for example 1, 23, 45678 and 9 give
            // "1-23-45678-9".
            cedulaText = rnc.getText().toString() + "-"
                    + rnc2.getText().toString() + "-"
                    + rnc3.getText().toString() + "-"
                    + rnc4.getText().toString();

        // passport document
        } else {
            // Any code other than nin and tax_id is handled as a passport, including codes the
            // spinner listener leaves unchanged.
            fields = new FormEditText[] { firstName, iban, email, passport };
            cedulaText = passport.getText().toString();
        }

        // validates the form
        if (FormValidator.validate(fields)) {
            createBeneficiary(cedulaText, lastNameText);
        }
    }

    @OnClick(R.id.back)
    public void back() {
        goBack();
    }


    /**
     * Collects the stored user id and the three spinner selections and sends them with the text
     * fields. With no usable account type, it reloads institutions and shows a notice instead of
     * sending.
     */
    public final void createBeneficiary(String cedulaText, String lastNameText) {
        // obtains the parameters required to fill the payee creation request
        Dashboard activity = dashboard;
        Integer userId = new ConsumerProfileStorage(activity).getConsumer().userId;

        AccountTypeBank selectedAccountTypeBank = (AccountTypeBank) accountType.getSelectedItem();

        BankPaymentType bankPaymentType = (BankPaymentType) bankPaymentTypes.getSelectedItem();

        DocumentType documentType = (DocumentType) documentTypeSpinner.getSelectedItem();

        // Covers both an empty or unloaded spinner (null item) and an item without an id.
        // loadInstitutions runs again so the spinner can be filled before the next try.
        if (selectedAccountTypeBank == null || selectedAccountTypeBank.id == null) {
            loadInstitutions();

            ModalDialogs.showInfoWithCallback(dashboard,
                    getString(R.string.notice),
                    getString(R.string.add_beneficiary_account_type_required), null);
        } else {
            // Every use of progressDialog in this class is guarded by isAdded().
            if (isAdded()) {
                progressDialog.show();
            }

            // executes the payee creation use case
            CreateNewBankPayeesEndpoint endpoint = AppConfig.endpoints.createNewBankPayeesEndpoint;
            CreateNewBankPayeesUseCase useCase = new CreateNewBankPayeesUseCase(endpoint);
            // Results come back through callbacks, and each callback dismisses progressDialog only
            // while the fragment is added.
            UseCaseExecutor<CreateNewBankPayeesUseCase.Response> executor = new UseCaseExecutor<>(
                    useCase,
                    AddBeneficiary.this::onBeneficiaryCreated,
                    exception -> AddBeneficiary.this.onCreateBeneficiaryError(exception)
            );

            // userId is sent as a string; the account type contributes its id, and the payment and
            // document types contribute their codes.
            executor.execute(new CreateNewBankPayeesUseCase.Request(
                    new NewPayees(
                            new UserId(String.valueOf(userId)),
                            firstName.getText().toString(),
                            lastNameText,
                            cedulaText,
                            email.getText().toString(),
                            iban.getText().toString(),
                            selectedAccountTypeBank.id,
                            bankPaymentType.code,
                            documentType.code
                    )
            ));
        }
    }

    /**
     * Loads the institutions list.
     */
    public final void loadInstitutions() {
        // Called from onCreateView and again from createBeneficiary when no account type is
        // selected.
        if (isAdded()) {
            progressDialog.show();
        }

        // executes the institutions list use case
        GetInstitutionsListUseCase useCase = new GetInstitutionsListUseCase(AppConfig.endpoints.getInstitutionsListEndpoint);
        UseCaseExecutor<GetInstitutionsListUseCase.Response> executor = new UseCaseExecutor<>(
                useCase,
                AddBeneficiary.this::onInstitutionsLoaded,
                exception -> AddBeneficiary.this.onInstitutionsError(exception)
        );
        // The institutions request carries no parameters, so it is sent with an empty VoidEntity.
        executor.execute(new GetInstitutionsListUseCase.Request(new VoidEntity()));
    }

}

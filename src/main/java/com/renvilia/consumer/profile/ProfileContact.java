/*
 * Offers three ways to reach support: a help web page, an embedded chat, and an email. The chat
 * builds a URL whose query string carries the consumer's full name, phone and email from
 * ConsumerProfileStorage, then opens it in GenericWebView. The email option builds a mailto URI
 * whose subject includes the phone and offers it through a chooser. Back returns to Profile.
 * dashboard and userSession come from onCreate, which must run before any handler.
 */
package com.renvilia.consumer.profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.utils.GenericWebView;

import app.consumer.AppHelper;
import app.session.ConsumerProfileStorage;

import base.ArgumentsAware;
import base.BaseFragment;

public class ProfileContact extends BaseFragment implements ArgumentsAware {
    public Dashboard dashboard;
    public ConsumerProfileStorage userSession;

    @OnClick(R.id.back)
    public void back() {
        goBack();
    }

    @Override
    public void goBack() {
        dashboard.showFragment(Profile.class);
    }

    /**
     * The bundle is unused; the only effect is that the keyboard is hidden.
     */
    @Override
    public void onNewArguments(Bundle savedInstanceState) {
        AppHelper.hideKeyboardInFragment(dashboard, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dashboard = (Dashboard) getActivity();
        userSession = new ConsumerProfileStorage(dashboard);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_contact, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @OnClick(R.id.web)
    public void web() {
        // The help page opens through AppHelper.openUrl with dashboard as the context.
        AppHelper.openUrl(dashboard, Uri.parse("http://provider.example/ayuda"));
    }


    @OnClick(R.id.chat)
    public void chat() {
        // Java string concatenation turns a null name or surname into the text "null".
        final String name = (userSession.getConsumer().name + " " + userSession.getConsumer().surname);
        // Uri.encode escapes each value separately. For example, a name of "Ana Ruiz" becomes
        // "Ana%20Ruiz", so spaces and ampersands cannot break the query.
        final String url = "https://go.crisp.chat/chat/embed/?website_id=YOUR_CRISP_WEBSITE_ID&user_nickname=" + Uri.encode(name) +"&user_phone="+ Uri.encode(userSession.getConsumer().phone) +"&user_email=" + Uri.encode(userSession.getConsumer().email);
        Intent chat=new Intent(dashboard, GenericWebView.class);
        // GenericWebView must read the extra under this exact key, "ulr", to find the URL.
        chat.putExtra("ulr", url);
        startActivity(chat);
    }


    @OnClick(R.id.email)
    public void email() {
        String mail = "ayuda@provider.example";
        // ACTION_SENDTO with a mailto URI limits the choice to apps that handle mailto links.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        // With phone 600123456 the subject becomes "SUPPORT TO 600123456", encoded as
        // SUPPORT%20TO%20600123456. The body is empty.
        emailIntent.setData(Uri.parse("mailto:" +
                Uri.encode(mail) +
                "?subject=" +
                Uri.encode("SUPPORT TO " + userSession.getConsumer().phone) +
                "&body=" +
                Uri.encode("")
        ));
        // createChooser makes the user pick an app each time instead of using a stored default.
        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
    }

}

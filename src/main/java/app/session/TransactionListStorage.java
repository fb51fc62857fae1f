/*
 * Caches a list of Transaction objects as one Gson JSON string in a private preferences file,
 * serializing the whole list on every save and parsing it on every read.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvatro.reset.entities.Transaction;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TransactionListStorage {

    public Gson gson = new Gson();
    public Context context;

    public TransactionListStorage(Context context) {
        this.context = context;
    }

    public final SharedPreferences getPreferences(){
        String preference = "listTransactionsSharePreference";
        return context.getSharedPreferences(preference, Context.MODE_PRIVATE);
    }

    public List<Transaction> getTransactions() {
        List<Transaction> list = new ArrayList<>();
        String emptyList = gson.toJson(list);
        // The default is the JSON of an empty list, so a store that was never saved parses to an
        // empty list rather than null.
        String jsonList = this.getPreferences().getString("listTransactions", emptyList);
        // Type erasure drops the element type of List<Transaction>. TypeToken keeps it, so Gson
        // builds Transaction objects instead of generic maps.
        Type CategoryListType = new TypeToken<List<Transaction>>() {}.getType();
        return gson.fromJson(jsonList, CategoryListType);
    }

    public void saveTransactions(List<Transaction> list) {
        String jsonList = gson.toJson(list);
        getPreferences().edit()
                .putString("listTransactions", jsonList)
                .apply();
    }

    public void clear() {
        this.saveTransactions(new ArrayList<Transaction>());
    }

    public boolean isEmpty(){
        return this.getTransactions().size() == 0;
    }
}

/*
 * Spinner adapter for security questions that shows each question's text in both the closed
 * spinner and the drop-down, and reports whether it is empty from its own questions list.
 */
package ui.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selvatro.reset.entities.SecurityQuestions;
import com.renvilia.consumer.R;

import java.util.List;

public class SecurityQuestionArrayAdapter extends ArrayAdapter {

    public Activity activity;
    public List<SecurityQuestions> questions;
    public int resourceId;

    public SecurityQuestionArrayAdapter(Activity activity, int resource, List<SecurityQuestions> questions) {
        super(activity, resource, questions);
        this.activity = activity;
        this.questions = questions;
        this.resourceId = resource;
    }

    public View inflateItem(int position, View convertView, ViewGroup parent){
        // A fresh row is inflated on each call and convertView is not read; the layout needs a
        // TextView with id sectores, otherwise setText throws on null.
        View rowView= this.activity.getLayoutInflater().inflate(resourceId, parent, false);
        TextView txtSector = (TextView) rowView.findViewById(R.id.sectores);
        txtSector.setText(questions.get(position).question);
        return rowView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent){
        return inflateItem(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return inflateItem(position, convertView, parent);
    }

    @Override
    public boolean isEmpty() {
        // Reads the stored questions list directly instead of asking getCount, so a null list
        // would throw here.
        return questions.isEmpty();
    }
}

/*
 * Builds one row for a phone contact. It inflates the contact item layout into itself, loads the
 * contact's photo into the round avatar when a photo URI exists, and shows the name and the phone
 * number split into space-separated groups. All work happens in the constructor.
 */
package ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.consumer.AppHelper;
import com.renvilia.consumer.R;

import de.hdodenhof.circleimageview.CircleImageView;

import config.AppConfig;
import com.github.tamir7.contacts.Contact;
import contacts.TextSplitter;
import images.BitmapLoader;

import java.io.FileNotFoundException;
import java.util.List;

public class ContactItemView extends LinearLayout {

    public ContactItemView(Activity activity, Contact contact){
        super(activity);
        LayoutInflater inflater =
                (LayoutInflater) getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated children sit directly under this LinearLayout,
        // which lets findViewById below find them.
        inflater.inflate(R.layout.item_contact,
                this, true);

        CircleImageView avatar = (CircleImageView) findViewById(R.id.avatar);
        TextView name = (TextView) findViewById(R.id.name);
        TextView phone = (TextView) findViewById(R.id.phone);

        if(contact.getPhotoUri() != null){
            AppHelper.logDebug("PHOTO URI= " + contact.getPhotoUri());
            Uri photoUri = Uri.parse(contact.getPhotoUri());
            Bitmap avatarBitmap = null;
            try {
                avatarBitmap = BitmapLoader.load(activity, photoUri, 800);
                avatar.setImageBitmap(avatarBitmap);
            } catch (FileNotFoundException e) {
                if(AppConfig.DEBUG) e.printStackTrace();
            }
        }

        name.setText(contact.getName());
        StringBuilder formattedPhone = new StringBuilder();
        List<String> numbers = TextSplitter.split(contact.getPhone());
        for(int i = 0; i < numbers.size(); i++){
            formattedPhone.append(numbers.get(i));
            // Every piece, including the last one, gets a space after it, so pieces "A" and "B"
            // give "A B ".
            formattedPhone.append(' ');
        }
        phone.setText(formattedPhone.toString());
    }
}

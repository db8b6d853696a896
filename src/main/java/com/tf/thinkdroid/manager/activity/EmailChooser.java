/*
 * Lets the user pick several email addresses from the device contacts and hands back their names
 * and addresses to the caller. onCreate applies an optional title and button label from the
 * starting intent, calls collectEmail to fill the shared objects list from the contacts provider,
 * then wraps that list in EmailItemAdapter. The list runs in multiple-choice mode; the button's
 * onClick reads which rows the ListView marks as checked and returns two parallel string lists in
 * the result intent. The adapter draws each row with the contact's name, a checkbox state and a
 * photo held in a soft-reference cache keyed by contact id.
 */
package com.tf.thinkdroid.manager.activity;

import android.app.ListActivity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.seltatec.io.IoUtil;
import com.tf.base.Fragile;
import com.tf.thinkdroid.samsung.R;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class EmailChooser extends ListActivity implements View.OnClickListener, Fragile {
    // 인텐트 액션과 값을 정의한다.
    public static final String INTENT_ACTION         = "com.tf.intent.action.CHOOSE_EMAIL";
    /**
     * Both result lists have the same length, and the name at index i belongs to the email at
     * index i.
     */
    public static final String EXTRA_RETURN_NAMELIST = "name_string_array_list";
    public static final String EXTRA_RETURN_EMAILLIST = "email_string_array_list";
    
    /**
     * Adapter over the objects list; it is built in onCreate only after collectEmail has filled
     * that list.
     */
    private ArrayAdapter<EmailEntry> adapter;
    /**
     * Backing list for the adapter, filled in display-name order by collectEmail.
     */
    private ArrayList<EmailEntry> objects;
    
    private ListView listView;
    
    /**
     * DB로 부터 연락처의 이메일들을 찾는다.
     */
    private void collectEmail() {
        // 모든 이름의 이메일들을 가져온다.
        Cursor cursor = managedQuery(
                ContactsContract.Data.CONTENT_URI,
                new String[] { 
                "_id", 
                "contact_id", 
                "mimetype", 
                "data1", 
                "display_name" }, 
                "mimetype=\"vnd.android.cursor.item/email_v2\"", null, "display_name ASC");
        
        // Each returned row is one email address, so a contact with two addresses yields two
        // entries that share the same contactId.
        if (cursor != null) {
            int nameColumn  = cursor.getColumnIndexOrThrow("contact_id");
            int labelColumn = cursor.getColumnIndexOrThrow("display_name");
            int numberColumn= cursor.getColumnIndexOrThrow("data1");
            
            int count       = cursor.getCount();
            
            for (int i=0;i<count;i++) {
                cursor.moveToPosition(i);
                EmailEntry entry = new EmailEntry();
                
                entry.contactId = cursor.getInt(nameColumn);
                entry.name      = cursor.getString(labelColumn);
                entry.email     = cursor.getString(numberColumn);
                // objects must already exist here, which is why onCreate creates the list before
                // calling this method.
                objects.add(entry);
            }
        }
    }
    
    /**
     * 선택 버튼이 눌리면 결과를 반환한다.
     */
    public void onClick(View view) {
        // Selection is taken from the ListView's checked state, not from EmailEntry.check, and
        // rows are walked in adapter order, so the result keeps the on-screen order.
        ArrayList<String> nameList = new ArrayList<String>();
        ArrayList<String> emailList = new ArrayList<String>();
        
        int count = adapter.getCount();
        for(int i = 0; i < count; i++){
            if(listView.isItemChecked(i)){
                EmailEntry email = adapter.getItem(i);
                nameList.add(email.name);
                emailList.add(email.email);
            }
        }

        // 결과를 인텐트에 저장하고 RESULT_OK를 리턴한다.
        Intent intent = getIntent();
        // The intent that started this activity is reused as the result, so any extras the caller
        // sent (such as title and text) come back alongside the two lists.
        intent.putStringArrayListExtra(EXTRA_RETURN_NAMELIST, nameList);
        intent.putStringArrayListExtra(EXTRA_RETURN_EMAILLIST, emailList);
        // If nothing is checked, both lists are empty but the result is still RESULT_OK.
        setResult(RESULT_OK, intent);
        
        finish(); // 작업을 종료한다.
    }
    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contacts_email_list);
        
        // Created before collectEmail runs, because that method appends to it.
        objects = new ArrayList<EmailChooser.EmailEntry>();
        
        Intent intent = getIntent();
        // 타이틀 바가 지정되어있다면 사용한다.
        if (intent != null) {
            String title = intent.getStringExtra("title");
            if (title != null) {
                setTitle(title);
            }
            
            // 버튼 문자열이 지정되어 있다면 변경한다.
            Button button = (Button) findViewById(R.id.choose);
            // The click listener is attached only when a starting intent exists.
            button.setOnClickListener(this);
            
            String text = intent.getStringExtra("text");
            if (text != null) {
                button.setText(text);
            }
        }
        
        // 이메일을 검색하고 리스트에 넣는다.
        collectEmail();
        
        // Reusing objects means the adapter shows exactly the entries collectEmail gathered.
        adapter = new EmailItemAdapter(this, objects);
        
        setListAdapter(adapter);
        
        listView = getListView();
        // Keeping focus off the row's child views lets a tap reach the list, so the row's checked
        // state toggles.
        listView.setItemsCanFocus(false); // 포커스를 아이템이 가질 수 없도록 한다.
        // Multiple-choice mode is what makes isItemChecked in onClick report each tapped row.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        
    }
    
    protected void onListItemClick(ListView l, View v, int position, long id) {
        EmailEntry email    = adapter.getItem(position);
        // The entry's own flag is flipped so getView redraws the checkbox to match the tap; the
        // super call lets ListView update its own checked state.
        email.check = !email.check;
        
        super.onListItemClick(l, v, position, id);
    }
    
    /**
     * 이메일 정보를 가지는 클래스
     */
    static class EmailEntry {
        /**
         * Drawn into the row checkbox by getView; flipped on each row tap.
         */
        boolean check;
        int contactId;
        String name;
        String email;
        
        /**
         * ArrayAdapter fills the R.id.email text view from toString, so this is what shows the
         * address in each row.
         */
        public String toString() {
            return email;
        }
    }
    
    /**
     * 이메일을 아이템으로 가지는 리스트의 어댑터
     */
    private class EmailItemAdapter extends ArrayAdapter<EmailEntry> {
        /**
         * Maps contact id to its photo; soft references let the garbage collector reclaim bitmaps
         * under memory pressure, after which the photo is simply reloaded.
         */
        private SparseArray<SoftReference<Bitmap>> bitmapCache = null;
        
        public EmailItemAdapter(Context context, ArrayList<EmailEntry> array) {
            super(context, R.layout.contacts_email_list_item, R.id.email, array);
            bitmapCache = new SparseArray<SoftReference<Bitmap>>();
        }

        /*
         * (non-Javadoc)
         * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            EmailEntry email = getItem(position);
            // super.getView inflates or recycles the row and sets the email text; the code below
            // then overwrites every other part of the row, because a recycled view still carries
            // the previous row's values.
            View view = super.getView(position, convertView, parent);
            
            TextView nameView  = (TextView) view.findViewById(R.id.name);
            nameView.setText(email.name);
            
            CheckBox checkView = (CheckBox) view.findViewById(R.id.check);
            checkView.setChecked(email.check);
            
            Bitmap bitmap      = null;
            
            ImageView photoView = (ImageView) view.findViewById(R.id.photo);
            // A missing entry or a reference already cleared by the collector both leave bitmap
            // null and trigger a reload.
            SoftReference<Bitmap> ref = bitmapCache.get(email.contactId);
            if (ref != null) {
                bitmap = ref.get();
            }
            
            // Contacts without a photo give a null stream, so nothing is cached and the lookup
            // repeats each time such a row is drawn.
            if (bitmap == null) {
                Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, email.contactId);
                InputStream is = ContactsContract.Contacts.openContactPhotoInputStream(getContentResolver(), uri);
                if (is != null) {
                    try {
                        bitmap = BitmapFactory.decodeStream(is);
                    } finally {
                        IoUtil.close(is);
                    }
                    // If decoding returns null, the cached reference holds null and reads as a
                    // miss on the next draw.
                    bitmapCache.put(email.contactId, new SoftReference<Bitmap>(bitmap));
                }
            }
            
            // The placeholder is set explicitly so a recycled row never keeps another contact's
            // photo.
            if (bitmap != null) {
                photoView.setImageBitmap(bitmap);
            } else {
                photoView.setImageResource(R.drawable.ic_contact_list_picture);
            }
            
            return view;
        }
    }
}

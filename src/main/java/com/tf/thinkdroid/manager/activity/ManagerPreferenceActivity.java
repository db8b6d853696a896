/*
 * Settings screen whose preferences live in the shared preferences file "TFManagerPrefs" and come
 * mostly from an XML resource. A download-directory ListPreference is added in code at the top of
 * the screen. Choosing its specified-directory value opens a directory chooser with request code
 * 1, and the chosen path comes back through onActivityResult. The back-key option shows the label
 * of the chosen entry as its summary. On back, the result tells the caller whether the
 * show-hidden-files option changed while the screen was open.
 */
package com.tf.thinkdroid.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.KeyEvent;

import com.tf.thinkdroid.manager.Preferences;
import com.tf.thinkdroid.samsung.R;

public class ManagerPreferenceActivity extends PreferenceActivity {    
    private ListPreference downloadDirOptions;
    private ListPreference backKeyOptions;
    /**
     * Snapshot taken at creation and compared in onKeyDown.
     */
    private boolean oldShowHiddenFilesOption;
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Request code 1 is the directory chooser started by the download-dir listener. The
        // specified-dir value and its path summary are committed only on RESULT_OK, so a cancelled
        // chooser keeps the previous choice.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String selectedDir = data.getStringExtra("selected_dir");
                downloadDirOptions.setSummary(selectedDir);
                downloadDirOptions.setValue(Preferences.VALUE_SPECIFIED_DIR);
                
                Preferences pref = Preferences.getInstance(ManagerPreferenceActivity.this);
                pref.setSpecifiedDownloadDir(selectedDir);
            }
        }
    }
    
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        
        // Must come before addPreferencesFromResource so the inflated preferences bind to this
        // file rather than to the default one.
        getPreferenceManager().setSharedPreferencesName("TFManagerPrefs");
        addPreferencesFromResource(R.xml.preferences_manager);
                
        oldShowHiddenFilesOption = Preferences.getInstance(this).showHiddenFiles();
        
        Preference p = findPreference("build_num");
        p.setSummary("100530(R109038)/samsung(trunk)");
        
        // Set the preference for the choose the download directory.
        downloadDirOptions = new ListPreference(this);
        downloadDirOptions.setKey("download_dir_option");
        downloadDirOptions.setLayoutResource(R.layout.pref_download_dir);
        // Order 0 places this preference first on the screen.
        downloadDirOptions.setOrder(0);
        downloadDirOptions.setTitle(R.string.pref_download_dir);
        downloadDirOptions.setEntries(R.array.download_dir_entries);
        downloadDirOptions.setEntryValues(R.array.download_dir_values);
        downloadDirOptions.setDialogTitle(R.string.pref_download_dir);
        
        PreferenceScreen screen = getPreferenceScreen();
        screen.addPreference(downloadDirOptions);
        
        String option = Preferences.getInstance(this).getDownloadDirOption();
        // For the specified-dir option the summary is the stored path; for any other option it is
        // the entry label at the index of the stored value.
        if (option.equals(Preferences.VALUE_SPECIFIED_DIR)) {
            String specifiedDir = Preferences.getInstance(this).getSpecifiedDownloadDir();
            downloadDirOptions.setSummary(specifiedDir);
        } else {
            int index = downloadDirOptions.findIndexOfValue(option);
            downloadDirOptions.setSummary(downloadDirOptions.getEntries()[index]);
        }
        downloadDirOptions.setValue(option);
        downloadDirOptions.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                boolean result = true;
                String value = newValue.toString();
                
                if (value.equalsIgnoreCase(Preferences.VALUE_SPECIFIED_DIR)) {
                    Intent chooser = new Intent("com.tf.intent.action.CHOOSE_DIRECTORY");
                    chooser.putExtra("dir_tag", "local");
                    chooser.putExtra("title", getString(R.string.directory_chooser));
                    
                    startActivityForResult(chooser, 1);
                    
                    // Returning false stops the ListPreference from saving the value now;
                    // onActivityResult sets it once a directory has been picked.
                    result = false;
                } else {
                    int index = downloadDirOptions.findIndexOfValue(value);
                    downloadDirOptions.setSummary(downloadDirOptions.getEntries()[index]);
                    downloadDirOptions.setValue(value);
                }
                
                return result;
            }
        });
        
        // Set the preference for 'Action by Back'
        backKeyOptions = (ListPreference)findPreference("back_key");
        
        String option2 = Preferences.getInstance(this).getBackKeyOption();
        backKeyOptions.setValue(option2);
        
        int index2 = backKeyOptions.findIndexOfValue(option2);
        backKeyOptions.setSummary(backKeyOptions.getEntries()[index2]);
        
        backKeyOptions.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                String value = newValue.toString();
                int index = backKeyOptions.findIndexOfValue(value);
                backKeyOptions.setSummary(backKeyOptions.getEntries()[index]);
                backKeyOptions.setValue(value);
                return true;
            }
        });
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For example, hidden files off at creation and on now gives true.
            boolean changed = oldShowHiddenFilesOption != Preferences.getInstance(this).showHiddenFiles();
            
            Intent result = new Intent();
            result.putExtra("showHiddenFilesOptionChanged", changed);
            // Set before super.onKeyDown, which finishes the activity on back, so the caller
            // receives this result.
            setResult(RESULT_OK, result);
        }
        return super.onKeyDown(keyCode, event);
    }
}

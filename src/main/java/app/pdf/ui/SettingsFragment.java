/*
 * Settings screen built from an XML preference resource, with this fragment as the click listener
 * on seven preferences. Each click maps the preference key to one of four action codes and then
 * starts an activity for that code: a feedback email, the store page, a share sheet or the
 * website. The three reading-option keys map to no code, so nothing is launched for them and the
 * click only returns true.
 */
package app.pdf.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.evtatro.pdfreader.pdf.tool.reader.viewer.basic.pdfviewer.pro.R;

public class SettingsFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener {

    static final String TAG = SettingsFragment.class.getSimpleName();

    private static final int DIALOG_FEEDBACK = 0;
    private static final int RATE_APP = 1;
    private static final int TELL_FRIEND = 2;
    private static final int OPEN_WEBSITE = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The resource must be added first, because each findPreference result below is used
        // directly and a key missing from it would throw.
        addPreferencesFromResource(R.xml.fragment_settings);

        findPreference("scroll_horizontally").setOnPreferenceClickListener(this);
        findPreference("snap_pages").setOnPreferenceClickListener(this);
        findPreference("resume_page").setOnPreferenceClickListener(this);

        findPreference("feedback").setOnPreferenceClickListener(this);
        findPreference("rate").setOnPreferenceClickListener(this);
        findPreference("tell_friends").setOnPreferenceClickListener(this);

        findPreference("about").setOnPreferenceClickListener(this);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        String key = preference.getKey();
        // Stays -1 for keys with no action, such as snap_pages, so the second switch matches no
        // case.
        int type = -1;
        switch (key) {
            case "feedback":
                type = DIALOG_FEEDBACK;
                break;
            case "rate":
                type = RATE_APP;
                break;
            case "tell_friends":
                type = TELL_FRIEND;
                break;
            case "about":
                type = OPEN_WEBSITE;
        }

        switch (type) {
            case DIALOG_FEEDBACK:
                Intent emailAppLauncher = new Intent(Intent.ACTION_SENDTO,
                        Uri.fromParts("mailto", getString(R.string.feedback_mail_id), null));
                // The subject is the app name, a fixed version text and " - Feedback", for example
                // "App: (v1.0.2) - Feedback".
                emailAppLauncher.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name)+": "+"(v1.0.2)" + " - Feedback");
                Intent emailChooser = Intent.createChooser(emailAppLauncher, "Select");
                startActivity(emailChooser);
                break;
            case RATE_APP:
                // The market: scheme needs a store app. If no activity can open it,
                // ActivityNotFoundException sends the same package id to the web store page
                // instead.
                try {
                    String marketUrl = "market://details?id="+getActivity().getPackageName();
                    Uri marketUri = Uri.parse(marketUrl);
                    Intent marketAppLauncher = new Intent(Intent.ACTION_VIEW, marketUri);
                    startActivity(marketAppLauncher);
                }catch (ActivityNotFoundException e){
                    String playStoreUrl = "https://play.google.com/store/apps/details?id="+getActivity().getPackageName();
                    Uri playStoreUri = Uri.parse(playStoreUrl);
                    Intent webLauncher = new Intent(Intent.ACTION_VIEW, playStoreUri);
                    startActivity(webLauncher);
                }
                break;

            case TELL_FRIEND:
                // Any exception thrown while building or launching the share sheet is dropped, so
                // the click still returns true and nothing is shown.
                try{
                    Intent tellFriendIntent = new Intent(Intent.ACTION_SEND);
                    tellFriendIntent.setType("text/plain");
                    tellFriendIntent.putExtra(Intent.EXTRA_SUBJECT, "PDF Reader Pro");
                    tellFriendIntent.putExtra(Intent.EXTRA_TEXT, "PDF Reader Pro - Lightweight, Minimalistic!\n\n"+"Download from here:\n" + "http://appmaker.example/pdfreaderpro/download/");
                    Intent tellFriendChooser = Intent.createChooser(tellFriendIntent, "Select");
                    startActivity(tellFriendChooser);
                }catch (Exception ignored){
                }
                break;
            case OPEN_WEBSITE:
                Intent website = new Intent(Intent.ACTION_VIEW);
                website.setData(Uri.parse("http://appmaker.example"));
                startActivity(website);
        }
        // Returning true reports every click as handled, including keys that have no action.
        return true;
    }
}

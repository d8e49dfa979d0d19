/*
 * Click listener that sends any click on its view to the home activity's openAppSettings.
 */
package app.pdf.ui;

import android.view.View;

import com.evtatro.pdfreaderpro.ui.ActivityHome;

public class HomeClickListener implements View.OnClickListener {
    public final ActivityHome home;

    public HomeClickListener(ActivityHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        this.home.openAppSettings();
    }
}

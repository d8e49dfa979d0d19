package com.evtatro.pdfreaderpro;

import android.view.View;
import android.widget.TextView;

import com.evtatro.pdfreader.pdf.tool.reader.viewer.basic.pdfviewer.pro.R;
import com.evtatro.pdfreaderpro.ui.ActivityHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The start: runs the app from its launcher on a folder of PDFs (-Dpdf.folder) and prints what
 * the home screen shows. README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        AppTestBase.serveFolder(new File(System.getProperty("pdf.folder", ".")).getAbsoluteFile());
        ActivityHome home = AppTestBase.startHome();
        System.out.println("== " + home.getString(R.string.app_name) + " ==");
        if (home.messageView.getVisibility() == View.VISIBLE) {
            System.out.println(home.messageView.getText());
        }
        for (int i = 0; i < home.recyclerView.getChildCount(); i++) {
            View row = home.recyclerView.getChildAt(i);
            System.out.println(((TextView) row.findViewById(R.id.tv_file_name)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.tv_size)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.tv_path)).getText());
        }
    }
}

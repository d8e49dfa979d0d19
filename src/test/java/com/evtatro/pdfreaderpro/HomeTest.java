package com.evtatro.pdfreaderpro;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.evtatro.pdfreader.pdf.tool.reader.viewer.basic.pdfviewer.pro.R;
import com.evtatro.pdfreaderpro.ui.ActivityHome;

import org.junit.Test;

import java.io.File;

public class HomeTest extends AppTestBase {

    @Test
    public void startListsThePdfsOfTheFolder() throws Exception {
        File a = pdf(folder, "alpha.pdf", 1);
        File b = pdf(folder, "beta.pdf", 3);

        ActivityHome home = startHome();

        assertEquals(2, home.recyclerView.getChildCount());
        TextView name = home.recyclerView.getChildAt(1).findViewById(R.id.tv_file_name);
        TextView size = home.recyclerView.getChildAt(1).findViewById(R.id.tv_size);
        TextView path = home.recyclerView.getChildAt(1).findViewById(R.id.tv_path);
        assertEquals("beta.pdf", name.getText().toString());
        assertEquals("Size: " + lib.common.util.file.FileUtils.formatSize(b.length()), size.getText().toString());
        assertEquals(b.getPath(), path.getText().toString());
    }
}

/*
 * Any button on the error dialog passes the subject "PDF Issue" to the activity's
 * sendFeedbackEmail and then finishes the activity.
 */
package app.ui.dialog;

import android.content.DialogInterface;

import com.evtatro.pdfreaderpro.ActivityBase;

public class ErrorDialogClickListener implements DialogInterface.OnClickListener
{
	public final ActivityBase activity;

	public ErrorDialogClickListener(ActivityBase activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.sendFeedbackEmail("PDF Issue");
		activity.finish();
	}
}

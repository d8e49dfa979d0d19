/*
 * Finishes the owning activity whenever the attached dialog is cancelled instead of being answered
 * with a button.
 */
package app.ui.dialog;

import android.content.DialogInterface;

import com.evtatro.pdfreaderpro.ActivityBase;

public class FinishCancelListener implements DialogInterface.OnCancelListener
{
	public final ActivityBase activity;

	public FinishCancelListener(ActivityBase activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		activity.finish();
	}
}

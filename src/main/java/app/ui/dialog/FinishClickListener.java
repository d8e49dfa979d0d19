/*
 * Finishes the owning activity on any button click of its dialog, whatever button index is passed.
 */
package app.ui.dialog;

import android.content.DialogInterface;

import com.evtatro.pdfreaderpro.ActivityBase;

public class FinishClickListener implements DialogInterface.OnClickListener
{
	public final ActivityBase activity;

	public FinishClickListener(ActivityBase activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.finish();
	}
}

/*
 * When an animation ends, sets the activity's bottom controls to GONE. They stay hidden and take
 * no layout space until something makes them visible again.
 */
package app.pdf.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.evtatro.pdfreaderpro.ui.ActivityShowFile;

public class HideViewOnEndListener extends AnimatorListenerAdapter {

    public final ActivityShowFile activity;

    public HideViewOnEndListener(ActivityShowFile activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.activity.bottomControls.setVisibility(View.GONE);
    }
}

/*
 * When an animation ends, sets the activity's seek bar container to GONE.
 */
package app.pdf.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.evtatro.pdfreaderpro.ui.ActivityShowFile;

public class HideSecondViewOnEndListener extends AnimatorListenerAdapter {

    public final ActivityShowFile activity;

    public HideSecondViewOnEndListener(ActivityShowFile activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // GONE, unlike INVISIBLE, also frees the container's layout space once the hide animation
        // has finished.
        ActivityShowFile.getSeekBarContainer(this.activity).setVisibility(View.GONE);
    }
}

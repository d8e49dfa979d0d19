/*
 * Animator listener whose end callback only defers to the adapter's default. The activity passed
 * in is not stored.
 */
package app.pdf.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.evtatro.pdfreaderpro.ui.ActivityShowFile;

public class IdleAnimatorListener extends AnimatorListenerAdapter {

    public IdleAnimatorListener(ActivityShowFile activity) {
        super();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
    }
}

/*
 * Animator listener whose end callback only runs the adapter's default. The activity given to the
 * constructor is not stored.
 */
package app.pdf.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.evtatro.pdfreaderpro.ui.ActivityShowFile;

public class EmptyAnimatorListener extends AnimatorListenerAdapter {

    public EmptyAnimatorListener(ActivityShowFile activity) {
        super();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
    }
}

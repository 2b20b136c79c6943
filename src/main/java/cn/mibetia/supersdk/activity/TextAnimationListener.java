package cn.mibetia.supersdk.activity;

import android.animation.Animator;


/**
 * Fades the image in once the text has faded in. Holds the activity
 * strongly, so it stays reachable while the animator keeps this listener.
 */
class TextAnimationListener implements Animator.AnimatorListener {
    final SplashActivity activity;

    TextAnimationListener(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.fadeInImage();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}

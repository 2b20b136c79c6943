package cn.mibetia.supersdk.activity;

import android.animation.Animator;


/**
 * Fades the content in once the image has faded in. Holds the activity
 * strongly, so it stays reachable while the animator keeps this listener.
 */
class ImageAnimationListener implements Animator.AnimatorListener {
    final SplashActivity activity;

    ImageAnimationListener(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.showContentImage();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}

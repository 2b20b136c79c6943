package cn.mibetia.supersdk.activity;

import android.animation.Animator;


/**
 * Fades the text in once the logo has faded in. Holds the activity
 * strongly, so it stays reachable while the animator keeps this listener.
 */
class LogoAnimationListener implements Animator.AnimatorListener {
    final SplashActivity activity;

    LogoAnimationListener(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.fadeInText();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}

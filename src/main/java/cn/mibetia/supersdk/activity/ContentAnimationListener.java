package cn.mibetia.supersdk.activity;

import android.animation.Animator;


/**
 * Posts ContentFinishRunnable once the content has faded in. The activity field must stay non-private:
 * ContentFinishRunnable reaches finishSplash through it.
 */
class ContentAnimationListener implements Animator.AnimatorListener {
    final SplashActivity activity;

    ContentAnimationListener(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.getWindow().getDecorView().post(new ContentFinishRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}

package cn.mibetia.supersdk.activity;

import android.animation.Animator;

import com.bangcle.andJni.JniLib1619086662;

/**
 * Forwards each animator callback, with its animation, to JniLib1619086662. Holds the activity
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
        JniLib1619086662.cV(new Object[]{this, animation, 270});
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        JniLib1619086662.cV(new Object[]{this, animation, 271});
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        JniLib1619086662.cV(new Object[]{this, animation, 272});
    }

    @Override
    public void onAnimationStart(Animator animation) {
        JniLib1619086662.cV(new Object[]{this, animation, 273});
    }
}

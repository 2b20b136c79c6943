package cn.mibetia.supersdk.activity;

import android.animation.Animator;

import com.bangcle.andJni.JniLib1619086662;

/**
 * Forwards each animator callback to JniLib1619086662. The activity field must stay non-private:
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
        JniLib1619086662.cV(new Object[]{this, animation, 274});
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        JniLib1619086662.cV(new Object[]{this, animation, 275});
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        JniLib1619086662.cV(new Object[]{this, animation, 276});
    }

    @Override
    public void onAnimationStart(Animator animation) {
        JniLib1619086662.cV(new Object[]{this, animation, 277});
    }
}

/*
 * Ends the splash when posted after the content fade-in, reaching finishSplash through the
 * listener's activity field.
 */
package cn.mibetia.supersdk.activity;

class ContentFinishRunnable implements Runnable {
    final ContentAnimationListener listener;

    ContentFinishRunnable(ContentAnimationListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.activity.finishSplash();
    }
}

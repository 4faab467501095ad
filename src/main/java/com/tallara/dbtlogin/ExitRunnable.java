/*
 * Ends the app for the exit button by finishing the activity and then killing the current process;
 * System.exit runs only if killProcess returns.
 */
package com.tallara.dbtlogin;

class ExitRunnable implements Runnable {
    final ExitClickListener exitClickListener ;

    ExitRunnable(ExitClickListener exitClickListener) {
        this.exitClickListener = exitClickListener;
    }
    public void run() {
        exitClickListener.thirdLoginCallback.activity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}

package com.tallara.dbtlogin;

class ExitRunnable implements Runnable {
    final ExitClickListener outer ;

    ExitRunnable(ExitClickListener outer) {
        this.outer = outer;
    }
    public void run() {
        outer.outer.activity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}

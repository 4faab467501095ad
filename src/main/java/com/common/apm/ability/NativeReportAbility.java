/*
 * Sets up native crash and ANR capture and turns the native callbacks into report events.
 * a(config) stores the config, loads the ApmCrash library and calls nativeInit; only after that
 * does it set nativeReady, which OPQ() checks before notifying native code of a Java crash. Native
 * code enters through crashCallback and traceCallback, which pass on to handleNativeCrash and
 * handleAnrTrace. Each of those reads the global Apm option config, applies a sampling check and
 * hands the event building to XHOr_2.MmrOy under a named label.
 */
package com.common.apm.ability;

import OPQ.OPQ_2;

import a.a_2;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.common.apm.Apm;
import com.common.apm.bean.Acx;
import com.common.apm.interfaces.EventDataReportInterface;
import com.common.apm.option.OptionConfig;

import h6.SzRch_2;
import h6.XHOr_2;
import h6.ccC_2;

import java.util.List;

public class NativeReportAbility extends a_2 {
    /**
     * Stays false when both features are disabled or the library fails to load, so OPQ() then does
     * nothing.
     */
    public boolean nativeReady = false;
    public static volatile NativeReportAbility instance;

    /**
     * Double-checked locking: the volatile on instance makes a fully constructed object visible to
     * other threads that skip the lock.
     */
    public static NativeReportAbility getInstance() {
        if (instance == null) {
            synchronized (NativeReportAbility.class) {
                if (instance == null) {
                    instance = new NativeReportAbility();
                }
            }
        }
        return instance;
    }

    public final void a(OptionConfig config) {
        // Set before the early return, so the config is kept even when both features are off.
        this.a_5 = config;
        boolean enableNativeCrash = config.isEnableNativeCrash();
        boolean isEnableAnr = config.isEnableAnr();
        SzRch_2.e("NativeReportAbility", "nativeCrash: " + enableNativeCrash + " isEnableAnr:" + isEnableAnr, 2);
        if (!config.isEnableNativeCrash() && !config.isEnableAnr()) {
            return;
        }
        try {
            // Catching Throwable also covers UnsatisfiedLinkError, which is an Error; on failure
            // the method returns with nativeReady still false.
            System.loadLibrary("ApmCrash");
        } catch (Throwable e) {
            SzRch_2.e("NativeReportAbility", "NativeHandler System.loadLibrary failed", 1);
            return;
        }
        Context context = config.getContext();
        int i = Build.VERSION.SDK_INT;
        // Arguments in order: SDK level, native library directory, files dir plus "/APM", native
        // crash flag, SIGSEGV core off, SIGQUIT core on, ANR only when enabled and on SDK 21
        // (LOLLIPOP) or higher, and ANR for all threads on. The int result is not checked.
        nativeInit(i, context.getApplicationInfo().nativeLibraryDir, context.getFilesDir() + "/APM", enableNativeCrash, false, true, isEnableAnr && i >= Build.VERSION_CODES.LOLLIPOP, true);
        this.nativeReady = true;
    }

    public final void OPQ() {
        // nativeReady true implies a() already set a_5, and the && short-circuit keeps a_5 from
        // being read otherwise.
        if (this.nativeReady && a_5.isEnableAnr()) {
            nativeNotifyJavaCrashed();
        }
    }

    @Keep
    private static native int nativeInit(
            int version,
            final String soPath,
            final String internalStoragePath,
            final boolean enableNativeCrash,
            final boolean enableSigSegvCore,
            final boolean enableSigQuitCore,
            final boolean enableAnr,
            final boolean enableANRAllThread);

    @Keep
    private static native void nativeNotifyJavaCrashed();

    @Keep
    public static native void nativeTestCrash(int signo);

    @Keep
    private static void crashCallback(final String crashStack,
                                      final String javaStacks,
                                      final boolean isThreadCrashed,
                                      final boolean isMainThread,
                                      final String threadName,
                                      final int pid) {
        handleNativeCrash(pid, crashStack, javaStacks, threadName, isMainThread);
    }

    @Keep
    private static void traceCallback(final String traces, final String tracePath) {
        handleAnrTrace(traces);
    }

    @Keep
    private static void traceCallbackBeforeDump() {
        android.util.Log.i("NativeReportAbility", "trace fast callback time: " + System.currentTimeMillis());
    }

    public static void handleNativeCrash(final int pid, final String crashStack, final String javaStacks, final String threadName, final boolean isMainThread) {
        Log.e("NativeReportAbility", "crashCallback: " + crashStack + "\n" + javaStacks);
        final OptionConfig optionConfig = Apm.getOptionConfig();
        // The sampling check runs before the empty-stack check, so a rejected crash goes to
        // ccC_2.e even when its stack is empty.
        if (!a_2.a(optionConfig.getNativeCrashSampling())) {
            SzRch_2.e("NativeReportAbility", "Check native crash sampling failed, drop it.", 2);
            ccC_2.e(crashStack);
            return;
        }

        EventDataReportInterface dataReportInterface = optionConfig.getDataReportInterface();
        if (TextUtils.isEmpty(crashStack) || dataReportInterface == null) {
            return;
        }

        // Building and sending the report is handed to XHOr_2.MmrOy with label apm_native_upload
        // and flag true; the ANR path passes false.
        XHOr_2.MmrOy(() -> {
            NativeReportAbility.reportNativeCrash(optionConfig, crashStack, isMainThread, threadName, pid, javaStacks, dataReportInterface);
        }, "apm_native_upload", true);
    }

    public static void reportNativeCrash(OptionConfig optionConfig, String crashStack, boolean isMainThread, String threadName, int pid, String javaStacks, EventDataReportInterface dataReportInterface) {
        Context context = optionConfig.getContext();
        Acx event = new Acx(b.a_2.CRASH_NATIVE, crashStack);
        event.putAll(OPQ_2.e(optionConfig).Acx());
        String str = isMainThread ? "main" : threadName;
        // Example: a crash on thread worker with pid 1234 gives
        // "<XHOr_2.e(context)>(<Process.myPid()>)#worker(1234)"; on the main thread the name is
        // replaced by main.
        event.put("error_process_thread", XHOr_2.e(context) + "(" + Process.myPid() + ")#" + str + "(" + pid + ")");
        String stackTraceStringExceptMain = h6.Acx.MmrOy(isMainThread, threadName);
        // Uses javaStacks when non-empty, otherwise a stack built from crashStack by h6.Acx.SzRch,
        // then a newline and the text from h6.Acx.MmrOy.
        event.put("error_thread_stack_trace", (TextUtils.isEmpty(javaStacks) ? h6.Acx.SzRch(crashStack) : javaStacks) + "\n" + stackTraceStringExceptMain);
        event.e(context, "otherThread", h6.Acx.Acx(threadName));
        a_2.a(context, event, optionConfig, dataReportInterface, true);
    }


    public static void handleAnrTrace(final String traces) {
        Log.i("NativeReportAbility", "trace slow callback time: " + System.currentTimeMillis());
        // Empty traces return before the sampling check and never reach ccC_2.e.
        if (TextUtils.isEmpty(traces)) {
            return;
        }

        final OptionConfig optionConfig = Apm.getOptionConfig();
        if (!a_2.a(optionConfig.getAnrSampling())) {
            SzRch_2.e("NativeReportAbility", "Check anr sampling failed, drop it.", 2);
            ccC_2.e(traces);
            return;
        }

        final Context context = optionConfig.getContext();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            int myPid = Process.myPid();
            // poll for the ANR state of this process for up to 20 seconds
            final int maxCount = (int) (20000 / 500L);
            // This loop blocks the calling thread: 20000 / 500 gives 40 rounds, each ending in a
            // 500 ms sleep.
            for (int i = 0; i < maxCount; i++) {
                List<ActivityManager.ProcessErrorStateInfo> errors = activityManager.getProcessesInErrorState();
                if (errors != null) {
                    for (ActivityManager.ProcessErrorStateInfo error : errors) {
                        // Only this process's own NOT_RESPONDING entry confirms the ANR; entries
                        // for other pids or other conditions are skipped.
                        if (error.pid == myPid && error.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                            final EventDataReportInterface dataReportInterface = optionConfig.getDataReportInterface();
                            if (dataReportInterface != null) {
                                XHOr_2.MmrOy(() -> {
                                    Acx event = new Acx(b.a_2.ANR, traces);
                                    event.putAll(OPQ_2.e(optionConfig).Acx());
                                    event.put("error_process_thread", XHOr_2.Acx(context, Looper.getMainLooper().getThread()));
                                    event.put("error_thread_stack_trace", h6.Acx.MmrOy(true, ""));
                                    event.e(context, "processLimits", h6.Acx.ccC());
                                    event.e(context, "otherThread", h6.Acx.Acx("main"));
                                    a_2.a(context, event, optionConfig, dataReportInterface, true);
                                }, "apm_anr_upload", false);
                            }
                            // Returns once the ANR is confirmed, even with no report interface, so
                            // a confirmed ANR never reaches ccC_2.e.
                            return;
                        }
                    }
                }
                try {
                    Thread.sleep(500L);
                } catch (Exception e) {
                    // ignore
                }
            }
        }
        // Reached when activityManager is null or no matching entry appears within the 40 rounds.
        ccC_2.e(traces);
    }
}

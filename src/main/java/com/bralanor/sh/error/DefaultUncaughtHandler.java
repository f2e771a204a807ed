/*
 * Handles an uncaught exception once: it runs the subclass's handleException, logs a header with
 * thread and process ids and the cause, then opens BugReportActivity. In every case the finally
 * block kills the process. mCrashing makes a second exception return at once, though the finally
 * block still runs and ends the process.
 */
package com.bralanor.sh.error;

import android.content.Intent;
import android.util.Log;

import com.bralanor.sh.App;

/**
 * description : 抓捕到的异常处理
 */
public abstract class DefaultUncaughtHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = DefaultUncaughtHandler.class.getSimpleName();
    private static volatile boolean mCrashing = false;

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {

            // The early return still passes through finally, so a nested crash also kills the
            // process.
            if (mCrashing) return;
            mCrashing = true;
            handleException(t, e);
            StringBuilder  message = new StringBuilder();
            // Its result is unused. An empty stack trace makes this throw, which lands in the
            // catch and skips both the log and the report.
            e.getStackTrace()[0].getClassName();
            message.append("\nFATAL EXCEPTION :")
                    .append("\n_____________________________________")
                    .append("\nThread: ").append(t.getName()).append(" , ")
                    .append("tid: ").append(android.os.Process.myTid()).append(" , ")
                    .append("\nProcess pid: ").append(android.os.Process.myPid()).append(" , ")
                    .append("uid: ").append(android.os.Process.myUid()).append(e.getCause())
                    .append("\n_____________________________________")
            ;
            Log.e(TAG, message.toString(), e);
            reportException(t, e);


        } catch (Throwable t2) {
            Log.e(TAG, "Error: crash reporting", t2);
        } finally {
            android.os.Process.killProcess(android.os.Process.myPid());
            // Runs after killProcess as a second way to end the process.
            System.exit(0);
        }
    }


    /**
     * Called before logging and reporting, so an exception here skips both.
     */
    protected abstract void handleException(Thread thread, Throwable e);

    /**
     * 上报异常,打开崩溃信息页
     *
     * @param thread 线程
     * @param throwable 异常
     *
     */
    protected void reportException(Thread thread, Throwable throwable) {
        Intent bugReportIntent = new Intent(App.getInstance(), BugReportActivity.class);
        // NEW_TASK is required because the start comes from the application context, not from an
        // activity.
        bugReportIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        bugReportIntent.putExtra(BugReportActivity.exceptionMsg, Log.getStackTraceString(throwable));
        App.getInstance().startActivity(bugReportIntent);
    }
}

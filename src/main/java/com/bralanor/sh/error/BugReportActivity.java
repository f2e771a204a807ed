/*
 * Shows a crash report: the stack trace text arrives in the intent extra named by exceptionMsg, is
 * displayed and logged through MyLog. The left text closes the screen, and the right text offers
 * the trace as plain text to any app through a share chooser.
 */
package com.bralanor.sh.error;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bralanor.sh.R;
import com.bralanor.sh.util.MyLog;

/**
 * description : 崩溃信息查看页
 */
public class BugReportActivity extends Activity implements View.OnClickListener {

    /**
     * Intent extra key, filled by DefaultUncaughtHandler.reportException.
     */
    public static final String exceptionMsg = "exceptionMsg";
    TextView tvLeft, tvTitle, tvRight;
    TextView tvMsg;

    String stackTrace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bug_report);

        tvLeft = (TextView) findViewById(R.id.tvLeft);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvRight = (TextView) findViewById(R.id.tvRight);
        tvMsg = (TextView) findViewById(R.id.tvMsg);

        // Null if the extra is absent, in which case the page shows empty text.
        stackTrace = getIntent().getStringExtra(exceptionMsg);

        tvMsg.setText(stackTrace);
        MyLog.Loge("Error", stackTrace);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == tvLeft) {
            finish();
        } else if (v == tvRight) {
            Intent share_intent = new Intent();
            share_intent.setAction(Intent.ACTION_SEND);
            share_intent.setType("text/plain");
            share_intent.putExtra(Intent.EXTRA_SUBJECT, "错误");
            share_intent.putExtra(Intent.EXTRA_TEXT, stackTrace);
            // Wrapping in a chooser makes the user pick the target app each time.
            share_intent = Intent.createChooser(share_intent, "分享");
            startActivity(share_intent);
        }
    }
}

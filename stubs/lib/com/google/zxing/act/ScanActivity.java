/*
 * Stand-in for the zxing scanner screen (camera and decoder). The camera's part is the intent:
 * the decoded text comes in the extra RESULT; it is opened as a link, as the scanner does with
 * what it reads. Without it the screen waits, as the camera would for a code.
 */
package com.google.zxing.act;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

public class ScanActivity extends Activity {
    public static final String RESULT = "result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getIntent().getStringExtra(RESULT);
        if (text != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(text));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
            }
            finish();
        }
    }
}

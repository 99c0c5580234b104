/*
 * Stand-in for Umeng's feedback screen: a plain screen with its title.
 */
package com.umeng.fb;

import android.app.Activity;
import android.os.Bundle;

public class FeedbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Feedback");
    }
}

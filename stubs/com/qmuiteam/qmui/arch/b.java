package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;
import com.qmuiteam.qmui.skin.QMUISkinManager;

/**
 * Stand-in for QMUI's arch module activity base (the arch module is not served): an
 * AppCompatActivity that registers QMUI's default skin manager while it is started, so that
 * skinned views such as the top bar's back arrow take their colours.
 */
public class b extends AppCompatActivity {

    @Override
    protected void onStart() {
        super.onStart();
        QMUISkinManager.defaultInstance(this).register(this);
    }

    @Override
    protected void onStop() {
        QMUISkinManager.defaultInstance(this).unRegister(this);
        super.onStop();
    }
}

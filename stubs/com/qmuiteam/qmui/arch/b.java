package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for QMUI's arch module activity base (the arch module is not served): a plain
 * AppCompatActivity, which is all that the app's BaseActivity uses of it.
 */
public class b extends AppCompatActivity {
}

package network.wuxian.neek.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.e_2;

import e.d.a.p.l;

import network.wuxian.neek.R;

public abstract class BaseActivity extends com.qmuiteam.qmui.arch.b {

    protected Context context;
    protected BaseActivity activity;
    protected abstract void initViews();
    private e_2 tipDialog;
    protected void onPreInit() {
    }

    protected boolean isLightStatusBar() {
        return true;
    }

    protected void showWarningTip(View view, String tip) {
        e_2.a builder = new e_2.a(this);
        builder.f(3);
        builder.g(tip);
        this.tipDialog = builder.a();
        this.tipDialog.show();
        view.postDelayed(() -> this.dismissTipDialog(), 1000L);
    }

    private void dismissTipDialog() {
        if (this.tipDialog != null && this.tipDialog.isShowing()) {
            this.tipDialog.dismiss();
        }

    }

    private e_2 loadingDialog;

    protected void showLoadingDialog(String tip) {
        loadingDialog = null;
        e_2.a builder = new e_2.a(this);
        builder.f(1);
        builder.g(tip);
        loadingDialog = builder.a();
        loadingDialog.show();
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected abstract int getLayoutId();

    protected void onPermissionBack() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1024:
                onPermissionBack();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isLightStatusBar()) {
            l.m(this);
        } else {
            l.l(this);
        }
        context = this;
        activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        onPreInit();
        setContentView(getLayoutId());
        ButterKnife.a(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (org.greenrobot.eventbus.c.c().j(this)) {
            org.greenrobot.eventbus.c.c().r(this);
        }
        super.onDestroy();
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }



}

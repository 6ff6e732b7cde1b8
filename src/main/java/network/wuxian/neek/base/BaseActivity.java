/*
 * Base screen for subclasses: onCreate sets the status-bar mode, runs onPreInit, inflates
 * getLayoutId(), binds views with ButterKnife and then calls initViews, so subclass hooks always
 * run in that order. It keeps one tip dialog and one loading dialog, each replaced rather than
 * stacked, and releases both in onDestroy along with any EventBus registration. Slide animations
 * are applied on create and on finish, and a result with request code 1024 is routed to
 * onPermissionBack.
 */
package network.wuxian.neek.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.greenrobot.eventbus.EventBus;

import network.wuxian.neek.R;

public abstract class BaseActivity extends com.qmuiteam.qmui.arch.b {

    protected Context context;
    protected BaseActivity activity;
    protected abstract void initViews();
    private QMUITipDialog tipDialog;
    protected void onPreInit() {
    }

    protected boolean isLightStatusBar() {
        return true;
    }

    protected void showWarningTip(View view, String tip) {
        dismissTipDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(tip);
        this.tipDialog = builder.create();
        this.tipDialog.show();
        // The delayed call dismisses whichever tip is held at that moment, so a newer tip shown
        // within the same second is closed by this timer as well.
        view.postDelayed(() -> this.dismissTipDialog(), 1000L);
    }

    private void dismissTipDialog() {
        if (this.tipDialog != null && this.tipDialog.isShowing()) {
            this.tipDialog.dismiss();
        }

    }

    private QMUITipDialog loadingDialog;

    protected void showLoadingDialog(String tip) {
        dismissLoadingDialog();
        loadingDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(tip);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    /**
     * Only dismisses; the field keeps its reference, so onDestroy later cancels the same dialog
     * again.
     */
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
        // Request codes other than 1024 fall through with no action; subclasses override
        // onPermissionBack to react to 1024.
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
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        context = this;
        activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        onPreInit();
        // onPreInit runs before the layout is set, ButterKnife.bind must follow setContentView so
        // the annotated views exist, and initViews comes last so bound fields are non-null when it
        // runs.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here means subclasses that register with EventBus need not unregister
        // themselves.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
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

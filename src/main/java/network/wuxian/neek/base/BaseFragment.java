/*
 * Base fragment that inflates getLayoutId(), binds it with ButterKnife, then calls onViewInflated
 * and initViews before returning the root, so both hooks see bound fields. One short-lived tip
 * dialog is shared by the warning, failure and success helpers, so showing any tip closes the
 * previous one, and a separate loading dialog cannot be cancelled by the user. onDestroy cancels
 * and drops both dialogs.
 */
package network.wuxian.neek.base;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseFragment extends com.qmuiteam.qmui.arch.c {

    private QMUITipDialog tipDialog;

    private QMUITipDialog loadingDialog;

    @Override
    protected View N() {
        // Inflating with a null parent means layout_ attributes on the root element have no
        // container to apply to.
        View root = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        ButterKnife.bind(this, root);
        onViewInflated();
        initViews();
        return root;
    }

    protected void onViewInflated() {}

    protected abstract int getLayoutId();

    protected abstract void initViews();


    /**
     * Icons differ per helper: this one uses the fail icon, showFailureTip the info icon and
     * showSuccessTip the success icon; each closes after 1000 ms through the given view's message
     * queue.
     */
    public void showWarningTip(View view, String tip) {
        dismissTipDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(tip);
        tipDialog = builder.create();
        tipDialog.show();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissTipDialog();
            }
        }, 1000);
    }

    public void showLoadingDialog(String tip) {
        dismissLoadingDialog();
        loadingDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(tip);
        loadingDialog = builder.create();
        // Unlike the activity version, a back press does not close this dialog; only
        // dismissLoadingDialog or onDestroy do.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /**
     * Leaves the field set, so onDestroy still cancels the already dismissed dialog.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showFailureTip(View view, String tip) {
        dismissTipDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(tip);
        tipDialog = builder.create();
        tipDialog.show();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissTipDialog();
            }
        }, 1000);
    }

    public void showSuccessTip(View view, String tip) {
        dismissTipDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        builder.setTipWord(tip);
        tipDialog = builder.create();
        tipDialog.show();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissTipDialog();
            }
        }, 1000);
    }

    @Override
    public void onDestroy() {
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

    private void dismissTipDialog() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }

    }

}

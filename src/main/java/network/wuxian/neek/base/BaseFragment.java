package network.wuxian.neek.base;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.e_2;

public abstract class BaseFragment extends com.qmuiteam.qmui.arch.c {

    private e_2 tipDialog;

    private e_2 loadingDialog;

    @Override
    protected View N() {
        View root = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        ButterKnife.b(this, root);
        onViewInflated();
        initViews();
        return root;
    }

    protected void onViewInflated() {}

    protected abstract int getLayoutId();

    protected abstract void initViews();


    public void showWarningTip(View view, String tip) {
        e_2.a builder = new e_2.a(getActivity());
        builder.f(3);
        builder.g(tip);
        tipDialog = builder.a();
        tipDialog.show();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissTipDialog();
            }
        }, 1000);
    }

    public void showLoadingDialog(String tip) {
        loadingDialog = null;
        e_2.a builder = new e_2.a(getActivity());
        builder.f(1);
        builder.g(tip);
        loadingDialog = builder.a();
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showFailureTip(View view, String tip) {
        e_2.a builder = new e_2.a(getActivity());
        builder.f(4);
        builder.g(tip);
        tipDialog = builder.a();
        tipDialog.show();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissTipDialog();
            }
        }, 1000);
    }

    public void showSuccessTip(View view, String tip) {
        e_2.a builder = new e_2.a(getActivity());
        builder.f(2);
        builder.g(tip);
        tipDialog = builder.a();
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

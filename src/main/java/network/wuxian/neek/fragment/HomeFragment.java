/*
 * Shows nearby Wi-Fi networks in a list, with the connected one moved into a header, and live
 * speed figures refreshed once a second. The Wi-Fi manager created in initViews sends results to
 * this fragment through three listener callbacks. Those callbacks switch between the list, the
 * Wi-Fi-off view and the no-Wi-Fi view. Each user action (tapping a row, the no-Wi-Fi view or the
 * detail button) first records its intent in selectedWifi, pendingAction and pendingWifi, then
 * calls tryShowAd; onAdFinished later reads those fields to open the matching dialog and resets
 * them. A self-reposting runnable on the handler samples traffic and updates the three value texts
 * until onDestroy removes it.
 */
package network.wuxian.neek.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.hacknife.wifimanager.IWifi;
import com.hacknife.wifimanager.IWifiManager;
import com.hacknife.wifimanager.OnWifiChangeListener;
import com.hacknife.wifimanager.OnWifiConnectListener;
import com.hacknife.wifimanager.OnWifiStateChangeListener;
import com.hacknife.wifimanager.State;
import com.hacknife.wifimanager.WifiManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import e.f.b.s;
import e.f.b.t;
import e.f.b.v.f_2;

import java.util.ArrayList;
import java.util.List;

import network.wuxian.neek.R;
import network.wuxian.neek.ads.BaseAdFragment;
import network.wuxian.neek.adapter.WifiAdapter;
import network.wuxian.neek.net.TrafficSpeedMonitor;

/**
 * 首页fragment
 */
public class HomeFragment extends BaseAdFragment implements OnWifiChangeListener, OnWifiConnectListener, OnWifiStateChangeListener {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.wifiCloseView)
    View wifiCloseView;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.value1)
    TextView value1;
    @BindView(R.id.value2)
    TextView value2;
    @BindView(R.id.value3)
    TextView value3;
    @BindView(R.id.nowifi)
    View nowifi;
    private WifiAdapter wifiAdapter;
    /**
     * Created in initViews; the listener callbacks and updateTrafficText all call into it, so they
     * rely on initViews having run first.
     */
    private IWifiManager wifiManager;
    /**
     * Set by onWifiChanged, and cleared when a scan has no connected entry or Wi-Fi turns off; the
     * detail button checks it before queuing action 2.
     */
    private IWifi connectedWifi; // 当前已连接的wifi
    /**
     * Non-null means a list row was tapped; onAdFinished gives it priority over pendingAction and
     * clears it after every pass.
     */
    private IWifi selectedWifi; // 列表中当前点击的wifi
    /**
     * Cleared only when action 1 or 2 consumes it, so it can outlive a reset of pendingAction.
     */
    private IWifi pendingWifi;  // 待处理操作对应的wifi
    /**
     * -1 means nothing is queued; onAdFinished puts it back to -1 after every pass.
     */
    private int pendingAction = -1; // 待处理的操作：0 申请权限，1 连接wifi，2 查看详情

    private TrafficSpeedMonitor trafficHelper = new TrafficSpeedMonitor();
    ConnectivityManager connectivityManager;
    NetworkInfo wifiNetworkInfo;
    NetworkInfo mobileNetworkInfo;
    /**
     * Index 0 is passed to updateTrafficText as upload and index 1 as download.
     */
    long[] trafficStats;
    int refreshInterval = 1000; // 刷新间隔，单位毫秒（1秒刷新一次）

    /**
     * Used only to post refreshRunnable; handleMessage adds nothing beyond the superclass.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    /**
     * Setup runs in this order: list and adapter, then the Wi-Fi manager and its listeners, then
     * the speed loop, and last the location permission request, whose outcome decides which view
     * is shown.
     */
    @Override
    protected void initViews() {
        topBar.setTitle("WiFi连接");
        wifiAdapter = new WifiAdapter();
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(wifiAdapter);
        wifiAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only records the row; the action menu is opened later from onAdFinished.
                selectedWifi = wifiAdapter.getItem(position);
                tryShowAd();
            }
        });
        wifiManager = WifiManager.create(getActivity());
        wifiManager.setOnWifiChangeListener(this);
        wifiManager.setOnWifiConnectListener(this);
        wifiManager.setOnWifiStateChangeListener(this);
        connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Starts the refresh loop at once; the runnable then reposts itself every refreshInterval
        // milliseconds.
        handler.post(refreshRunnable);

        nowifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Queues a new permission request and clears any row selection, so onAdFinished
                // reaches the pendingAction branch instead of the action menu.
                pendingAction = 0;
                selectedWifi = null;
                tryShowAd();
            }
        });
        requestLocationPermission();
    }

    // 请求定位权限
    private void requestLocationPermission() {
        // Both callbacks of the listener below decide the visible views: the first one, and the
        // second when allGranted is false, hide the list, show the no-Wi-Fi view and open the
        // permission dialog.
        e.c.a.g_2 permissionRequest = e.c.a.g_2.g(getActivity());
        permissionRequest.c(Manifest.permission.ACCESS_FINE_LOCATION);
        permissionRequest.d(new e.c.a.b() {
            @Override
            public void a(List<String> list, boolean isJump) {
                showLocationPermissionDialog();
                // Qualified with HomeFragment.this because the callback's list parameter shadows
                // the RecyclerView field of the same name.
                HomeFragment.this.list.setVisibility(View.GONE);
                HomeFragment.this.nowifi.setVisibility(View.VISIBLE);

            }

            @Override
            public void b(List<String> list, boolean allGranted) {
                // With permission granted, the list is shown only when Wi-Fi is on; the scan
                // result then arrives in onWifiChanged, which dismisses this loading dialog.
                if (allGranted) {
                    if (wifiManager.isOpened()) {
                        showLoadingDialog("加载中...");
                        wifiManager.scanWifi();
                        HomeFragment.this.list.setVisibility(View.VISIBLE);
                        wifiCloseView.setVisibility(View.GONE);
                    } else {
                        HomeFragment.this.list.setVisibility(View.GONE);
                        wifiCloseView.setVisibility(View.VISIBLE);
                    }
                } else {
                    HomeFragment.this.list.setVisibility(View.GONE);
                    HomeFragment.this.nowifi.setVisibility(View.VISIBLE);
                    showLocationPermissionDialog();
                }
            }
        });
    }

    // 定位权限提示弹窗
    private void showLocationPermissionDialog() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getActivity());
        // Not cancelable, so the user has to pick one of the two actions to close it.
        builder.setTitle("提示")
                .setCancelable(false)
                .setMessage("未获取定位权限，将无法搜索Wi-Fi")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "申请定位权限", 0, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        e.c.a.g_2.f(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
                    }
                })
                .create(R.style.QMUI_Dialog)
                .show();
    }

    @OnClick
    public void onClick(View v) {
        // Clicks from wifiCloseView and detail reach this method through HomeFragment_ViewBinding.
        switch (v.getId()) {
            case R.id.wifiCloseView:
                Intent intent = new Intent();
                // Opens the system Wi-Fi network picker screen.
                intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
                startActivity(intent);
                break;
            case R.id.detail:
                // Without a connected network there is nothing to describe, so only a warning tip
                // is shown and the ad flow is not started.
                if (connectedWifi != null) {
                    pendingAction = 2;
                    selectedWifi = null;
                    pendingWifi = connectedWifi;
                    tryShowAd();
                } else {
                    showWarningTip(topBar, "当前未连接Wifi");
                }
                break;
        }
    }

    @Override
    public void onConnectChanged(boolean connected) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null-checked because the manager is only assigned in initViews.
        if (wifiManager != null) wifiManager.destroy();
        // Removing the pending run stops the self-reposting loop, so no more ticks touch the views
        // after destruction.
        if (handler != null && refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
            refreshRunnable = null;
        }
    }

    @Override
    public void onStateChanged(State state) {
        // Dismisses the loading dialog from the scan request whatever the new state is.
        dismissLoadingDialog();
        if (wifiManager.isOpened()) {
            list.setVisibility(View.VISIBLE);
            wifiCloseView.setVisibility(View.GONE);
        } else {
            // Clearing the connected network makes the detail button show the not-connected tip
            // while Wi-Fi is off.
            connectedWifi = null;
            list.setVisibility(View.GONE);
            wifiCloseView.setVisibility(View.VISIBLE);
        }
        // Hidden in both branches, so the permission-denied view does not stay over the list or
        // the Wi-Fi-off view.
        nowifi.setVisibility(View.GONE);
    }


    @Override
    public void onWifiChanged(List<IWifi> list) {
        dismissLoadingDialog();
        // A null or empty scan hides the list and resets the header to the not-connected text.
        if (list == null || list.size() == 0) {
            HomeFragment.this.list.setVisibility(View.GONE);
            nowifi.setVisibility(View.VISIBLE);
            name.setText("-");
            state.setText("未连接");
            connectedWifi = null;
        } else {
            List<IWifi> wifiList = new ArrayList<>();
            // Reset first, so a scan with no connected network clears the header.
            connectedWifi = null;
            name.setText("-");
            state.setText("未连接");
            // Connected entries go to the header and are left out of the adapter; for a scan of A,
            // B (connected), C the header shows B and the list holds A and C, and if several
            // report connected the last one wins.
            for (IWifi iWifi : list) {
                if (iWifi.isConnected()) {
                    connectedWifi = iWifi;
                    name.setText(iWifi.name());
                    state.setText("已连接");
                } else {
                    wifiList.add(iWifi);
                }
            }
            // setList replaces the adapter data, so rows from the previous scan are dropped.
            wifiAdapter.setList(wifiList);
            HomeFragment.this.list.setVisibility(View.VISIBLE);
            nowifi.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onAdFinished() {
        // 只处理这次点击对应的动作
        topBar.post(new Runnable() {
            @Override
            public void run() {
                // A tapped row wins over a queued action; this first pass opens the action menu,
                // whose choice queues action 1 or 2 and starts the ad flow again.
                if (selectedWifi != null) {
                    showWifiActionDialog(selectedWifi);
                } else if (pendingAction != -1) {
                    if (pendingAction == 0) {
                        // 权限请求相关逻辑
                        requestLocationPermission();
                    } else if (pendingAction == 1) {
                        // 连接wifi
                        if (pendingWifi != null) {
                            showConnectDialog(pendingWifi);
                            pendingWifi = null;
                        }
                    } else if (pendingAction == 2) {
                        // 查看详情
                        if (pendingWifi != null) {
                            showWifiDetailDialog(pendingWifi);
                            pendingWifi = null;
                        }
                    }

                }
                // Reset after every pass so a stale selection or action cannot fire on the next
                // onAdFinished.
                selectedWifi = null;
                pendingAction = -1;
            }
        });
    }

    private void showWifiActionDialog(IWifi wifi) {
        // Item 0 maps to pendingAction 1 (connect) and item 1 to pendingAction 2 (details).
        final String[] items = new String[]{"连接", "详情"};
        QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(getActivity());
        builder.addItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (which == 0) pendingAction = 1;
                else pendingAction = 2;
                // selectedWifi was cleared at the end of the pass that opened this menu, so the
                // next onAdFinished takes the pendingAction branch with this network.
                pendingWifi = wifi;
                tryShowAd();
            }
        });
        builder.create(R.style.QMUI_Dialog).show();
    }

    private void showConnectDialog(IWifi wifi) {
        // Posted again to the top bar, so the dialog is built in a later UI pass than the
        // onAdFinished runnable.
        topBar.post(new Runnable() {
            @Override
            public void run() {
                final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(getActivity());
                builder.setTitle("连接Wifi")
                        .setPlaceholder("请输入Wifi密码")
                        .setInputType(InputType.TYPE_CLASS_TEXT)
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                CharSequence password = builder.getEditText().getText();
                                // An empty password keeps the dialog open and only shows a toast;
                                // dismiss is reached only when text was typed.
                                if (password != null && password.length() > 0) {
                                    dialog.dismiss();
                                    showLoadingDialog("正在连接，请稍后...");
                                    // The request is built from the network name and the typed
                                    // password and started immediately; both callbacks below
                                    // dismiss the loading dialog before showing a failure or
                                    // success tip.
                                    s.a wifiBuilder = t
                                            .E(getActivity())
                                            .b(wifi.name(), password.toString());
                                    wifiBuilder.a(40000L);
                                    wifiBuilder.c(new f_2() {
                                        @Override
                                        public void a(e.f.b.v.d_2 error) {
                                            dismissLoadingDialog();
                                            showFailureTip(topBar, "连接失败");
                                        }

                                        @Override
                                        public void success() {
                                            dismissLoadingDialog();
                                            showSuccessTip(topBar, "连接成功");
                                        }
                                    }).start();

                                } else {
                                    Toast.makeText(getActivity(), "请输入Wifi密码", Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .create(R.style.QMUI_Dialog).show();
            }
        });
    }

    private void showWifiDetailDialog(IWifi wifi) {
        topBar.post(new Runnable() {
            @Override
            public void run() {
                // The three values are joined into the message one per line, exactly as the
                // network object returns them.
                String name = wifi.name();
                String encryption = wifi.encryption();
                String desc = wifi.description2();
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getActivity());
                builder.setTitle("详情")
                        .setMessage("Wifi名称：" + name + "\n加密类型：" + encryption + "\nWifi描述：" + desc)
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        }).create(R.style.QMUI_Dialog).show();
            }
        });
    }

    /**
     * Picks the speed source by connection: Wi-Fi first, then mobile, otherwise both speeds are
     * zero. The repost at the end keeps the loop going until onDestroy removes it.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // 获取WiFi和移动网络信息
            wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // Wi-Fi is checked first, so with both Wi-Fi and mobile connected the total speed is
            // used rather than the mobile speed.
            if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected()) {
                trafficStats = trafficHelper.getTotalSpeed();
            } else if (mobileNetworkInfo != null && mobileNetworkInfo.isConnected()) {
                trafficStats = trafficHelper.getMobileSpeed();
            } else {
                // WiFi和移动网络都未连接
                trafficStats = new long[]{0, 0}; // 上传和下载速度为0
            }

            // 更新TextView
            updateTrafficText(trafficStats[0], trafficStats[1]);

            // 延迟一段时间后再次执行这个Runnable
            handler.postDelayed(refreshRunnable, refreshInterval);
        }
    };

    /**
     * upload and download come from trafficStats[0] and [1]. The long values widen to float.
     */
    private void updateTrafficText(float upload, float download) {
        // 更新UI的方法
        if (getActivity() == null || getActivity().isFinishing()) {
            return; // Activity 不再活动时提前返回
        }
        // Returning here or above does not stop the refresh loop, because refreshRunnable reposts
        // itself after this call returns.
        if (!wifiManager.isOpened()) {
            value1.setText("0");
            value2.setText("0");
            value3.setText("0");
            return;
        }
        // While the adapter has no rows, every tick with Wi-Fi on starts another scan, so an empty
        // list is retried once a second.
        if (wifiAdapter.getData() == null || wifiAdapter.getData().size() == 0)
            wifiManager.scanWifi();
        // 延迟值为随机生成
        int delay = (int) (Math.random() * 100);
        // Math.random gives a value below 1, so this is 0 to 99; for example 0.437 becomes 43ms.
        value1.setText(delay + "ms");
        // Values above 1000 are divided by 1024 and shown in MB/s: 1536 shows ↑1.5 MB/s, 800 shows
        // ↑800.0 KB/s, and 1010 crosses the threshold to show ↑1.0 MB/s.
        if (upload > 1000) {
            value2.setText("↑" + String.format("%.1f", (upload / 1024f)) + " MB/s");
        } else {
            value2.setText("↑" + String.format("%.1f", (upload)) + " KB/s");
        }
        // Same threshold and scaling as upload: 2048 shows ↓2.0 MB/s.
        if (download > 1000) {
            value3.setText("↓" + String.format("%.1f", (download / 1024f)) + " MB/s");
        } else {
            value3.setText("↓" + String.format("%.1f", (download)) + " KB/s");
        }
    }
}

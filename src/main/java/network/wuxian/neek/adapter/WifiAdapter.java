/*
 * Feeds a list of IWifi items into rows inflated from R.layout.home_item, writing each item's
 * name() into the row's R.id.name text view; nothing else in the row is bound.
 */
package network.wuxian.neek.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hacknife.wifimanager.IWifi;

import network.wuxian.neek.R;

public class WifiAdapter extends BaseQuickAdapter<IWifi, BaseViewHolder> {
    public WifiAdapter() {
        super(R.layout.home_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, IWifi item) {
        helper.setText(R.id.name, item.name());
    }
}

/*
 * Supplies the SDK's dislike dialog with a custom layout and a flat list of reasons. The
 * constructor reads the filter words and the personalization prompt from DislikeInfo and flattens
 * nested options into leaves. The SDK inflates the layout named by getLayoutId and finds the list
 * view by the id from getTTDislikeListViewIds. onCreate then fills that list through
 * FilterWordAdapter, and a tap dismisses the dialog and passes the chosen word to the
 * DislikeListener set by the caller.
 */
package network.wuxian.neek.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;

import java.util.ArrayList;
import java.util.List;

import network.wuxian.neek.R;

/**
 * 广告下方不喜欢弹窗
 */
public class DislikeDialog extends TTDislikeDialogAbstract {

    final DislikeInfo dislikeInfo;

    final List<FilterWord> filterWords;

    final PersonalizationPrompt personalizationPrompt;

    /**
     * dislikeInfo must not be null, since the constructor calls its getters.
     */
    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        this.dislikeInfo = dislikeInfo;
        this.filterWords = flattenFilterWords(dislikeInfo.getFilterWords());
        this.personalizationPrompt = dislikeInfo.getPersonalizationPrompt();
    }

    /**
     * Flattens depth-first: a word with second options is replaced by its leaf options in order,
     * so [A, B{C, D}] becomes [A, C, D]. A null list yields an empty list, never null.
     */
    private List<FilterWord> flattenFilterWords(List<FilterWord> raw) {
        List<FilterWord> words = new ArrayList<>();
        if (raw != null) {
            for (FilterWord w : raw) {
                if (w.hasSecondOptions()) {
                    words.addAll(flattenFilterWords(w.getOptions()));
                } else {
                    words.add(w);
                }
            }
        }
        return words;
    }

    private DislikeListener listener;

    public void setDislikeListener(DislikeListener listener) {
        this.listener = listener;
    }

    public interface DislikeListener {
        void onFilterWordSelected(FilterWord word);
    }

    /**
     * The argument is not stored, so no personalization callback is ever made.
     */
    public void setPersonalizationListener(PersonalizationListener listener) {}

    public interface PersonalizationListener {}

    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        return new int[] {R.id.lv_dislike_custom};
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**
         * 给穿山甲 dislike 组件的 TTDislikeListView 设置数据和点击事件
         */
        TTDislikeListView lv = findViewById(R.id.lv_dislike_custom);
        lv.setAdapter(new FilterWordAdapter());
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses before notifying, so the listener runs with the dialog already closed;
                // if the cast fails, word stays null and the listener receives null.
                DislikeDialog.this.dismiss();
                if (DislikeDialog.this.listener != null) {
                    FilterWord word = null;
                    try {
                        word = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable ignored) {}
                    DislikeDialog.this.listener.onFilterWordSelected(word);
                }
            }
        });
    }

    class FilterWordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int i) {
            return filterWords == null ? null : filterWords.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the item id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            FilterWord word = (FilterWord) getItem(i);

            // A new TextView with 40 px padding on each side is built on every call; the recycled
            // view argument is ignored.
            TextView tv = new TextView(getContext());
            tv.setPadding(40, 40, 40, 40);
            tv.setTextColor(Color.BLACK);
            tv.setGravity(Gravity.CENTER);
            tv.setText(word.getName());

            return tv;
        }
    }
}

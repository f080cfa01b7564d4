/*
 * Shows inbox messages in a RecyclerView and tracks which message ids are ticked. The constructor
 * seeds the selection: every id when select is "allSelect", none otherwise. After that, each
 * checkbox change republishes the selection to HeroData as two fresh copies, one for deletion and
 * one for mark-read, so both lists mirror selectedIds after every change.
 */
package com.welrevo.android.test;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.welrevo.android.R;
import com.welrevo.android.bean.InboxBean;
import com.welrevo.android.constant.HeroData;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表。flag 为 "edit" 时每行有选择框，select 为 "allSelect" 时全部选中；
 * 选中的消息 id 记入 HeroData 的待删除与待标记已读列表。
 */
public class InboxAdapter extends RecyclerView.Adapter<InboxAdapter.InboxViewHolder> {

    /**
     * The adapter keeps this reference and reads it on every bind and count, so it must not be
     * null; getItemCount returns its size.
     */
    private List<InboxBean.DataBean> dataList;
    private String flag;
    /**
     * Holds the ids of ticked messages; it outlives any row, so the selection survives scrolling
     * and view recycling.
     */
    private List<String> selectedIds = new ArrayList<>();

    public InboxAdapter(Context context, List<InboxBean.DataBean> dataList, String flag, String select) {
        this.dataList = dataList;
        this.flag = flag;
        if ("allSelect".equals(select)) {
            for (InboxBean.DataBean dataBean : dataList) {
                selectedIds.add(dataBean.getId());
            }
        }
        // Both lists are set even when selectedIds is empty, which replaces whatever selection
        // HeroData held before; separate copies keep later edits here out of them.
        HeroData.setMessageDelete(new ArrayList<>(selectedIds));
        HeroData.setMessageMarkRead(new ArrayList<>(selectedIds));
    }

    @Override
    public InboxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InboxViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inbox, parent, false));
    }

    @Override
    public void onBindViewHolder(InboxViewHolder holder, int position) {
        final InboxBean.DataBean dataBean = dataList.get(position);
        holder.tvTitle.setText(dataBean.getTitle());
        holder.tvContent.setText(dataBean.getContent());
        holder.tvTime.setText(dataBean.getCreated());
        // A recycled holder still carries the listener of the message it showed before; clearing
        // it first stops the setChecked below from adding or removing that old message's id.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setVisibility("edit".equals(flag) ? View.VISIBLE : View.GONE);
        // The box state is restored from selectedIds even while the box is hidden outside "edit"
        // mode.
        holder.checkBox.setChecked(selectedIds.contains(dataBean.getId()));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectedIds.add(dataBean.getId());
                } else {
                    // remove(Object) takes out the first equal id string; unticking an id that is
                    // absent leaves the list unchanged.
                    selectedIds.remove(dataBean.getId());
                }
                HeroData.setMessageDelete(new ArrayList<>(selectedIds));
                HeroData.setMessageMarkRead(new ArrayList<>(selectedIds));
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class InboxViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;

        InboxViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_message);
            tvTitle = itemView.findViewById(R.id.tv_message_title);
            tvContent = itemView.findViewById(R.id.tv_message_content);
            tvTime = itemView.findViewById(R.id.tv_message_time);
        }
    }
}

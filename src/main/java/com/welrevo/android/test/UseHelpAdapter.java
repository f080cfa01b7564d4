/*
 * Lists help article titles and opens an article on a tap. Each row's click listener captures that
 * row's bean. The intent therefore carries the article id and title of the tapped row, plus the
 * type given to the adapter, which is passed through unchanged.
 */
package com.welrevo.android.test;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrevo.android.R;
import com.welrevo.android.bean.UseHelpBean;

import java.util.List;

/**
 * 帮助文章标题列表，点击打开文章详情
 */
public class UseHelpAdapter extends RecyclerView.Adapter<UseHelpAdapter.HelpViewHolder> {

    private Context context;
    /**
     * Read on every bind and count, so it must not be null.
     */
    private List<UseHelpBean.DataBean> dataBeanList;
    /**
     * Forwarded as the "type" extra on every article that is opened; the adapter does not read it
     * otherwise.
     */
    private String type;

    public UseHelpAdapter(Context context, List<UseHelpBean.DataBean> dataBeanList, String type) {
        this.context = context;
        this.dataBeanList = dataBeanList;
        this.type = type;
    }

    @Override
    public HelpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HelpViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_use_help, parent, false));
    }

    @Override
    public void onBindViewHolder(HelpViewHolder holder, int position) {
        final UseHelpBean.DataBean dataBean = dataBeanList.get(position);
        holder.tvTitle.setText(dataBean.getTitle());
        // A new listener replaces the old one on each bind, so a recycled row opens the article it
        // now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored context only names the target activity; the start itself goes through
                // the tapped view's context.
                Intent intent = new Intent(context, HelpDetailActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("article_id", dataBean.getId());
                intent.putExtra("title", dataBean.getTitle());
                view.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    static class HelpViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        HelpViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_help_title);
        }
    }
}

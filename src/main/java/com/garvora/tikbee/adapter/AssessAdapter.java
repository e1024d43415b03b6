/*
 * Feeds a list of comment entries into a RecyclerView, showing each entry's photo, name, star
 * score and text, plus a horizontal strip of labels. The labels arrive as one comma-separated
 * string, which onBindViewHolder splits and hands to a fresh inner LabelAdapter on every bind.
 * Views reach both holder types through ButterKnife.
 */
package com.garvora.tikbee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.Base.DataListAdapter;
import com.garvora.tikbee.bean.CommentBean;
import com.garvora.tikbee.custom.views.StartView;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AssessAdapter extends DataListAdapter<CommentBean.CommentContents, AssessAdapter.ViewHolder> {


    public AssessAdapter(List<CommentBean.CommentContents> data, Context context) {
        super(data, context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_assess, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CommentBean.CommentContents contentsModel = data.get(position);
        ImageLoader.loadImage(holder.itemAssessHead, contentsModel.getPhoto());
        holder.itemAssessName.setText(contentsModel.getName());
        // The raw star value is concatenated with the R.string.minute text, so it follows Java
        // string conversion rather than the two-decimal form passed to StartView below.
        holder.itemAssessPoint.setText(contentsModel.getStar() + context.getString(R.string.minute));
        // For a star of 4.5 the view receives "4.50"; the format uses the default locale, which
        // may use a comma as the decimal mark.
        holder.itemAssessStart.setImageData(String.format("%.2f", contentsModel.getStar()));
        holder.itemAssessContent.setText(contentsModel.getContent());
        if (!AppUtils.isEmpty(contentsModel.getLabels())) {
            List<String> labels = new ArrayList<>();
            // With a comma, "fast,kind" gives two labels; split drops trailing empty pieces but
            // keeps leading or middle ones, so ",a" yields an empty first label.
            if (contentsModel.getLabels().contains(",")) {
                String[] labelStr = contentsModel.getLabels().split(",");
                for (String label : labelStr) {
                    labels.add(label);
                }
            } else {
                labels.add(contentsModel.getLabels());
            }
            // A new label adapter and layout manager are created on every bind, so the nested list
            // shows exactly this item's labels.
            LabelAdapter labelAdapter = new LabelAdapter(labels, context, holder.itemLabelRv);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            holder.itemLabelRv.setLayoutManager(linearLayoutManager);
            holder.itemLabelRv.setAdapter(labelAdapter);

        } else {
            // a recycled holder must not keep the labels of a previous item
            holder.itemLabelRv.setAdapter(null);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return data != null ? data.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_assess_head)
        ImageView itemAssessHead;

        @BindView(R.id.item_assess_name)
        TextView itemAssessName;

        @BindView(R.id.item_assess_start)
        StartView itemAssessStart;

        @BindView(R.id.item_assess_point)
        TextView itemAssessPoint;

        @BindView(R.id.item_assess_content)
        TextView itemAssessContent;

        @BindView(R.id.item_assess_label)
        RecyclerView itemLabelRv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Non-static inner class; each instance holds the label strings of one comment row.
     */
    public class LabelAdapter extends DataListAdapter<String, LabelAdapter.View2Holder> {


        protected LabelAdapter(List<String> data, Context context, RecyclerView rv) {
            super(data, context);
        }

        @NonNull
        @Override
        public LabelAdapter.View2Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_assess_label, parent, false);
            return new LabelAdapter.View2Holder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull LabelAdapter.View2Holder holder, int position) {
            // Each row shows one split label as given, without trimming spaces.
            holder.itemLabelName.setText(data.get(position));
        }

        public class View2Holder extends RecyclerView.ViewHolder {

            @BindView(R.id.item_label_tv)
            TextView itemLabelName;

            public View2Holder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

        }

    }
}

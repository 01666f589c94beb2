/*
 * Lists every filter type from FilterCatalog as a row with a name and an asset preview, and tracks
 * one selected position. A tap reports the filter to itemClickListener, moves the selection and
 * rebinds all rows. Each bind then paints the selected row with yellow text and a border, and
 * every other row with the title colour and no border.
 */
package com.dalvitor.snapvideotube.view.effect;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalvitor.snapvideotube.R;

import java.util.List;

import unnamed.FilterCatalog;
import unnamed.FilterFactory;
import unnamed.OnItemClickListener;
import unnamed.VideoFilterType;

public class FilterAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<VideoFilterType> filters;
    public Context context;
    public OnItemClickListener<VideoFilterType> itemClickListener;
    /**
     * Starts at 0, so the first filter shows as selected before any tap.
     */
    public int selectedPosition = 0;

    public FilterAdapterNew(Context context) {
        this.filters = FilterCatalog.getFilterTypes();
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new FilterViewHolder(inflater.inflate(R.layout.item_effect_single_sheetstyle, parent, false));
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
        // The label comes from the name of a newly built filter, not from the enum constant.
        String filterName = FilterFactory.INSTANCE.createFilter(filters.get(position)).name;
        ((FilterViewHolder) holder).name_filter.setText(filterName);
        // The asset path uses the type's string form; a type that prints as DEFAULT loads
        // previewFilter/DEFAULT.png from the app's assets.
        Glide.with(context)
            .load(Uri.parse("file:///android_asset/previewFilter/" + filters.get(position) + ".png"))
            .into(((FilterViewHolder) holder).ivFilter);
        filterViewHolder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, filters.get(position));
            }
            selectedPosition = position;
            filterViewHolder.ivFilter.setBorder(true, BorderIframe.BorderType.RECT);
            // The full refresh rebinds every row, which takes the highlight off the old row and
            // redraws the border set just above.
            notifyDataSetChanged();

        });
        if (position == selectedPosition) {
            ((FilterViewHolder) holder).name_filter.setTextColor(context.getResources().getColor(R.color.pre_yellow));
        } else {
            ((FilterViewHolder) holder).name_filter.setTextColor(context.getResources().getColor(R.color.titleText));
        }
        // Both the text colour and the border are set on every bind because recycled holders keep
        // the previous row's look.
        filterViewHolder.ivFilter.setBorder(position == selectedPosition, BorderIframe.BorderType.RECT);

    }


    public class FilterViewHolder extends RecyclerView.ViewHolder {
        public TextView name_filter;

        public BorderIframe ivFilter;

        public FilterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

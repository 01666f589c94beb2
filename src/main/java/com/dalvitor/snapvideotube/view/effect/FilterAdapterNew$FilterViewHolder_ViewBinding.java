/*
 * Fills a FilterViewHolder's name label and bordered preview image from its item view by resource
 * id. A missing id or a wrong view type fails when the holder is built, and unbind leaves both
 * fields set.
 */
package com.dalvitor.snapvideotube.view.effect;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvitor.snapvideotube.R;

import butterknife.internal.Utils;

public class FilterAdapterNew$FilterViewHolder_ViewBinding implements Unbinder {
    public FilterAdapterNew$FilterViewHolder_ViewBinding(FilterAdapterNew.FilterViewHolder holder, View source) {
        holder.name_filter = Utils.findRequiredViewAsType(source, R.id.name_filter, "field 'name_filter'", TextView.class);
        holder.ivFilter = Utils.findRequiredViewAsType(source, R.id.ivFilter, "field 'ivFilter'", BorderIframe.class);
    }

    @Override
    public void unbind() {
    }
}

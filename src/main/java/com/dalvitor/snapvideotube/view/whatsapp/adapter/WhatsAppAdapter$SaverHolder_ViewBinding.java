/*
 * Fills the view fields of a WhatsAppAdapter.SaverHolder by looking up each child view of an
 * inflated grid cell by id. After the constructor returns, every field the adapter reads is set.
 * Utils.findRequiredViewAsType throws when a view is missing or has the wrong type, and the quoted
 * string names the field in that error message.
 */
package com.dalvitor.snapvideotube.view.whatsapp.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.dalvitor.snapvideotube.R;

import butterknife.internal.Utils;

public class WhatsAppAdapter$SaverHolder_ViewBinding implements Unbinder {

    /**
     * All the binding happens here in one pass. ButterKnife.bind in SaverHolder's constructor
     * reaches this class by adding the _ViewBinding suffix to the holder's class name.
     */
    public WhatsAppAdapter$SaverHolder_ViewBinding(WhatsAppAdapter.SaverHolder saverHolder, View view) {
        saverHolder.ivThumb = Utils.findRequiredViewAsType(view, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
        saverHolder.ivDown = Utils.findRequiredViewAsType(view, R.id.iv_down, "field 'ivDown'", ImageView.class);
        saverHolder.ivShare = Utils.findRequiredViewAsType(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        saverHolder.checkBox = Utils.findRequiredViewAsType(view, R.id.check_mode, "field 'checkBox'", CheckBox.class);
        saverHolder.ivPlayThumb = Utils.findRequiredViewAsType(view, R.id.iv_details_item, "field 'ivPlayThumb'", ImageView.class);
        saverHolder.llMore = Utils.findRequiredViewAsType(view, R.id.ll_more_detail, "field 'llMore'", LinearLayout.class);
        saverHolder.ivDelete = Utils.findRequiredViewAsType(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    }

    /**
     * Nothing is cleared here, so the holder keeps every reference set by the constructor.
     */
    @Override
    public void unbind() {

    }
}

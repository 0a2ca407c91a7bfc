/*
 * Fills one relationship entry into a banner page card. The entry's category id chooses the card
 * background, the large avatar border and the colour of the name and day texts; after that, the
 * category name, avatar, level, day text and nickname are filled in. initView looks up the child
 * views from the item view, and updateUI binds one entry to them. Each child view is null-checked,
 * so a layout that lacks some of them still shows the others. A tap on the avatar sends that
 * entry's user id to the listener given to the constructor. Any error or exception during binding
 * is swallowed, which leaves the card partly filled.
 */
package com.bellenor.live.widget;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hn.library.banner.convenientbanner.holder.Holder;
import com.hn.library.ext.ExtKt;
import com.hn.library.ext.ViewExtKt;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.bellenor.live.R;
import com.bellenor.live.ui.relationship.model.HnRelationShipListModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class HnBannerUserHomeRelationShipView extends Holder<HnRelationShipListModel.DBean.ListBean> {

    private LinearLayout llRelationCardRoot;
    private ImageView ivRelationBorder;
    private TextView tvRelationName, tvRelationDays, tvRelationUserName, tvRelationLv;
    private FrescoImageView fivRelationHeader;

    /**
     * Receives avatar taps. It may be null, and taps are then ignored.
     */
    private OnUserHeadClickListener listener;

    public HnBannerUserHomeRelationShipView(View itemView, OnUserHeadClickListener listener) {
        super(itemView);

        this.listener = listener;
    }

    @Override
    protected void initView(View itemView) {
        // A view that is not found stays null, and updateUI skips it.
        llRelationCardRoot = itemView.findViewById(R.id.llRelationCardRoot);
        tvRelationName = itemView.findViewById(R.id.tvRelationName);
        ivRelationBorder = itemView.findViewById(R.id.ivRelationBorder);

        fivRelationHeader = itemView.findViewById(R.id.fivRelationHeader);
        tvRelationDays = itemView.findViewById(R.id.tvRelationDays);
        tvRelationUserName = itemView.findViewById(R.id.tvRelationUserName);
        tvRelationLv = itemView.findViewById(R.id.tvRelationLv);
    }

    @Override
    public void updateUI(HnRelationShipListModel.DBean.ListBean model) {
        try {
            // Styling runs only when both the card root and the border image exist. The texts
            // below are filled either way.
            if (llRelationCardRoot != null && ivRelationBorder != null) {
                int position = -1;
                // Maps the category id string to a style slot: "5" gives 0, "3" gives 1, "2" gives
                // 2 and "1" gives 3. Any other id, such as "4", leaves -1 and falls to the default
                // style. A null id makes the string switch throw, and the catch then swallows it
                // before any field on the card is set.
                switch (model.getUser_intimacy_category_id()) {
                    case "5":
                        position = 0;
                        break;
                    case "3":
                        position = 1;
                        break;
                    case "2":
                        position = 2;
                        break;
                    case "1":
                        position = 3;
                        break;
                }
                // Each slot sets three resources: the card background, the big border image, and
                // one colour shared by the name and day texts. The branches differ only in which
                // resources they pass.
                switch (position) {
                    case 0:
                        ViewExtKt.setBackgroundSample(llRelationCardRoot, R.drawable.icon_userhome_relation_ship_lovers_bg,
                                1);

                        ViewExtKt.setBitmapSample(ivRelationBorder, R.drawable.icon_relation_ship_lovers_wear_big,
                                2);

                        if (tvRelationName != null) {
                            tvRelationName.setTextColor(ContextCompat.getColor(tvRelationName.getContext(), R.color.color_relation_ship_lovers_text));
                        }
                        if (tvRelationDays != null) {
                            tvRelationDays.setTextColor(ContextCompat.getColor(tvRelationDays.getContext(), R.color.color_relation_ship_lovers_text));
                        }
                        break;
                    case 1:
                        ViewExtKt.setBackgroundSample(llRelationCardRoot, R.drawable.icon_userhome_relation_ship_confidante_bg,
                                1);
                        ViewExtKt.setBitmapSample(ivRelationBorder, R.drawable.icon_relation_ship_confidante_wear_big,
                                2);
                        if (tvRelationName != null) {
                            tvRelationName.setTextColor(ContextCompat.getColor(tvRelationName.getContext(), R.color.color_relation_ship_confidante_text));
                        }
                        if (tvRelationDays != null) {
                            tvRelationDays.setTextColor(ContextCompat.getColor(tvRelationDays.getContext(), R.color.color_relation_ship_confidante_text));
                        }
                        break;
                    case 2:
                        ViewExtKt.setBackgroundSample(llRelationCardRoot, R.drawable.icon_userhome_relation_ship_brother_bg,
                                1);
                        ViewExtKt.setBitmapSample(ivRelationBorder, R.drawable.icon_relation_ship_brother_wear_big,
                                2);
                        if (tvRelationName != null) {
                            tvRelationName.setTextColor(ContextCompat.getColor(tvRelationName.getContext(), R.color.color_relation_ship_brother_text));
                        }
                        if (tvRelationDays != null) {
                            tvRelationDays.setTextColor(ContextCompat.getColor(tvRelationDays.getContext(), R.color.color_relation_ship_brother_text));
                        }
                        break;
                    case 3:
                        ViewExtKt.setBackgroundSample(llRelationCardRoot, R.drawable.icon_userhome_relation_ship_attendant_bg,
                                1);
                        ViewExtKt.setBitmapSample(ivRelationBorder, R.drawable.icon_relation_ship_attendant_wear_big,
                                2);
                        if (tvRelationName != null) {
                            tvRelationName.setTextColor(ContextCompat.getColor(tvRelationName.getContext(), R.color.color_relation_ship_attendant_text));
                        }
                        if (tvRelationDays != null) {
                            tvRelationDays.setTextColor(ContextCompat.getColor(tvRelationDays.getContext(), R.color.color_relation_ship_attendant_text));
                        }
                        break;

                    // Slot -1 (an unmatched id) lands here and gets the friend resources.
                    default:
                        ViewExtKt.setBackgroundSample(llRelationCardRoot, R.drawable.icon_userhome_relation_ship_friend_bg,
                                1);
                        ViewExtKt.setBitmapSample(ivRelationBorder, R.drawable.icon_relation_ship_friend_wear_big,
                                2);
                        if (tvRelationName != null) {
                            tvRelationName.setTextColor(ContextCompat.getColor(tvRelationName.getContext(), R.color.color_relation_ship_friend_text));
                        }
                        if (tvRelationDays != null) {
                            tvRelationDays.setTextColor(ContextCompat.getColor(tvRelationDays.getContext(), R.color.color_relation_ship_friend_text));
                        }
                        break;
                }
            }

            if (tvRelationName != null) {
                tvRelationName.setText(model.getIntimacy_category_name());
            }
            if (fivRelationHeader != null) {
                FrescoExtKt.setControllerDefUrlNoPlace(fivRelationHeader, model.getUser_avatar());

                // The handler is set again on every bind and captures this entry, so a reused card
                // reports the user id of the entry it was bound to last.
                ExtKt.onClick(fivRelationHeader, 1000L, new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View view) {
                        if (listener != null) {
                            listener.onHeadClick(model.getUser_id());
                        }
                        return null;
                    }
                });
            }
            if (tvRelationLv != null) {
                // The font is loaded from assets on every bind. If the file is missing,
                // createFromAsset throws; the catch then ends binding here, and the day text and
                // nickname are left as they were.
                Typeface typefaceBold = Typeface.createFromAsset(tvRelationLv.getContext().getAssets(), "fonts/" + "DIN_Alternate_Bold.ttf");
                tvRelationLv.setTypeface(typefaceBold);
                // A level of 12, for example, shows as "LV12".
                tvRelationLv.setText("LV" + model.getUser_level());
            }
            if (tvRelationDays != null) {
                tvRelationDays.setText(model.getDayShowText(true));
            }
            if (tvRelationUserName != null) {
                tvRelationUserName.setText(model.getUser_nickname());
            }
        } catch (Error | Exception e) {
        }
    }

    /**
     * Callback for avatar taps. It gets the user id of the entry shown on the tapped card.
     */
    public interface OnUserHeadClickListener {
        void onHeadClick(String uid);
    }
}

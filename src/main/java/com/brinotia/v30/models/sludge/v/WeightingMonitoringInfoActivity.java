/*
 * Shows the details of one weighing record passed in through the launching Intent. initUI finds
 * every text and image view and builds the toolbar. initData then copies the record's fields into
 * those views, so the views must be found before any data is bound. Up to four entries from a
 * semicolon-separated image field are loaded with Glide, in order, into a fixed array of image
 * views.
 */
package com.brinotia.v30.models.sludge.v;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.L;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.models.sludge.m.WeightRecordBean;

public class WeightingMonitoringInfoActivity extends MyBaseActivity {

    private TextView toolbarTitle;
    private TextView weightInfoValue;
    private TextView tvRoughWeight;
    private TextView tvTareWeight;
    private TextView tvSuttleWeight;
    private TextView tvCardCode;
    private TextView tvDriverName;
    private TextView tvChValue;
    private TextView tvBzValue;
    private TextView tvHwmcValue;
    private TextView tvKzValue;
    private TextView tvHwggValue;
    private TextView tvHwslValue;
    private TextView tvFromCompany;
    private TextView tvToCompany;
    private TextView tvGoodsPrice;
    private ImageView iv1;
    private ImageView iv2;
    private ImageView iv3;
    private ImageView iv4;
    /**
     * Holds iv1 to iv4 in order so initData can fill images by index. Its fixed length of 4 is
     * also the cap on how many image entries are loaded.
     */
    ImageView[] imageViews = new ImageView[4];

    @Override
    protected int getRootID() {
        return R.layout.sludge_activity_weight_info;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        AutoUtils.setSize(this, false, 1080, 1920);
        AutoUtils.auto(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        // This call must follow the toolbarTitle lookup above, because initToolbar writes the
        // title into that field and needs it assigned.
        initToolbar(toolbar);

        weightInfoValue = (TextView) findViewById(R.id.tv_weight_value);
        tvRoughWeight = (TextView) findViewById(R.id.tv_rough_weight);
        tvTareWeight = (TextView) findViewById(R.id.tv_tare_weight);
        tvSuttleWeight = (TextView) findViewById(R.id.tv_suttle_weight);
        tvCardCode = (TextView) findViewById(R.id.tv_card_code);
        tvDriverName = (TextView) findViewById(R.id.tv_driver_name);
        tvChValue = (TextView) findViewById(R.id.tv_ch_value);
        tvBzValue = (TextView) findViewById(R.id.tv_bz_value);
        tvHwmcValue = (TextView) findViewById(R.id.tv_hwmc_value);
        tvKzValue = (TextView) findViewById(R.id.tv_kz_value);
        tvHwggValue = (TextView) findViewById(R.id.tv_hwgg_value);
        tvHwslValue = (TextView) findViewById(R.id.tv_hwsl_value);
        tvFromCompany = (TextView) findViewById(R.id.tv_from_company);
        tvToCompany = (TextView) findViewById(R.id.tv_to_company);
        tvGoodsPrice = (TextView) findViewById(R.id.tv_goods_price);

        iv1 = (ImageView) findViewById(R.id.iv1);
        iv2 = (ImageView) findViewById(R.id.iv2);
        iv3 = (ImageView) findViewById(R.id.iv3);
        iv4 = (ImageView) findViewById(R.id.iv4);

        // The array is filled after the lookups so each slot refers to a found view. initData
        // indexes it by image position.
        imageViews[0] = iv1;
        imageViews[1] = iv2;
        imageViews[2] = iv3;
        imageViews[3] = iv4;

    }

    /**
     * The navigation arrow simply finishes the activity, and the title is set to a fixed string.
     */
    private void initToolbar(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbarTitle.setText("称重详情");
    }

    /**
     * Relies on initUI having run first, since each setText targets a field assigned there.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The record arrives as a Parcelable extra under the key recordItem, so the sender must
        // put it under exactly that key and type.
        WeightRecordBean.DataBean.RowsBean recordItem = intent.getParcelableExtra("recordItem");
        L.e("称重详情：" + new Gson().toJson(recordItem));
        // The net weight fills both the headline value and the net weight row further down.
        weightInfoValue.setText(recordItem.getDnetWeight());
        tvBzValue.setText(recordItem.getSzDescri());
        tvChValue.setText(recordItem.getSzVehicleCode());
        tvDriverName.setText(recordItem.getSzDriverName());
        tvFromCompany.setText(recordItem.getSzFromCompany());
        tvToCompany.setText(recordItem.getSzToCompany());
        tvGoodsPrice.setText(recordItem.getDprice());
        tvHwggValue.setText(recordItem.getSzWeightUnit());
        tvHwslValue.setText(recordItem.getDtotal());
        tvRoughWeight.setText(recordItem.getDgrossWeight());
        tvSuttleWeight.setText(recordItem.getDnetWeight());
        tvTareWeight.setText(recordItem.getDtare());
        tvCardCode.setText(recordItem.getSzSerialNumber());
        tvKzValue.setText(recordItem.getDdeductWeight());
        tvHwmcValue.setText(recordItem.getSzCargoName());

        // String.split drops trailing empty parts, so an image field of a;b; gives two entries,
        // not three.
        String[] img = recordItem.getSzImageName().split(";");
        // Caps the count at the four image views. For example, a;b;c;d;e loads only a to d, while
        // a;b fills iv1 and iv2 and leaves iv3 and iv4 as they were.
        int imgCount = img.length <= 4 ? img.length : 4;
        for (int i = 0; i < imgCount; i++) {
            // Glide is bound to this activity, so each load follows the activity's lifecycle.
            Glide.with(this).load(img[i]).into(imageViews[i]);
        }
    }

}

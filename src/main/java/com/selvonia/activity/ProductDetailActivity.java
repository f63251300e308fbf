/*
 * Shows one product and lets the user pick a quantity, which it returns to the caller. The screen
 * is opened through a URI carrying id and count. initView puts count into tvCount, and initData
 * requests the product by id through the action creator. The store's change event reaches
 * updateView, which either fills the views or shows the load error. The quantity lives as an
 * Integer in tvCount's tag, which onClick changes and the buy button sends back together with the
 * id.
 */
package com.selvonia.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvonia.R;
import com.selvonia.actions.LoadDataActionCreator;
import com.selvonia.entity.Merchandise;
import com.selvonia.entity.Result;
import com.selvonia.retrofit.RetrofitUtil;
import com.selvonia.stores.LoadDataStore;
import com.milk.base.BaseActivity;
import com.milk.flux.stores.Store;
import com.milk.utils.ImageUtils;

import rx.Observable;

/**
 * 商品详情
 */
public class ProductDetailActivity extends TempletActivity<LoadDataStore<Merchandise>, LoadDataActionCreator<Merchandise>> {

    @Bind(R.id.act_product_detail_image)
    ImageView iv;
    @Bind(R.id.act_product_detail_tv_name)
    TextView tvName;
    @Bind(R.id.act_product_detail_tv_price)
    TextView tvPrice;
    @Bind(R.id.act_product_detail_tv_guige)
    TextView tvGuige;
    @Bind(R.id.act_product_detail_tv_baozhiqi)
    TextView tvBaozhiqi;
    @Bind(R.id.act_product_detail_webview_info)
    WebView webView;
    @Bind(R.id.act_product_detail_tv_count)
    TextView tvCount;

    @Override
    public void initView() {
        super.initView();
        setTitle("商品详情");
        setView(R.layout.activity_product_detail);
        // parseInt throws if the count parameter is not a number. A passed count of 0 is raised to
        // 1, so the screen starts with one item.
        int count = Integer.parseInt(getQueryParameter("count"));
        if (count == 0) {
            count = 1;
        }
        // The tag, not the text, is the quantity that onClick reads and the buy button returns, so
        // both are set together.
        tvCount.setTag(count);
        tvCount.setText("" + count);
    }

    @Override
    public void initData() {
        super.initData();
        loadData();
    }

    private void loadData() {
        Observable<Result<Merchandise>> observable = RetrofitUtil.getService().getProductDetail(getQueryParameter("id"));
        // startLoading runs before the request is handed to the action creator; endLoading or
        // loadError follows in updateView.
        startLoading();
        actionsCreator().loadData(observable);
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        super.updateView(event);
        // On error the store's data is not read, and the views keep their previous content.
        if (event.error) {
            loadError();
        } else {
            Merchandise merchandise = store().getData();
            bindView(merchandise);
            endLoading();
        }
    }

    private void bindView(Merchandise merchandise) {
        //图片采用大图显示
        ImageUtils.loadImage(merchandise.getBig_img(), iv);
        tvName.setText(merchandise.getName());
        // The price is shown as returned, with a yen sign in front; a price of 12.5 shows as
        // ¥12.5.
        tvPrice.setText("¥" + merchandise.getPrice());
        tvBaozhiqi.setText(merchandise.getQuality_time());
        tvGuige.setText(merchandise.getSpec());
        // The detail field is HTML, loaded as UTF-8 text with an empty base URL and an empty
        // history URL.
        webView.loadDataWithBaseURL("", merchandise.getDetail(), "text/html", "utf-8", "");
    }

    @Override
    protected void loadAgain() {
        super.loadAgain();
        // A retry repeats the same request for the id from the opening URI.
        loadData();
    }

    @Override
    protected boolean flux() {
        return true;
    }


    @Override
    @OnClick({R.id.act_product_detail_btn_buy, R.id.act_product_detail_btn_jia, R.id.act_product_detail_btn_jian})
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The cast unboxes the Integer stored in initView, and every branch below works from this
        // value.
        int count = (int) tvCount.getTag();
        switch (id) {
            case R.id.act_product_detail_btn_jia://数字加
                tvCount.setText("" + (count + 1));
                tvCount.setTag(count + 1);
                break;
            case R.id.act_product_detail_btn_jian://数字减
                // Minus stops at 0: from 1, one tap shows 0 and a second tap changes nothing.
                if (count > 0) {
                    tvCount.setText("" + (count - 1));
                    tvCount.setTag(count - 1);
                }
                break;
            case R.id.act_product_detail_btn_buy://购买
                //结束当前界面,返回数量和商品ID
                Intent intent = new Intent();
                // The returned count is the tag value, so it matches what tvCount displays.
                intent.putExtra("count", (int) tvCount.getTag());
                intent.putExtra("id", getQueryParameter("id"));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    public static void showProductDetailActivity(BaseActivity activity, String productId, int count, int requestCode) {
        activity.startActivityForResult("ayi://ayiproductdetail?id=" + productId + "&count=" + count, requestCode);
    }
}

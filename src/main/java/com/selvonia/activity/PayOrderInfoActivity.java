/*
 * Shows a payment summary for an order passed in whole through the launch URI.
 * showPayOrderInfoActivity serialises the PayOrder to JSON, and initView parses it back and fills
 * the views at once, with no network request. Extra items become price rows, and the gold value
 * decides whether the gold amount and its switch are shown.
 */
package com.selvonia.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.selvonia.R;
import com.selvonia.entity.PayOrder;
import com.milk.base.BaseActivity;

/**
 * 支付订单信息
 */
public class PayOrderInfoActivity extends TempletActivity {
    @Bind(R.id.act_my_order_detail_tv_service_type)
    TextView tvServiceType;//类型
    @Bind(R.id.act_my_order_detail_tv_time)
    TextView tvServiceTime;//时间
    @Bind(R.id.act_my_order_detail_tv_contacts)
    TextView tvServiceContact;//联系方式
    @Bind(R.id.act_my_order_detail_tv_address)
    TextView tvServiceAddress;//服务地址
    @Bind(R.id.act_my_order_detail_tv_total_price)
    TextView tvServiceTotalPrice;//总金额
    @Bind(R.id.act_pay_order_detail_tv_gold_num)
    TextView tvGoldNum;//金币额度
    @Bind(R.id.act_pay_order_detail_tv_gold_num_desc)
    TextView tvGoldNumDesc;//金币说明

    @Bind(R.id.act_my_order_detail_lin_suishoudai_price)
    LinearLayout linSuishoudai;//随手带

    @Bind(R.id.act_pay_order_detail_tv_switch)
    Switch aSwitch;//开关

    /**
     * Set from the launch URI in initView before bindView reads it.
     */
    private PayOrder orderInfo;

    @Override
    public void initView() {
        super.initView();
        setTitle("支付订单");
        // setView comes before bindView, which writes to this layout's views.
        setView(R.layout.activity_pay_order_info);
        orderInfo = JSON.parseObject(getQueryParameter("orderinfo"), PayOrder.class);
        bindView();
    }

    private void bindView() {
        tvServiceType.setText(orderInfo.getService_type());
        // Times joined by a bar are split onto separate lines, with trim removing a newline left
        // by a trailing bar.
        String time = orderInfo.getTimeService();
        if (!TextUtils.isEmpty(time)) {
            time = time.replaceAll("\\|", "\n").trim();
        }
        tvServiceTime.setText(time);
        tvServiceContact.setText(orderInfo.getContacts() + " (" + orderInfo.getContact_phone() + ")");
        tvServiceAddress.setText(orderInfo.getAddress());
        tvServiceTotalPrice.setText("¥" + orderInfo.getPricetotal());
        if (orderInfo.getmList() != null && orderInfo.getmList().size() > 0) {
            for (int n = 0; n < orderInfo.getmList().size(); n++) {
                PayOrder.Project mProduct = orderInfo.getmList().get(n);
                View mView = inflateView(R.layout.view_item_suishoudai_price);
                TextView tvName = (TextView) mView.findViewById(R.id.view_item_suishoudai_price_tv_name);
                TextView tvPrice = (TextView) mView.findViewById(R.id.view_item_suishoudai_price_tv_price);
                tvName.setText(mProduct.getProject() + " × " + mProduct.getQuantity());
                // The line total is computed before concatenation; for example, price 8 and
                // quantity 2 give ¥16.
                tvPrice.setText("¥" + mProduct.getPrice() * mProduct.getQuantity());
                linSuishoudai.addView(mView);
            }
        }

        // With gold above zero the amount is shown. With zero or less, the description says no
        // gold is available and both the amount and the switch are hidden.
        if (orderInfo.getGlod() > 0) {
            tvGoldNum.setText("¥" + orderInfo.getGlod());
        } else {
            tvGoldNumDesc.setText("无可用金币");
            tvGoldNum.setVisibility(View.GONE);
            aSwitch.setVisibility(View.GONE);
        }
    }

    /**
     * The whole order travels in the URI, so the screen shows only what survives the JSON round
     * trip through PayOrder.
     */
    public static void showPayOrderInfoActivity(BaseActivity aty, PayOrder orderInfo) {
        // The JSON goes into the URI encoded, and initView parses it back with the same class.
        aty.startActivity("ayi://payorderinfo?orderinfo=" + Uri.encode(JSON.toJSONString(orderInfo)));
    }
}

/*
 * Shows one order's details in three steps. initView sets the layout and reads the order id from
 * the launch URI, createRequest fetches that order for the signed-in account, and bindView fills
 * the bound views from the returned MyOrder. Status, payment and progress codes are used directly
 * as indexes into string-array resources. Progress entries become a vertical timeline, the
 * evaluation count becomes a row of star images, and extra items become price rows.
 * showMyOrderDetailActivity builds the URI whose orderid parameter initView reads, so both must
 * use the same parameter name.
 */
package com.selvonia.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.selvonia.AyiApplication;
import com.selvonia.R;
import com.selvonia.entity.MyOrder;
import com.selvonia.entity.OrderProgress;
import com.selvonia.entity.Product;
import com.selvonia.entity.Result;
import com.selvonia.retrofit.RetrofitUtil;
import com.milk.base.BaseActivity;
import com.milk.flux.actions.BaseLoadDataActionCreator;
import com.milk.flux.stores.BaseLoadDataStore;
import com.milk.utils.ImageUtils;
import com.milk.utils.ViewUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

import rx.Observable;

public class MyOrderDetailActivity extends BaseLoadDataActivity<MyOrder, BaseLoadDataStore<MyOrder>, BaseLoadDataActionCreator<MyOrder>> {
    @Bind(R.id.act_my_order_detail_tv_service_type)
    TextView tvServiceType;//类型
    @Bind(R.id.act_my_order_detail_tv_time)
    TextView tvServiceTime;//时间
    @Bind(R.id.act_my_order_detail_tv_contacts)
    TextView tvServiceContact;//联系方式
    @Bind(R.id.act_my_order_detail_tv_address)
    TextView tvServiceAddress;//服务地址
    @Bind(R.id.act_my_order_detail_tv_servie_count)
    TextView tvServiceCount;//服务次数

    @Bind(R.id.act_my_order_detail_tv_total_price)
    TextView tvServiceTotalPrice;//总金额
    @Bind(R.id.act_my_order_detail_tv_service_price)
    TextView tvServicePrice;//服务金额
    @Bind(R.id.act_my_order_detail_tv_payment)
    TextView tvServicePayment;//支付方式
    @Bind(R.id.act_my_order_detail_tv_status)
    TextView tvStatus;//订单状态
    @Bind(R.id.act_my_order_detail_tv_order_num)
    TextView tvOrderNum;//订单号

    @Bind(R.id.act_my_order_detail_lin_suishoudai_price)
    LinearLayout linSuishoudai;//随手带
    @Bind(R.id.act_my_order_detail_lin_time_line)
    LinearLayout linTimeline;//时间轴状态
    @Bind(R.id.act_my_order_detail_lin_comment)
    LinearLayout linComment;//评价星级

    @Bind(R.id.act_my_order_detail_iv_header_image)
    CircleImageView ivHeaderImage;
    @Bind(R.id.act_my_order_detail_tv_username)
    TextView tvUserName;
    @Bind(R.id.act_my_order_detail_relative_userinfo)
    RelativeLayout rlUserInfo;

    /**
     * Set in initView and read by createRequest, so the request carries an id only after initView
     * has run.
     */
    String orderid;

    @Override
    public void initView() {
        super.initView();
        setTitle("订单详情");
        setView(R.layout.activity_my_order_detail);
        orderid = getQueryParameter("orderid");
    }

    @Override
    protected void bindView(MyOrder data) {
        // The status code indexes the string array, so it must lie between zero and the array
        // length minus one; for example, status 2 shows the third entry.
        String status[] = getResources().getStringArray(R.array.ayi_order_status);
        tvStatus.setText(status[data.getStatus()]);
        tvServiceType.setText(data.getService_type());
        // getServiceShow must not return null here, since its time is read without a check.
        String time = data.getServiceShow().getTime();
        if (!TextUtils.isEmpty(time)) {
            // Separate service times arrive joined by a bar. For example, 09:00|14:00| becomes two
            // lines, 09:00 and 14:00, with trim removing the newline left by the final bar.
            time = time.replaceAll("\\|", "\n").trim();
        }
        tvOrderNum.setText("订单号:" + data.getOrdernum());
        tvServiceTime.setText(time);
        tvServiceContact.setText(data.getContacts() + " (" + data.getContact_phone() + ")");
        tvServiceAddress.setText(data.getContact_address());

        tvServiceTotalPrice.setText("¥" + data.getPricetotal());
        tvServicePrice.setText("¥" + data.getPrice());
        // Like the status, the payment code indexes a string array and must be in range.
        String paymente[] = getResources().getStringArray(R.array.ayi_payment);
        tvServicePayment.setText(paymente[data.getPayment()]);

        // Each extra item adds one row to linSuishoudai. Rows are appended, not replaced, so the
        // container gains rows every time bindView runs.
        if (data.getDetail() != null && data.getDetail().length > 0) {
            for (int n = 0; n < data.getDetail().length; n++) {
                Product mProduct = data.getDetail()[n];
                View mView = inflateView(R.layout.view_item_suishoudai_price);
                TextView tvName = (TextView) mView.findViewById(R.id.view_item_suishoudai_price_tv_name);
                TextView tvPrice = (TextView) mView.findViewById(R.id.view_item_suishoudai_price_tv_price);
                tvName.setText(mProduct.getName() + " × " + mProduct.getQuantity());
                // Multiplication binds before string concatenation, so the row shows the line
                // total; for example, price 5 and quantity 3 display ¥15.
                tvPrice.setText("¥" + mProduct.getPrice() * mProduct.getQuantity());
                linSuishoudai.addView(mView);
            }
        }

        // Progress entries are drawn in list order, and each entry's status code must be a valid
        // index into the progress string array.
        if (data.getProgress() != null && data.getProgress().size() > 0) {
            String status_progress[] = getResources().getStringArray(R.array.ayi_order_status_progress);
            for (int n = 0; n < data.getProgress().size(); n++) {
                OrderProgress mOrderProgress = data.getProgress().get(n);
                View mView = inflateView(R.layout.view_item_order_time_line);
                ImageView ivDot = (ImageView) mView.findViewById(R.id.view_item_order_time_line_iv_dot);
                TextView tvInfo = (TextView) mView.findViewById(R.id.view_item_order_time_line_tv_info);
                View line = mView.findViewById(R.id.view_item_order_time_line_view_line);
                // Only the final entry gets the plain dot and hides its connector line, so the
                // timeline ends at the latest step instead of leading to nothing.
                if (n == data.getProgress().size() - 1) {
                    ivDot.setImageResource(R.drawable.icon_shijianzhou_dot);
                    line.setVisibility(View.GONE);
                } else {
                    ivDot.setImageResource(R.drawable.icon_shijianzhou_dot_pre);
                }
                String st = status_progress[mOrderProgress.getStatus()];
                // 时间戳单位为秒
                tvInfo.setText(getTime(new Date(mOrderProgress.getTimestamp() * 1000L)) + " " + st);
                linTimeline.addView(mView);
            }
        }

        // One star is added per evaluation point; for example, evaluate 4 gives four 25dp stars
        // spaced 10dp apart. Zero or a negative value adds none.
        if (data.getEvaluate() > 0) {
            for (int i = 0; i < data.getEvaluate(); i++) {
                ImageView mImage = new ImageView(this);
                mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mImage.setImageResource(R.drawable.icon_star_small);
                int size = ViewUtil.dp2px(this, 25);
                LinearLayout.LayoutParams iParams = new LinearLayout.LayoutParams
                        (size, size);
                iParams.rightMargin = ViewUtil.dp2px(this, 10);
                iParams.gravity = Gravity.CENTER_VERTICAL;
                linComment.addView(mImage, iParams);
            }
        }


        // The cleaner block is filled only when a cleaner with a non-empty name is present;
        // otherwise the whole block is hidden rather than showing blanks.
        if (data.getCleanerInfo() != null &&
                !TextUtils.isEmpty(data.getCleanerInfo().getName())) {
            ImageUtils.loadImage(data.getCleanerInfo().getHeadimg(), ivHeaderImage);
            tvUserName.setText(data.getCleanerInfo().getName() + "("
                    + data.getCleanerInfo().getOld() + "岁 "
                    + data.getCleanerInfo().getPlace()
                    + ")");
            tvServiceCount.setText("服务:" + data.getCleanerInfo().getTimes() + "次");

        } else {
            rlUserInfo.setVisibility(View.GONE);
        }
    }

    @Override
    protected Observable<MyOrder> createRequest() {
        // The transformer turns the Result-wrapped stream into a MyOrder stream. The request is
        // built from orderid plus the current account's id and token.
        Observable.Transformer<Result<MyOrder>, MyOrder> transformer =
                RetrofitUtil.applySchedulers();
        return RetrofitUtil.getService().getMyOrderDetail(orderid
                , AyiApplication.getInstance().accountService().id()
                , AyiApplication.getInstance().accountService().token())
                .compose(transformer);
    }


    /**
     * 格式化为 yyyy-MM-dd HH:mm
     */
    public static String getTime(Date date) {
        // A new formatter is made on each call, using the device's default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }


    /**
     * The orderid is appended to the URI as given, and initView reads it back with
     * getQueryParameter.
     */
    public static void showMyOrderDetailActivity(BaseActivity aty, String orderid) {
        aty.startActivity("ayi://myorderdetail?orderid=" + orderid);
    }
}

/*
 * Shows the user's orders of one list type, ten per page, and maps each order's status and payment
 * flag to the row's two buttons: cancel, pay, rate, sub-order, or a disabled label. Cancelling
 * goes through a reason picker that calls the action creator's cancelOrder; the store's change
 * event then shows its message and reloads the list on code 200. A long press stores the row's
 * order in selectOrder, so the context menu registered on the list can act on it. A tap opens the
 * order detail, and the pay button builds a PayOrder for the payment screen.
 */
package com.selvonia.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import com.selvonia.AyiApplication;
import com.selvonia.R;
import com.selvonia.actions.MyOrderListActionCreator;
import com.selvonia.activity.MyOrderDetailActivity;
import com.selvonia.activity.PayOrderInfoActivity;
import com.selvonia.activity.RatingOrderActivity;
import com.selvonia.entity.MyOrder;
import com.selvonia.entity.PayOrder;
import com.selvonia.entity.Product;
import com.selvonia.retrofit.RetrofitUtil;
import com.selvonia.stores.MyOrderListStore;
import com.bigkoo.pickerview.OptionsPickerView;
import com.milk.base.BaseActivity;
import com.milk.base.BaseRecyclerListFragment;
import com.milk.base.baseadapter.BaseAdapterHelper;
import com.milk.flux.stores.Store;
import com.milk.utils.ImageUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;

public class MyOrderListFragment extends BaseRecyclerListFragment<MyOrder, MyOrderListStore, MyOrderListActionCreator> {
    /**
     * Loaded on the first bind and indexed directly by order status.
     */
    private String[] orderStatus;
    private int type;
    /**
     * Written only by a row's long press and read by the context menu.
     */
    private MyOrder selectOrder;

    public static MyOrderListFragment instance(int type) {
        MyOrderListFragment fragment = new MyOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        // mListView comes from the base list fragment.
        registerForContextMenu(mListView);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Item ids 0 and 1 are what onContextItemSelected checks.
        menu.add(0, 0, 0, "取消整个订单");
        menu.add(0, 1, 0, "取消子订单");
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Every order page gets the menu's choice; only the page on screen holds the long-pressed
        // order.
        if (!getUserVisibleHint()) {
            // Returning false leaves the choice unconsumed, so other fragments can be offered it.
            return false;
        }
        // With no order long-pressed yet, the choice is consumed without doing anything.
        if (selectOrder != null) {
            int menuItemIndex = item.getItemId();
            // Only id 0, the full-order cancel, opens the reason picker.
            if (0 == menuItemIndex) {
                showCancelOrderReason(selectOrder);
            }
        }

        return true;
    }

    @Override
    protected boolean needLoadMore() {
        return true;
    }

    @Override
    protected int pageSize() {
        return 10;
    }

    @Override
    protected Observable observable(int currentPage, int pageSize) {

        // type is the list type taken from the fragment arguments.
        return RetrofitUtil.getService().getMyOrderList(type, currentPage, pageSize, AyiApplication.getInstance().accountService().id(), AyiApplication.getInstance().accountService().token());
    }

    @Override
    protected int getListItemLayoutId() {
        return R.layout.view_item_my_order;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final MyOrder item) {
        helper.setText(R.id.view_item_my_order_service_neirong, item.getService_type());
        // The timestamp is multiplied by 1000L to turn seconds into milliseconds. The long
        // constant keeps a value like 1500000000 × 1000 from overflowing int arithmetic.
        helper.setText(R.id.view_item_my_order_time, getTime(new Date(item.getTimestamp() * 1000L)) + "  下单");
        ImageUtils.loadImage(item.getCleanerInfo().getHeadimg(), helper.getImageView(R.id.view_item_my_order_iv_header));
        helper.setText(R.id.view_item_my_order_tv_name, item.getCleanerInfo().getName());
        if (orderStatus == null) {
            orderStatus = getResources().getStringArray(R.array.ayi_order_status);
        }
        // The status is used directly as an index, so it must fall within the ayi_order_status
        // array.
        helper.setText(R.id.view_item_my_order_tv_status, orderStatus[item.getStatus()]);

        helper.setText(R.id.view_item_my_order_tv_price, "¥" + item.getPricetotal());

        String time=item.getServiceShow().getTime();
        if(!TextUtils.isEmpty(time)){
            // The pipe is escaped because a bare | in a regex is alternation.
            // "09:00-11:00|14:00-16:00" becomes two lines, and trim drops edge whitespace.
            time=time.replaceAll("\\|","\n").trim();
        }
        helper.setText(R.id.view_item_my_order_service_time, time);
        // Two products give "(随手带:  A×1 B×2 )"; an order with no products hides the line.
        if (item.getDetail() != null && item.getDetail().length > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("(随手带:").append("  ");
            for (Product bean : item.getDetail()) {
                sb.append(bean.getName()).append("×").append(bean.getQuantity()).append(" ");
            }
            sb.append(")");
            helper.setText(R.id.view_item_my_order_tv_suishoudai, sb.toString());
            helper.setVisible(R.id.view_item_my_order_tv_suishoudai, true);
        } else {
            helper.setVisible(R.id.view_item_my_order_tv_suishoudai, false);
        }

        // A long press picks the order that the context menu acts on.
        helper.getView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                selectOrder = item;
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        int status = item.getStatus();
        int payed=item.getPayed();
        // a recycled row must not keep the button actions of the order it showed before
        helper.setOnClickListener(R.id.view_item_my_order_left_btn, null);
        helper.setOnClickListener(R.id.view_item_my_order_right_btn, null);
        // status 0 unpaid shows cancel and pay; status 0 paid shows only cancel on the right.
        // Status 1 shows cancel, 2 shows a disabled label, 3 shows rate, 4 shows share, and 5
        // shows a disabled cancelled label. For 1 and 2, a service type id of 9 or more adds the
        // sub-order button.
        if (status == 0 && payed==0){
       helper.setVisible(R.id.view_item_my_order_left_btn, true);
       helper.setVisible(R.id.view_item_my_order_right_btn, true);

            helper.setText(R.id.view_item_my_order_left_btn, "取消订单");
            helper.setText(R.id.view_item_my_order_right_btn, "支付");
            helper.getButton(R.id.view_item_my_order_right_btn).setEnabled(true);
            helper.getButton(R.id.view_item_my_order_left_btn).setEnabled(true);



        helper.setOnClickListener(R.id.view_item_my_order_left_btn, new CancelOrderListener(item));

            helper.setOnClickListener(R.id.view_item_my_order_right_btn, new PayOrderListener(item));

       }else if (status == 0 && payed==1){
        helper.setVisible(R.id.view_item_my_order_left_btn, false);
        helper.setVisible(R.id.view_item_my_order_right_btn, true);

            helper.setText(R.id.view_item_my_order_right_btn, "取消订单");
            helper.getButton(R.id.view_item_my_order_right_btn).setEnabled(true);


        helper.setOnClickListener(R.id.view_item_my_order_right_btn, new CancelOrderListener(item));
        } else if (status == 1) {
            helper.setVisible(R.id.view_item_my_order_left_btn, false);
            helper.setVisible(R.id.view_item_my_order_right_btn, true);
            helper.setText(R.id.view_item_my_order_right_btn, "取消订单");
            helper.getButton(R.id.view_item_my_order_right_btn).setEnabled(true);




            helper.setOnClickListener(R.id.view_item_my_order_right_btn, new CancelOrderListener(item));
            // The sub-order button gets no listener here, so it keeps the null set above.
            if (item.getService_type_id()>=9){
                helper.setVisible(R.id.view_item_my_order_left_btn, true);
                helper.setText(R.id.view_item_my_order_left_btn, "子订单");
                helper.getButton(R.id.view_item_my_order_left_btn).setEnabled(true);

            }
        } else if (status == 2) {
            helper.setVisible(R.id.view_item_my_order_left_btn, false);
            helper.setVisible(R.id.view_item_my_order_right_btn, true);
            helper.setText(R.id.view_item_my_order_right_btn, "工作中");
            helper.getButton(R.id.view_item_my_order_right_btn).setEnabled(false);
            if (item.getService_type_id()>=9){
                helper.setVisible(R.id.view_item_my_order_left_btn, true);
                helper.setText(R.id.view_item_my_order_left_btn, "子订单");
                helper.getButton(R.id.view_item_my_order_left_btn).setEnabled(true);
            }
        } else if (status == 3) {
            helper.setVisible(R.id.view_item_my_order_left_btn, false);
            helper.setVisible(R.id.view_item_my_order_right_btn, true);
            helper.setText(R.id.view_item_my_order_right_btn, "评价");
            helper.getButton(R.id.view_item_my_order_right_btn).setEnabled(true);




            helper.setOnClickListener(R.id.view_item_my_order_right_btn, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RatingOrderActivity.showRatingOrderActivity((BaseActivity) getActivity(), item.getId());
                }
            });
        } else if (status == 4) {
            helper.setVisible(R.id.view_item_my_order_left_btn, false);
            helper.setVisible(R.id.view_item_my_order_right_btn, true);
            helper.setText(R.id.view_item_my_order_right_btn, "分享");
            helper.getButton(R.id.view_item_my_order_right_btn).setEnabled(true);
        } else if (status == 5) {
            helper.setVisible(R.id.view_item_my_order_left_btn, false);
            helper.setVisible(R.id.view_item_my_order_right_btn, true);
            helper.setText(R.id.view_item_my_order_right_btn, "已取消");
            helper.getButton(R.id.view_item_my_order_right_btn).setEnabled(false);
        }


    }

    /**
     * 展示取消订单的原因
     *
     * @param myOrder
     */
    private void showCancelOrderReason(final MyOrder myOrder) {
        // The picker list is built in array order, so the selected index options1 maps straight
        // back into array.
        final String[] array = getResources().getStringArray(R.array.ayi_cancel_order_reason);
        ArrayList<String> listStr = new ArrayList<String>();

        for (String s : array) {
            listStr.add(s);
        }

        final OptionsPickerView pvOptions = new OptionsPickerView(getActivity());

        pvOptions.setPicker(listStr);
        pvOptions.setTitle("选择取消原因");
        pvOptions.setCyclic(false);
        //设置默认选中的项目
        pvOptions.setSelectOptions(0);
        //监听确定选择按钮
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String reason = array[options1];

                // The reason text is sent, not its index, together with the account id and token;
                // the result arrives through updateView.
                actionsCreator().cancelOrder(myOrder.getId(), "-1", reason,AyiApplication.getInstance().accountService().id(),AyiApplication.getInstance().accountService().token());


            }
        });
        pvOptions.show();

    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        super.updateView(event);
        // A positive code carries a message to show. On code 200 the list reloads so the cancelled
        // order shows its new status.
        if (event.code > 0) {
            showToast(event.message);
            if (event.code == 200) {
                refreshData();
            }
        }
    }

    /**
     * A new formatter is built on each call and uses the device's default time zone and locale.
     */
    public static String getTime(Date date) {//可以方便地修改日期格式

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        return dateFormat.format(date);
    }

    @Override
    protected void onItemClick(View view, final int position) {
        super.onItemClick(view, position);

        // position indexes the store's items, which back the list rows.
        MyOrder order = store().getItem(position);
        MyOrderDetailActivity.showMyOrderDetailActivity((BaseActivity) getActivity(), order.getId());

    }

    /**
     * Holds the order bound to the row when the listener was made; the next bind replaces the
     * listener.
     */
    class CancelOrderListener implements View.OnClickListener {
        MyOrder order;

        public CancelOrderListener(MyOrder order) {
            this.order = order;
        }

        @Override
        public void onClick(View view) {

            showCancelOrderReason(order);
        }
    }
    class PayOrderListener implements View.OnClickListener {
        MyOrder order;

        public PayOrderListener(MyOrder order) {
            this.order = order;
        }

        @Override
        public void onClick(View view) {

            PayOrder payOrder = new PayOrder();
            payOrder.setOrderId(order.getId());
            payOrder.setContacts(order.getContacts());
            payOrder.setAddress(order.getContact_address());
            payOrder.setContact_phone(order.getContact_phone());
            payOrder.setGlod(order.getGold_num());
            payOrder.setPricetotal(order.getPricetotal());
            payOrder.setService_type(order.getService_type());
            payOrder.setTimeService(order.getServiceShow().getTime());
            List<PayOrder.Project> mList = new ArrayList<>();
            // The first line is the base service with quantity 1 and price pricetotal − mtotal. A
            // total of 150 with mtotal 30 gives 120, followed by one line for each product.
            PayOrder.Project project = new PayOrder.Project(payOrder.getService_type(),1,order.getPricetotal()-order.getMtotal());
            mList.add(project);
            // With a null detail array, only the service line is passed on.
            if(order.getDetail()!=null){
                for(Product product:order.getDetail()){
                    mList.add(new PayOrder.Project(product.getName(),product.getQuantity(),product.getPrice()));
                }
            }
            payOrder.setmList(mList);
            PayOrderInfoActivity.showPayOrderInfoActivity((BaseActivity) getActivity(),payOrder);


        }
    }
}

/*
 * Runs the booking form for one service category. The tag query parameter picks the category,
 * whose service-type tiles are added to a row; choosing a tile swaps the option panel and time
 * layout and asks the action creator for that type's service info. The store answers through
 * updateView: event code 1 fills the spinners and merchandise row, code 2 opens payment and closes
 * this screen, and code 3 shows the refusal. The field type holds the current service id, 5 to 15,
 * and steers nearly every branch. Child screens report back by request code (101 a time, 111 a
 * helper, 222 a product count), and submitServiceOrder gathers everything into one parameter map.
 */
package com.selvonia.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvonia.AyiApplication;
import com.selvonia.R;
import com.selvonia.actions.ReservationActionCreator;
import com.selvonia.entity.AyiSelect;
import com.selvonia.entity.Merchandise;
import com.selvonia.entity.ServiceInfo;
import com.selvonia.entity.TimeSelect;
import com.selvonia.stores.ReservationStore;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.milk.flux.stores.Store;
import com.milk.utils.ImageUtils;
import com.milk.utils.Log;
import com.milk.utils.ViewUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 预约服务页面
 */
public class ReservationActivity extends TempletActivity<ReservationStore, ReservationActionCreator> {

    /**
     * The generated view binder fills these inputs. submitServiceOrder reads all four and refuses
     * to submit if any of the first three is empty; the remark may be blank.
     */
    @Bind(R.id.act_reservation_input_contacts)
    EditText inputContacts;
    @Bind(R.id.act_reservation_input_phone)
    EditText inputPhone;
    @Bind(R.id.act_reservation_input_address)
    EditText inputAddress;
    @Bind(R.id.act_reservation_input_remark)
    EditText inputRemark;

    /**
     * Service-type tiles are added to linServiceType at runtime. The lala panel holds the option
     * spinner with its price and duration labels. frameLayoutTime holds whichever time layout
     * bindTimeShow last inflated.
     */
    @Bind(R.id.view_reservation_lin_service_type) LinearLayout linServiceType;
    @Bind(R.id.view_reservation_relative_lala) RelativeLayout relativeLayoutLala;
    @Bind(R.id.view_reservation_relative_lala_iv) ImageView lalaImageView;
    @Bind(R.id.view_reservation_relative_lala_spinner) Spinner lalaSpinner;
    @Bind(R.id.view_reservation_relative_lala_price) TextView lalaPrice;
    @Bind(R.id.view_reservation_relative_lala_time) TextView lalaTime;
    @Bind(R.id.view_reservation_framelayout_time) FrameLayout frameLayoutTime;
    /**
     * Merchandise row. bindProducts hides it or rebuilds it from the current service info.
     */
    @Bind(R.id.relative_suishoudai) RelativeLayout relativeLayoutSuishoudai;
    @Bind(R.id.lin_suishoudai) LinearLayout linearLayoutSuishoudai;

    /**
     * Card for the chosen helper. onActivityResult fills it for request code 111 and makes its
     * parent view visible.
     */
    @Bind(R.id.act_reservation_relative_select_ayi_imageview)
    ImageView ivHeader;
    @Bind(R.id.act_reservation_relative_select_ayi_info)
    TextView tvInfo;
    @Bind(R.id.act_reservation_relative_select_ayi_service_count)
    TextView tvServiceCount;


    /**
     * Current service id. loadServiceInfo sets it before each request, so bindData,
     * submitServiceOrder and the time-select click all read the id whose data was last asked for.
     */
    private int type;
    private String[] ayiTypes;
    private TimePickerView pvTime;
    /**
     * Chosen service time for types 5 to 8, in unix seconds. It stays null until request 101
     * returns, and it is not cleared when the service type changes.
     */
    private TimeSelect timeSelect;
    private String areaid;
    /**
     * Helper chosen through request 111. While it is null, the order is sent with cleaner_id "0".
     */
    private AyiSelect selectAyi;
    /**
     * These three point into the layout that bindTimeShow last inflated for a matching type. They
     * are reassigned only by those branches.
     */
    TextView tvZdgText;
    TextView spinnerTimePeriod;
    Spinner spinnerCycleTime;

    /**
     * Picked start and end dates in epoch milliseconds, where 0 means unset. bindTimeShow resets
     * both, and showTimePickerView keeps start no later than end.
     */
    private long startTime;
    private long endTime;

    /**
     * weeksSelect holds weekday indices 0 to 6 taken from the week buttons' tags, in the order
     * they were tapped. cookTimes holds meal indices 0 to 2, and type 10 also uses them to index
     * the price array.
     */
    private List<Integer> weeksSelect = new ArrayList<>(7);
    private List<Integer> cookTimes = new ArrayList<>(3);
    /**
     * Merchandise id mapped to the quantity chosen on the product detail screen. loadServiceInfo
     * clears it each time the type changes.
     */
    private HashMap<String, Integer> productsMap = new HashMap<>();

    @Override
    protected boolean flux() {
        return true;
    }

    /**
     * The tag parameter, 0 to 3, both indexes the ayi_type title array and selects the tile set in
     * bindServiceType. A value that is not a decimal integer makes parseInt throw.
     */
    @Override
    public void initView() {
        super.initView();
        int tag = Integer.parseInt(getQueryParameter("tag"));
        ayiTypes = getResources().getStringArray(R.array.ayi_type);
        setTitle(ayiTypes[tag]);
        setView(R.layout.activity_reservation);
        // areaid is read before bindServiceType because the first loadServiceInfo call sends it to
        // the server.
        areaid = AyiApplication.getInstance().areaId();
        bindServiceType(tag);
    }

    /**
     * Maps category 0 to 3 onto service ids 5 to 8, 9 to 11, 12 to 13 or 14 to 15. Tiles are a
     * quarter of the screen wide, or one and a half quarters for wide ones: a 1080 px screen gives
     * w = 270 and wide tiles of 405. Any other category adds no tiles and loads nothing.
     */
    private void bindServiceType(int type) {
        int width = ViewUtil.getScreenWidthPixels(this);
        int w = width/4;
        switch (type) {
            case 0:
                // The first tile of each set is added checked. Its addServiceType call runs
                // serviceTypeCheckChange, which calls loadServiceInfo again for the same id.
                loadServiceInfo(5);
                addServiceType(5, R.drawable.btn_dailyclean, "日常清洁", true,new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.WRAP_CONTENT));
                addServiceType(6, R.drawable.btn_youyanji, "清洗油烟机", false, new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.WRAP_CONTENT));
                addServiceType(7, R.drawable.btn_window, "擦玻璃", false,new LinearLayout.LayoutParams(w,LinearLayout.LayoutParams.WRAP_CONTENT));
                addServiceType(8, R.drawable.btn_kaihuang, "开荒", false, new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.WRAP_CONTENT));
                break;
            case 1:
                loadServiceInfo(9);
                addServiceType(9, R.drawable.btn_dailyclean, "日常清洁", true, new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.WRAP_CONTENT));
                addServiceType(10, R.drawable.btn_cook, "做饭", false, new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.WRAP_CONTENT));
                // The combined clean-plus-cook tile is 1.5 quarters wide and gets a 20 dp left
                // margin.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (1.5 * w),
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = ViewUtil.dp2px(this, 20f);
                addServiceType(11, R.drawable.btn_cleanandcook, "日常保洁+做饭", false, params);
                break;
            case 2:
                loadServiceInfo(12);
                addServiceType(12, R.drawable.btn_shenghuoqiju, "生活起居", true, new LinearLayout.LayoutParams((int)(1.5*w),
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                addServiceType(13, R.drawable.btn_oldcare, "照顾老人", false, new LinearLayout.LayoutParams(w,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                break;
            case 3:
                loadServiceInfo(14);
                addServiceType(14, R.drawable.btn_yuesaoo, "月嫂", true, new LinearLayout.LayoutParams((int)(1.5*w),
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                addServiceType(15, R.drawable.btn_babycare, "育儿嫂", false, new LinearLayout.LayoutParams(w,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                break;
        }
    }

    /**
     * type is set before the request so that the code 1 answer is bound for this id. Clearing
     * productsMap drops counts that belonged to the previous type's merchandise.
     */
    private void loadServiceInfo(int type) {
        this.type = type;
        productsMap.clear();
        startLoading();
        actionsCreator().loadServiceInfo(type,areaid);
    }

    /**
     * Inflates one tile and appends it to linServiceType. When chechked is true, the tile shows
     * its check mark and immediately switches the form to this id.
     */
    private void addServiceType(final int id, int res, String text, boolean chechked,
            LinearLayout.LayoutParams params ) {
        View view = inflateView(R.layout.view_item_service_type);
        ImageView iv = (ImageView) view.findViewById(R.id.view_item_service_type_image);
        view.setTag(id);
        TextView tv = (TextView) view.findViewById(R.id.view_item_service_type_text);
        iv.setImageResource(res);
        tv.setText(text);
        ImageView ivCheck = (ImageView) view.findViewById(R.id.view_item_service_type_check);
        ivCheck.setTag(id);
        // This replaces the id tag set a few lines above. The tile's tag becomes its check-mark
        // view, and the check mark's tag holds the service id, which the click handler reads
        // through both.
        view.setTag(ivCheck);
        if(chechked){
            ivCheck.setVisibility(View.VISIBLE);
            serviceTypeCheckChange(id);
        }
        linServiceType.addView(view,params);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks every tile, shows the check mark only on the clicked one and hides the
                // rest. The form switches only when the clicked id differs from type, so tapping
                // the current tile again does not reload.
                int count = linServiceType.getChildCount();
                for(int i=0;i<count;i++){
                    View childView = linServiceType.getChildAt(i);
                    if(v==childView){
                        ((View) childView.getTag()).setVisibility(View.VISIBLE);
                        int t = (int) ((View) childView.getTag()).getTag();
                        if(type!=t)
                            serviceTypeCheckChange(t);
                    }else{
                        ((View) childView.getTag()).setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Reshapes the option panel and time layout first, then requests data. This order matters
     * because bindData needs spinnerCycleTime, which bindTimeShow creates for types 12 to 15.
     */
    private void serviceTypeCheckChange(int type) {
        Log.d("serviceType:" + type);
        bindLala(type);
        bindTimeShow(type);
        loadServiceInfo(type);
    }

    /**
     * Type 10 hides the panel. Type 6 shows only a count spinner. Types 5, 7, 8, 9 and 11 add
     * price and duration labels. Every other id, here 12 to 15, shows a price-range spinner
     * without labels.
     */
    private void bindLala(int type) {
        switch (type) {
            case 10:
                relativeLayoutLala.setVisibility(View.GONE);
                break;
            case 6:
                relativeLayoutLala.setVisibility(View.VISIBLE);
                lalaImageView.setImageResource(R.drawable.icon_taishu);
                lalaPrice.setVisibility(View.GONE);
                lalaTime.setVisibility(View.GONE);
                break;
            case 9:
            case 8:
            case 7:
            case 5:
            case 11:
                relativeLayoutLala.setVisibility(View.VISIBLE);
                lalaImageView.setImageResource(R.drawable.icon_taoxing);
                lalaPrice.setVisibility(View.VISIBLE);
                lalaTime.setVisibility(View.VISIBLE);
                break;
            default:
                relativeLayoutLala.setVisibility(View.VISIBLE);
                lalaImageView.setImageResource(R.drawable.icon_xinlijiawei);
                lalaPrice.setVisibility(View.GONE);
                lalaTime.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Clears the picked dates, then inflates the time layout for the id and replaces
     * frameLayoutTime's content with it. Buttons wired with setOnClickListener(this) are handled
     * by onClick through their ids.
     */
    private void bindTimeShow(int type) {
        startTime = 0;
        endTime = 0;
        switch (type) {
            case 10: {//做饭 - 长期
                // Type 10 also clears the meal choices. Types 9 and 11 clear only the weekdays.
                weeksSelect.clear();
                cookTimes.clear();
                View cookView = inflateView(R.layout.view_order_time_changqi_zhongdiangong_cook);
                cookView.findViewById(R.id.input_date_start).setOnClickListener(this);
                cookView.findViewById(R.id.input_date_end).setOnClickListener(this);
                cookView.findViewById(R.id.btn_week_1).setOnClickListener(this);
                cookView.findViewById(R.id.btn_week_2).setOnClickListener(this);
                cookView.findViewById(R.id.btn_week_3).setOnClickListener(this);
                cookView.findViewById(R.id.btn_week_4).setOnClickListener(this);
                cookView.findViewById(R.id.btn_week_5).setOnClickListener(this);
                cookView.findViewById(R.id.btn_week_6).setOnClickListener(this);
                cookView.findViewById(R.id.btn_week_7).setOnClickListener(this);
                cookView.findViewById(R.id.btn_cook_breakfast).setOnClickListener(this);
                cookView.findViewById(R.id.btn_cook_lanch).setOnClickListener(this);
                cookView.findViewById(R.id.btn_cook_dinner).setOnClickListener(this);
                frameLayoutTime.removeAllViews();
                frameLayoutTime.addView(cookView,new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT));
            }
            break;
            case 9:
            case 11: {//日常清洁 - 长期  || //日常保洁+做饭-长期
                weeksSelect.clear();
                View changqiView = inflateView(R.layout.view_order_time_changqi_zhongdiangong);
                changqiView.findViewById(R.id.btn_week_1).setOnClickListener(this);
                changqiView.findViewById(R.id.btn_week_2).setOnClickListener(this);
                changqiView.findViewById(R.id.btn_week_3).setOnClickListener(this);
                changqiView.findViewById(R.id.btn_week_4).setOnClickListener(this);
                changqiView.findViewById(R.id.btn_week_5).setOnClickListener(this);
                changqiView.findViewById(R.id.btn_week_6).setOnClickListener(this);
                changqiView.findViewById(R.id.btn_week_7).setOnClickListener(this);
                changqiView.findViewById(R.id.input_date_start).setOnClickListener(this);
                changqiView.findViewById(R.id.input_date_end).setOnClickListener(this);
                // Type 11 lists time periods and type 9 lists hours. The picker stores the chosen
                // index as the view's tag; submitServiceOrder reads that tag, and null means
                // nothing has been picked yet.
                spinnerTimePeriod= (TextView) changqiView.findViewById(R.id.spinner_period);
                String []date;
                if(type==11){
                    date = getResources().getStringArray(R.array.ayi_spinner_time_period);
                }else{
                    date = getResources().getStringArray(R.array.ayi_spinner_time_hours);
                }
                final ArrayList<String> list = new ArrayList<>();
                for(String d:date){
                    list.add(d);
                }

                spinnerTimePeriod.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OptionsPickerView pvOptions = new OptionsPickerView(ReservationActivity.this);
                        pvOptions.setPicker(list);
                        pvOptions.setTitle("选择时间");
                        pvOptions.setCyclic(false);
                        pvOptions.setSelectOptions(0);
                        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3) {
                                // The tag is the option index, not its text. For type 9, index 2
                                // later becomes a start hour of 8 + 2 = 10.
                                spinnerTimePeriod.setTag(options1);
                                spinnerTimePeriod.setText(list.get(options1));
                            }
                        });
                        pvOptions.show();
                    }
                });
                frameLayoutTime.removeAllViews();
                frameLayoutTime.addView(changqiView,new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT));
            }
            break;
            case 12: //生活起居
            case 13: //照顾老人
            case 14: //月嫂
            case 15: {//育儿嫂
                View yuesaoView = inflateView(R.layout.view_order_time_baomu_yuesao);
                yuesaoView.findViewById(R.id.input_date_start).setOnClickListener(this);
                // Types 12 to 15 pick only a start date. The cycle length comes from this spinner,
                // which bindData fills with periods.
                spinnerCycleTime= (Spinner) yuesaoView.findViewById(R.id.spinner_cycle_time);
                frameLayoutTime.removeAllViews();
                frameLayoutTime.addView(yuesaoView,new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT));
            }
            break;
            case 8://开荒
            case 6://油烟机
            case 7://窗户
            case 5: {//日常清洁
                //清洁类型费用和服务时间,需要选择预约时间
                View zdgView = inflateView(R.layout.view_order_time_zhongdiangong);
                tvZdgText = (TextView) zdgView.findViewById(R.id.view_order_time_zdg_text);
                // timeSelect survives a switch among types 5 to 8, so an earlier choice is shown
                // straight away. Its start is in seconds and is scaled to milliseconds for Date.
                if(timeSelect!=null){///已经选择好预约时间
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    String[] weeks = getResources().getStringArray(R.array.ayi_weeks);
                    tvZdgText.setText(format.format(new Date(timeSelect.getStart_unix_time()*1000L))+ " ("+
                            weeks[timeSelect.getWeekday()] +")  " +timeSelect.getTime());
                }
                frameLayoutTime.removeAllViews();
                frameLayoutTime.addView(zdgView, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                zdgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //显示服务时间选择
                        long timeDur = (long)(store().getServiceInfo().getPrice()[lalaSpinner.getSelectedItemPosition()].getDur() *3600.0);
                        TimeSelectActivity.showTimeSelectActivity(ReservationActivity.this,ReservationActivity.this.type,timeDur,101);
                    }
                });
            }
            break;
        }
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        super.updateView(event);
        switch (event.code) {
            case 1:
                if (event.error) {
                    loadError();
                    showToast(event.message);
                } else {
                    endLoading();
                    ServiceInfo serviceInfo = store().getServiceInfo();
                    bindData(serviceInfo);
                }
                break;
            case 2:
                // Code 2 means the order was accepted. The order info goes to the payment screen,
                // and this form finishes so that going back does not return to it.
                hideWaitDialog();
                PayOrderInfoActivity.showPayOrderInfoActivity(this,store().getOrderInfo());
                finish();
                break;
            // A refused order closes the wait dialog and shows the server's reason.
            case 3:
                hideWaitDialog();
                showToast(event.message);
                break;
        }
    }

    /**
     * Fills the spinners by the current type; type 10 binds none. Every path ends in bindProducts.
     */
    private void bindData(ServiceInfo serviceInfo) {
        switch (type) {
            case 6:
                List<String> nums = new ArrayList<String>();
                for(ServiceInfo.Price price:serviceInfo.getPrice()){
                    // Each entry is the unit count plus "台", so a num of "2" shows "2台".
                    // submitServiceOrder maps the spinner position back to the same price entry.
                    nums.add(price.getNum()+"台");
                }
                ArrayAdapter<String> numAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item,nums);
                lalaSpinner.setAdapter(numAdapter);
                break;
            case 5:
            case 7:
            case 8:
            case 9:
            case 11: {
                List<String> sizes = new ArrayList<String>();
                for(ServiceInfo.Price price:serviceInfo.getPrice()){
                    sizes.add(price.getSize());
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                        android.R.layout.simple_spinner_dropdown_item,
                        sizes);
                lalaSpinner.setAdapter(adapter);
                // The labels are set from the first entry at once instead of waiting for the
                // selection callback, and only when an entry exists. A price of 80 with a duration
                // of 2 shows "¥80" and "2小时".
                if(serviceInfo.getPrice().length >0) {
                    lalaPrice.setText("¥" + serviceInfo.getPrice()[0].getPrice());
                    lalaTime.setText(serviceInfo.getPrice()[0].getDur() + "小时");
                }
                lalaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The labels re-read the store's current service info using the tapped
                        // position, which matches the adapter order built above.
                        lalaPrice.setText("¥" + store().getServiceInfo().getPrice()[position].getPrice());
                        lalaTime.setText(store().getServiceInfo().getPrice()[position].getDur() + "小时");
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {}
                });
            }
            break;
            case 12:
            case 13:
            case 14:
            case 15: {
                List<String> spPrice = new ArrayList<String>();
                for (ServiceInfo.SPPrice price:serviceInfo.getSpPrice()){
                    // An upper bound of "-1" means open-ended: from 3000 to -1 shows "3000元 以上",
                    // while from 3000 to 5000 shows "3000元 ~ 5000元".
                    String spPriceText = price.getSp_price_from()+"元"
                            +(price.getSp_price_to().equals("-1") ? " 以上" : " ~ " +price.getSp_price_to()+"元");
                    spPrice.add(spPriceText);
                }
                ArrayAdapter<String> spPriceAdapter = new ArrayAdapter<String>(this,
                        android.R.layout.simple_spinner_dropdown_item,
                        spPrice);
            lalaSpinner.setAdapter(spPriceAdapter);

                List<String> periods = new ArrayList<String>();
                for (ServiceInfo.Period period:serviceInfo.getPeriod()){
                    // Periods count months for types 12 and 13 and days for 14 and 15.
                    periods.add(period.getNum()+(type==12 || type == 13 ? "月":"天"));
                }
                ArrayAdapter<String> periodAdapter = new ArrayAdapter<String>(this,
                        android.R.layout.simple_spinner_dropdown_item,
                        periods);
            spinnerCycleTime.setAdapter(periodAdapter);
        }
            break;
        }
        bindProducts();
    }

    /**
     * Adds one 90 dp square image with 5 dp margins for each merchandise item. A badge appears
     * where productsMap holds a count above 0.
     */
    private void bindProducts() {
        ServiceInfo serviceInfo = store().getServiceInfo();
        // The row is cleared and shown only when new merchandise exists. With none, the section is
        // hidden instead.
        if(serviceInfo.getMerchandise()!=null && serviceInfo.getMerchandise().length>0){
            relativeLayoutSuishoudai.setVisibility(View.VISIBLE);
            linearLayoutSuishoudai.removeAllViews();
            for(final Merchandise merchandise:serviceInfo.getMerchandise()){
                ImageView iv = new ImageView(this);
                int w = ViewUtil.dp2px(this, 90f);
                int margin = ViewUtil.dp2px(this, 5f);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w,w);
                params.setMargins(margin,margin,margin,margin);
                linearLayoutSuishoudai.addView(iv, params);
                ImageUtils.loadImage(merchandise.getSmall_img(), iv);
                iv.setTag(merchandise);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail screen with the current count, or 0 if none is stored.
                        // Its answer returns under request code 222 and is merged into
                        // productsMap.
                        String id =merchandise.getId();
                        int count = productsMap.containsKey(id) ? productsMap.get(id) : 0;
                        ProductDetailActivity.showProductDetailActivity(
                                ReservationActivity.this, id, count,222);
                    }
                });

                String id =merchandise.getId();
                if (productsMap.containsKey(id)){
                    int count = productsMap.get(id);
                    if(count>0)
                        ViewUtil.showViewBadge(this,iv,count);
                }
            }
        }else{
            relativeLayoutSuishoudai.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadAgain() {
        super.loadAgain();
        loadServiceInfo(type);
    }

    @OnClick({R.id.act_reservation_btn_select_ayi,R.id.act_reservation_btn_submit})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id){
            case R.id.act_reservation_btn_select_ayi:
                // Cleaners are asked for the chosen service time, or for a fixed window before one
                // is chosen.
                SelectAyiActivity.showAyiSelectActivity(this,type,timeSelect==null ? 1458014400L : timeSelect.getStart_unix_time(),
                        timeSelect==null ? 1458021600L : timeSelect.getFinish_unix_time(),111);
                break;
            case R.id.act_reservation_btn_submit: //提交订单
                // The buttons for picking the start and end dates share one picker, which is
                // pointed at the tapped field.
                submitServiceOrder();
                break;
            case R.id.input_date_start:
            case R.id.input_date_end:
                showTimePickerView((TextView) v);
                break;
            case R.id.btn_week_1:case R.id.btn_week_2:case R.id.btn_week_3:case R.id.btn_week_4:
            case R.id.btn_week_5:case R.id.btn_week_6:case R.id.btn_week_7:
                // Week buttons carry a string tag from 0 to 6, which indexes the background
                // arrays. A tap toggles the index in weeksSelect and swaps between the selected
                // and the pre drawable.
                Integer tag = Integer.parseInt((String) v.getTag());
                if(weeksSelect.contains(tag)){
                    // tag is a boxed Integer, so this calls remove(Object) and deletes the value
                    // itself, not the element at that position.
                    weeksSelect.remove(tag);
                    v.setBackgroundResource(weeks_bg_pre_id[tag]);
                }else{
                    v.setBackgroundResource(weeks_bg_id[tag]);
                    weeksSelect.add(tag);
                }
                break;
            case R.id.btn_cook_breakfast:case R.id.btn_cook_lanch:case R.id.btn_cook_dinner:
                // Meal buttons work the same way, with tags 0 to 2 and their own drawables.
                Integer t = Integer.parseInt((String) v.getTag());
                if(cookTimes.contains(t)){
                    cookTimes.remove(t);
                    v.setBackgroundResource(cook_bg_pre_id[t]);
                }else{
                    v.setBackgroundResource(cook_bg_id[t]);
                    cookTimes.add(t);
                }
                break;
        }
    }
    /**
     * 提交服务订单
     */
    private void submitServiceOrder() {
        // Checks and collects every field for the current type, stopping with a toast at the first
        // missing choice. Values that do not apply to the type are sent as "-1" or -1.
        String contacts = inputContacts.getText().toString();
        String phone = inputPhone.getText().toString();
        String address = inputAddress.getText().toString();
        String remark = inputRemark.getText().toString();
        if (isEmpty(contacts,phone,address)){
            showToast("请输入您的个人信息.");
            return;
        }
        String num, size, service_time, sp_price_from, sp_price_to,day_fre,day_start,day_finish,period;
        double price;
        int time_dur;
        long time_start,time_finish;

        // num applies only to type 6. size and time_dur apply to 5, 7, 8, 9 and 11, with time_dur
        // in seconds, so 1.5 hours gives 5400. All of them come from the lala spinner's position.
        num = type == 6 ? store().getServiceInfo().getPrice()[lalaSpinner.getSelectedItemPosition()].getNum():"-1";
        size =(type ==5 ||type ==7 ||type==8 ||type==9 ||type==11)?
                store().getServiceInfo().getPrice()[lalaSpinner.getSelectedItemPosition()].getSize():"-1";
        time_dur = type ==5 ||type ==7 ||type==8 ||type==9 ||type==11 ? (int)(store().getServiceInfo().getPrice()[lalaSpinner.getSelectedItemPosition()].getDur()*3600.0) : -1;
        sp_price_from = "-1";
        sp_price_to = "-1";
        // Types 12 to 15 send the chosen salary range as its two ends.
        if(type>=12){
            sp_price_from = store().getServiceInfo().getSpPrice()[lalaSpinner.getSelectedItemPosition()].getSp_price_from();
            sp_price_to = store().getServiceInfo().getSpPrice()[lalaSpinner.getSelectedItemPosition()].getSp_price_to();
        }

        time_start = -1;
        time_finish = -1;
        // Types 5 to 8 need a time from request 101 and send its start and finish seconds.
        if(type>=5 && type<=8){
            if(timeSelect==null){
                showToast("请选择服务时间段.");
                return;
            }
            time_start = timeSelect.getStart_unix_time();
            time_finish = timeSelect.getFinish_unix_time();
        }

        day_fre = "-1";
        if(type>=9 && type<=11) {
            if (weeksSelect.size() == 0) {
                showToast("请选择服务星期.");
                return;
            }
            // Weekdays are joined in tap order with a trailing bar, so taps on 1, 3 and 5 give
            // "1|3|5|".
            day_fre = "";
            for (int i=0; i<weeksSelect.size();i++){
                day_fre = day_fre+weeksSelect.get(i)+"|";
            }
        }

        day_start = "-1";
        day_finish = "-1";
        // day_start is sent in seconds for every type from 9 up, including 12 to 15, while
        // day_finish is sent only for 9 to 11. An unpicked date is sent as "0".
        day_start = type >= 9 ? (startTime/1000)+"" :day_start;
        day_finish = type >= 9 && type <= 11 ? (endTime/1000)+"" :day_finish;
        service_time = "";
        if (type == 9){
            Object o = spinnerTimePeriod.getTag();
            if (o == null){
                showToast("请选择起始时间.");
                return;
            }
            if (startTime == 0){
                showToast("请选择起始日期.");
                return;
            }
            // For type 9 the start is the picked date in seconds plus (8 + index) hours, and the
            // finish adds time_dur. Index 1 with 7200 seconds gives the date plus 32400 to the
            // date plus 39600.
            int time = (8+(int)o)*3600;
            time_start = startTime/1000+time;
            time_finish = time_start+time_dur;
        }else if(type == 11){
            Object o = spinnerTimePeriod.getTag();
            if (o == null){
                showToast("请选择时间段.");
                return;
            }
            // Type 11 sends the chosen period index as its service_time.
            service_time = (int)o+"";
        }else if(type==10){
            if (cookTimes.size()<=0){
                showToast("请选择做饭时间.");
                return;
            }
            for (int i=0; i<cookTimes.size();i++){
                // Type 10 joins the meal indices like the weekdays, so breakfast and dinner give
                // "0|2|".
                service_time = service_time+cookTimes.get(i)+"|";
            }
        }
        service_time = type == 9 || type == 10 || type==11 ? service_time:"-1";
        period = "-1";
        // Types 12 to 15 send the num of the chosen cycle.
        period = type>=12 ? store().getServiceInfo().getPeriod()[spinnerCycleTime.getSelectedItemPosition()].getNum():period;
        price = -1;
        if(type==5 || type==6 || type==7 || type ==8 || type==9 || type==11) {
            price = store().getServiceInfo().getPrice()[lalaSpinner.getSelectedItemPosition()].getPrice();
        }else if(type==10){
            price = 0;
            for (int i = 0; i < cookTimes.size(); i++) {
                price += store().getServiceInfo().getPrice()[cookTimes.get(i)].getPrice();
            }
        }
        String cleaner_id = selectAyi==null ? "0" : selectAyi.getId();

        // Keeps each productsMap id that matches an item in the current merchandise. Gson then
        // writes the list as a JSON array using SelectProduct's field names.
        List<SelectProduct> selectProducts = new ArrayList<>();
        Merchandise[] products = store().getServiceInfo().getMerchandise();
        if(products!=null && products.length>0) {
            for (String id : productsMap.keySet()) {
                for (Merchandise m : products) {
                    if (m.getId().equals(id)) {
                        SelectProduct product = new SelectProduct();
                        product.mid = Integer.parseInt(m.getId());
                        product.name = m.getName();
                        product.price = m.getPrice();
                        product.quantity = productsMap.get(id);
                        product.spec = m.getSpec();
                        product.quality_time = m.getQuality_time();
                        product.url = m.getUrl();
                        selectProducts.add(product);
                    }
                }
            }
        }
        Gson gson = new Gson();
        String merchandise = gson.toJson(selectProducts);

        HashMap<String, String> params = new HashMap<>();
        AyiApplication app = AyiApplication.getInstance();
        params.put("user_id",app.userId());
        params.put("token",app.accountService().token());
        params.put("latitude",app.location().getLat()+"");
        params.put("longitude",app.location().getLng()+"");
        params.put("service_type_id",type+"");
        String []types = getResources().getStringArray(R.array.ayi_type_name);
        // ayi_type_name starts at service id 5, so type 9 reads entry 4.
        params.put("service_type",types[type-5]);
        params.put("contacts", contacts);
        params.put("contact_phone",phone);
        params.put("areaid", app.areaId());
        params.put("areaname","");
        params.put("contact_address",address);
        params.put("num",num);
        params.put("size",size);
        params.put("service_time",service_time);
        params.put("sp_price_from",sp_price_from);
        params.put("sp_price_to",sp_price_to);
        params.put("time_start",time_start+"");
        params.put("time_finish",time_finish+"");
        params.put("day_fre",day_fre);
        params.put("day_start",day_start);
        params.put("day_finish",day_finish);
        params.put("period",period);
        params.put("price",price+"");
        params.put("remark",remark);
        params.put("cleaner_id",cleaner_id);
        params.put("payment","1");
        params.put("merchandise",merchandise);
        //请求服务器,提交订单
        showWaitDialog("正在提交订单,请稍后....");
        actionsCreator().submitServiceOrder(params);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, leaving earlier choices as they were.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 101:
                    // timeSelect is stored only while a time text view exists, and it is shown in
                    // the same format that bindTimeShow uses.
                    if(tvZdgText!=null){
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        String[] weeks = getResources().getStringArray(R.array.ayi_weeks);
                        timeSelect = (TimeSelect)data.getSerializableExtra("selectTime");
                        tvZdgText.setText(format.format(new Date(timeSelect.getStart_unix_time()*1000l))+ " ("+
                                weeks[timeSelect.getWeekday()] +")  " +timeSelect.getTime());
                    }
                    break;
                case 111:
                    selectAyi = (AyiSelect) data.getSerializableExtra("selectAyi");
                    // A chosen helper reveals the card and fills it with the photo, name, age,
                    // place and service count.
                    findViewById(R.id.act_reservation_relative_select_ayi_view).setVisibility(View.VISIBLE);
                    //加载图片
                    ImageUtils.loadImage(selectAyi.getHeadimg(), ivHeader);
                    //信息
                    tvInfo.setText(selectAyi.getName()+" ("+ selectAyi.getOld()+"岁"+"   "+selectAyi.getPlace()+")");
                    tvServiceCount.setText("服务: "+selectAyi.getTimes()+"次");
                    break;
                case 222:
                    String id = data.getStringExtra("id");
                    int count = data.getIntExtra("count",0);
                    // A count of 0 is stored too. The row is rebuilt so its badges match the new
                    // counts.
                    productsMap.put(id, count);
                    bindProducts();
                    break;
            }
        }
    }

    /**
     * The picker is created once and reused, but its listener is replaced on every call so it
     * writes to the field that was tapped. A rejected date leaves both the field and the stored
     * value unchanged.
     */
    private void showTimePickerView(final TextView view) {
        if(pvTime==null) {
            pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
            pvTime.setTime(new Date());
            pvTime.setCyclic(false);
            pvTime.setCancelable(true);
        }
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if(view.getId() == R.id.input_date_start){
                    // The stored start and end are compared in milliseconds. An end of 0 means
                    // unset and does not block a start date.
                    if(endTime!=0 && endTime < date.getTime()){
                        showToast("起始日期不能大于结束日期.");
                        return;
                    }else {
                        startTime = date.getTime();
                    }
                } else if(view.getId() == R.id.input_date_end){
                    if(date.getTime() < startTime){
                        showToast("结束日期不能小于起始日期.");
                        return;
                    }else {
                        endTime = date.getTime();
                    }
                }
                view.setText(getTime(date));
            }
        });
        pvTime.show();
    }

    /**
     * Formats a date as yyyy-MM-dd; this format is also used in the time labels.
     */
    public static String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Returns true if any argument is null or "". Whitespace counts as text, and calling it with
     * no arguments returns false.
     */
    private boolean isEmpty(String...text) {
        if(text !=null && text.length>0){
            for(String t:text){
                if(TextUtils.isEmpty(t)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * One chosen product in the merchandise JSON. Gson writes its fields under these names, with
     * quantity taken from productsMap.
     */
    public class SelectProduct {
        int mid;
        String name;
        double price;
        int quantity;
        String spec;
        String quality_time;
        String url;

        public int getMid() {
            return mid;
        }
        public void setMid(int mid) {
            this.mid = mid;
        }
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
        public double getPrice() {
            return price;
        }
        public void setPrice(double price) {
            this.price = price;
        }
        public int getQuantity() {
            return quantity;
        }
        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
        public String getSpec() {
            return spec;
        }
        public void setSpec(String spec) {
            this.spec = spec;
        }
        public String getQuality_time() {
            return quality_time;
        }
        public void setQuality_time(String quality_time) {
            this.quality_time = quality_time;
        }
        public String getUrl() {
            return url;
        }
        public void setUrl(String url) {
            this.url = url;
        }
    }


    /**
     * Indexed by the week button's tag: these backgrounds are set when a day is selected, and the
     * pre variants when it is deselected.
     */
    public static final int[] weeks_bg_id = {
            R.drawable.btn_sun,
            R.drawable.btn_mon,
            R.drawable.btn_tues,
            R.drawable.btn_wed,
            R.drawable.btn_thurs,
            R.drawable.btn_fri,
            R.drawable.btn_sat
    };
    public static final int[] weeks_bg_pre_id = {
            R.drawable.btn_sun_pre,
            R.drawable.btn_mon_pre,
            R.drawable.btn_tues_pre,
            R.drawable.btn_wed_pre,
            R.drawable.btn_thurs_pre,
            R.drawable.btn_fri_pre,
            R.drawable.btn_sat_pre
    };

    /**
     * Indexed by meal tag 0 to 2, with the same selected and deselected pairing as the weekdays.
     */
    public static final int[] cook_bg_id = {
            R.drawable.btn_breakfast,
            R.drawable.btn_lunch,
            R.drawable.btn_dinner
    };
    public static final int[] cook_bg_pre_id = {
            R.drawable.btn_breakfast_pre,
            R.drawable.btn_lunch_pre,
            R.drawable.btn_dinner_pre
    };
}

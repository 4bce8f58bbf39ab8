/*
 * Shows the couple's wish screen as a pull-to-refresh list. The list has a header with the usable
 * score and three sections: my pending wishes, the partner's pending wishes and wish history.
 * queryLoveWishSummary asks WishServer for a summary, and its reply arrives on the handler, which
 * rebuilds wishDatas. queryLoveWishByCond then fetches one section on a pooled thread and posts
 * message 3 so the handler redraws on the UI thread. The handler, the worker thread and the
 * adapter all share wishDatas, the paging fields and the static click flags, and section lookups
 * rely on the three maps sitting at indexes 0, 1 and 2 in type order.
 */
package com.wellelix.zuibangai.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.utils.Log;
import com.wellelix.zba.biz.model.Award;
import com.wellelix.zba.biz.model.LoveWishModel;
import com.wellelix.zba.biz.model.cond.QueryLoveWishSummaryCond;
import com.wellelix.zba.biz.model.cond.QueryLoveWishesByTypeCond;
import com.wellelix.zba.biz.model.result.LoveWishSummaryQueryResult;
import com.wellelix.zba.biz.model.result.LoveWishesResult;
import com.wellelix.zba.biz.model.result.ModifyLoveWishResult;
import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.adapter.WishesAdapter;
import com.wellelix.zuibangai.server.WishServer;
import com.wellelix.zuibangai.util.HttpUtil;
import com.wellelix.zuibangai.util.ShareDataUtil;
import com.wellelix.zuibangai.util.WishSortByTimeUtil;
import com.wellelix.zuibangai.view.AwardSuccessDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class WishActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>,
        View.OnClickListener, WishesAdapter.onWishItemListener {
    private static final String TAG = "WishActivity";
    public WishesAdapter adapter;
    private View barCloseBt;
    private View barHelpbt;

    private PullToRefreshListView pullToRefreshListView;
    private ListView listv;

    private BroadcastReceiver receiver;
    private IntentFilter filter;

    private ImageButton wish;
    private ImageButton memo;
    private Button myNewWishBtn;
    private ImageButton hisNewWishBtn;
    private TextView     wish_title_score;

    /**
     * Holds the three section maps, each keyed by type, title, count and data. A section of type t
     * sits at index t - 1, which is how queryLoveWishByCond finds it. WishesAdapter holds this
     * same list instance, so it is only mutated in place.
     */
    public List<Map<String, Object>> wishDatas;
    /**
     * Static flags shared across instances; onCreate resets all three. Only historyClickFlag is
     * read here, to decide whether pulling up loads another history page.
     */
    public static boolean myClickFlag = false;
    public static boolean loverClickFlag = false;
    public static boolean historyClickFlag = false;

    /**
     * True between onCreate and the first onPause, so the first onResume skips the summary query
     * that initialView has already started; later resumes reload it.
     */
    public boolean oncreateFlag = false;

    private AwardSuccessDialog awardSuccessDialog = null;

    private WishServer server;
    /**
     * History paging state: currentPageNumber is the last page requested for type 3, and
     * hasNextPage comes from the last type-3 reply. Every summary reply resets them to 1 and
     * false.
     */
    public int currentPageNumber = 1;
    public boolean hasNextPage = false;

    /**
     * Runs on the UI thread and dispatches on msg.what: 0 error toast, 3 redraw after a section
     * load, 4 start a section load, 10 only stop the refresh spinner, 99 timeout toast,
     * FIND_NET_WISHES the summary reply, 38 the wish-status change reply. WishesAdapter and
     * WishServer also receive it, and getHandler exposes it.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    dismissLoading();
                    showToast(msg.obj.toString());
                    break;
                case 3:
                    dismissLoading();
                    adapter.notifyDataSetChanged();
                    pullToRefreshListView.onRefreshComplete();
                    break;
                case 4:
                    showLoading();
                    Log.d("result", "开始根据条件查询");
                    QueryLoveWishesByTypeCond cond = new QueryLoveWishesByTypeCond();
                    cond.setPageNum(1);
                    cond.setPageSize(20);
                    // msg.obj is a zero-based section index, so 0, 1 and 2 become types 1, 2 and
                    // 3. For type 3 the worker replaces the page number 1 set above with its own
                    // paging.
                    cond.setType(((int) msg.obj) + 1);
                    cond.setUserToken((String) ShareDataUtil.getObjectByKey(WishActivity.this, "userToken"));
                    queryLoveWishByCond(cond);
                    break;
                case 10:
                    pullToRefreshListView.onRefreshComplete();
                    break;
                case 99:
                    dismissLoading();
                    showToast("连接超时");
                    pullToRefreshListView.onRefreshComplete();
                    break;
                case WishServer.FIND_NET_WISHES:
                {

                    // The list is emptied and paging reset before the result is checked, so a
                    // failed or null result leaves no sections until the next successful summary.
                    wishDatas.clear();
                    adapter.notifyDataSetChanged();
                    currentPageNumber = 1;
                    hasNextPage = false;
                    LoveWishSummaryQueryResult result = (LoveWishSummaryQueryResult) msg.obj;
                    if (result != null && result.isSuccess()) {
                        // A null usable score shows "10" rather than "null".
                        wish_title_score.setText(result.getMyUsableScore()==null?"10":result.getMyUsableScore()+"");

                        // 将我的待实现愿望数据存入
                        Map<String, Object> mapMy = new HashMap<String, Object>();
                        // Types 1, 2 and 3 are added in this order so that type - 1 equals each
                        // section's index in wishDatas.
                        mapMy.put("type", 1);
                        mapMy.put("title", "我的待实现愿望");
                        mapMy.put("count",
                                result.getCountOfMyWishesToDealWith() == null ? 0 : result
                                        .getCountOfMyWishesToDealWith());
                        List<LoveWishModel> myWishModels = result.getMyWishesToDealWith();
                        myWishModels = WishSortByTimeUtil.sortFreezeVOListByGmtModify(myWishModels);
                        mapMy.put("data", myWishModels);
                        wishDatas.add(mapMy);

                        // 将Ta的待实现愿望数据存入
                        Map<String, Object> mapHer = new HashMap<String, Object>();
                        mapHer.put("type", 2);
                        mapHer.put("title", "Ta的待实现愿望");
                        mapHer.put("count",
                                result.getCountOfLoverWishesToDealWith() == null ? 0 : result
                                        .getCountOfLoverWishesToDealWith());
                        List<LoveWishModel>  loverWishModels = result.getLoverWishesToDealWith();
                        mapHer.put("data", loverWishModels);
                        WishSortByTimeUtil.sortFreezeVOListByGmtModify(loverWishModels);
                        wishDatas.add(mapHer);
                        // 将历史愿望数据存入
                        Map<String, Object> mapHistory = new HashMap<String, Object>();
                        mapHistory.put("type", 3);
                        mapHistory.put("title", "愿望历史");
                        mapHistory.put("count",
                                result.getCountOfTotalWishes() == null ? 0 : result
                                        .getCountOfTotalWishes());
                        // History starts empty, with its count taken from the total wish count; a
                        // later type-3 query fills its entries.
                        List<LoveWishModel> historyWishModels = new ArrayList<>();
                        mapHistory.put("data", historyWishModels);
                        WishSortByTimeUtil.sortFreezeVOListByGmtModify(historyWishModels);
                        wishDatas.add(mapHistory);

                        adapter.notifyDataSetChanged();
                        pullToRefreshListView.onRefreshComplete();
                        dismissLoading();
                    } else {
                        // A null result shows the connection-timeout text; otherwise the server's
                        // own message is shown.
                        showToast(result == null ? "连接超时" : result.getResultView());
                        pullToRefreshListView.onRefreshComplete();
                    }
                    dismissLoading();
                    break;
                }
                case 38: {
                    dismissLoading();
                    Log.e(TAG, "修改爱情愿望状态返回");
                    ModifyLoveWishResult modifyLoveWishResult = (ModifyLoveWishResult) msg.obj;
                    // Awards update the title bar only when the list is non-null, but the award
                    // dialog is shown either way. A failed result only dismisses the loading
                    // indicator.
                    if (modifyLoveWishResult != null && modifyLoveWishResult.isSuccess()) {
                        List<Award> list = modifyLoveWishResult.getAwards();
                        if (list != null) {
                            updateTitleBarData(list, WishActivity.this);
                        }
                        awardSuccessDialog = new AwardSuccessDialog(WishActivity.this, list);
                        awardSuccessDialog.show();
                        adapter.notifyDataSetChanged();
                        pullToRefreshListView.onRefreshComplete();
                    }
                    break;
                }

            }
        }
    };

    /** Called when the activity is first created. */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wish);

        initialView();

        // Marks that initialView already sent the summary query, so the onResume that follows does
        // not send a second one.
        oncreateFlag = true;

        myClickFlag = false;
        loverClickFlag = false;
        historyClickFlag = false;
    }

    @Override
    protected void onStart() {
        buildTitleBar(true);
        // The receiver is created and registered only once per instance, even though onStart runs
        // on every return to the screen; onDestroy unregisters it.
        if (receiver == null) {
            initReceiver();
            registerReceiver(receiver, filter);
        }
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!oncreateFlag) {
            queryLoveWishSummary();
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Cleared here so that every resume after the first reloads the summary.
        oncreateFlag = false;
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    public void initialView() {
        barCloseBt = findViewById(R.id.imgv_wish_close);
        barHelpbt = findViewById(R.id.tv_wish_help);
        ((TextView) barHelpbt).setText("帮助");
        barHelpbt.setOnClickListener(this);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.listv);
        ILoadingLayout loadingLayout = pullToRefreshListView.getLoadingLayoutProxy(true, true);
        String label = "loading...";
        // BOTH enables pull-down, which reloads the summary, and pull-up, which pages history.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // 设置松开时的文字
        loadingLayout.setReleaseLabel(label);
        // 设置拉动时的文字
        loadingLayout.setPullLabel(label);
        // 刷新时的文字
        loadingLayout.setRefreshingLabel(label);
        pullToRefreshListView.setOnRefreshListener(this);
        listv = pullToRefreshListView.getRefreshableView();
        View v_title = LayoutInflater.from(WishActivity.this).inflate(R.layout.wish_headerview,
                null);
        wish_title_score = (TextView)v_title.findViewById(R.id.wish_title_score);
        // The score header is added before setAdapter, which ListView requires on older platform
        // versions.
        listv.addHeaderView(v_title);
        myNewWishBtn = (Button) findViewById(R.id.my_new_wish_bt);
        hisNewWishBtn = (ImageButton) findViewById(R.id.his_new_wish_btn);

        myNewWishBtn.setOnClickListener(this);
        hisNewWishBtn.setOnClickListener(this);

        wishDatas = new ArrayList<Map<String, Object>>();
        // The adapter and WishServer share this handler, so their results pass through the same
        // switch on the UI thread.
        adapter = new WishesAdapter(this, wishDatas, handler);
        adapter.setOnWishItemListener(this);

        listv.setAdapter(adapter);

        server = new WishServer(this, handler);

        barCloseBt.setOnClickListener(this);

        memo = (ImageButton) findViewById(R.id.memo);
        wish = (ImageButton)findViewById(R.id.wish);
        memo.setOnClickListener(this);
        wish.setOnClickListener(this);

        // First summary load; its result arrives on the handler as WishServer.FIND_NET_WISHES,
        // where the loading indicator is dismissed.
        queryLoveWishSummary();

    }

    private void queryLoveWishSummary() {
        showLoading();
        QueryLoveWishSummaryCond cond = new QueryLoveWishSummaryCond();
        // Calls toString on the stored userToken, so a missing token throws here before any
        // request is sent.
        cond.setUserToken(ShareDataUtil.getObjectByKey(WishActivity.this, "userToken").toString());
        server.searchWishes(cond);
        // UI updating is in the handler area.
    }

    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        switch (v.getId()) {
            case R.id.imgv_wish_close:
                dismissLoading();
                this.finish();
                overridePendingTransition(0, R.anim.slide_bottom_out);
                break;
            case R.id.tv_wish_help:
                initHelpPopupWindow(v);
                break;
            case R.id.memo:
                Intent intent3 = new Intent(WishActivity.this, MemoryActivity.class);
                startActivity(intent3);
                WishActivity.this.overridePendingTransition(0, 0);
                finish();
                break;
            // Starts a new instance of this activity without animation and finishes the current
            // one, so flags reset and the summary loads again.
            case R.id.wish:
                startActivity(new Intent(this, WishActivity.class));
                overridePendingTransition(0, 0);
                finish();
                break;
            case R.id.my_new_wish_bt:
                Intent intent = new Intent(this, AddWishActivity.class);
                WishActivity.this.overridePendingTransition(0, R.anim.slide_bottom_out);
                // The two add buttons open AddWishActivity with type 22 for one's own wish and
                // type 27 for the partner's.
                b.putInt("type", 22);
                intent.putExtras(b);
                startActivity(intent);
                break;
            case R.id.his_new_wish_btn:
                Intent intent2 = new Intent(this, AddWishActivity.class);
                b.putInt("type", 27);
                intent2.putExtras(b);
                startActivity(intent2);
                break;

        }

    }

    private void initHelpPopupWindow(final View v) {
        LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View menuView = factory.inflate(R.layout.help_guide_popup, null, true);
        ImageView confirmButton = (ImageView)menuView.findViewById(R.id.help_confirm_button);
        final WindowManager wm = getWindowManager();
        final int width = wm.getDefaultDisplay().getWidth();
        final int height = wm.getDefaultDisplay().getHeight();
        // The popup spans the full display width and one third of its height, and is anchored to
        // the bottom of the window.
        final PopupWindow popupWindow = new PopupWindow(menuView, width ,height/3);
        popupWindow.setFocusable(true);// 获取焦点
        popupWindow.setOutsideTouchable(true);// 设置非PopupWindow区域可触摸
        // A background drawable is set so that, with outside touch enabled, a tap outside the
        // popup dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Dims the whole activity window to alpha 150/255, about 0.59, while the popup is up. The
        // dismiss listener below restores 1 whether the confirm button or an outside tap closed
        // it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 设置背景半透明
        lp.alpha = 150 / 255f;
        getWindow().setAttributes(lp);

        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // 设置popupWindow隐藏监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // 恢复背景
                lp.alpha = 1;
                getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down always reloads the whole summary, which also resets history paging.
        queryLoveWishSummary();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up only pages history. In every other case message 10 just ends the refresh so the
        // spinner does not hang.
        if (historyClickFlag) {
            if (!hasNextPage) {
                showToast("没有下一页了");
                handler.sendEmptyMessage(10);
            } else {
                // obj 2 becomes type 3 in the handler. Example: with currentPageNumber 1 and
                // hasNextPage true, the worker raises the page to 2 and appends the reply to the
                // history list.
                Message msg = handler.obtainMessage();
                msg.what = 4;
                msg.obj = 2;
                handler.sendMessage(msg);
            }
        } else {
            handler.sendEmptyMessage(10);
        }
    }

    public void queryLoveWishByCond(final QueryLoveWishesByTypeCond cond) {
        // Runs the blocking HTTP post on the shared pool. It reads and writes wishDatas and the
        // paging fields from that thread and reports back only through messages 3 and 99.
        MyApplication.cachedThreadPool.execute(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                try {
                    // The page advances only when the last type-3 reply said more pages exist. The
                    // first history load after a summary sees hasNextPage false, so it stays on
                    // page 1 and replaces the list.
                    if(cond.getType() == 3){
                        if(hasNextPage){
                            currentPageNumber ++ ;
                        }
                        cond.setPageNum(currentPageNumber);
                    }
                    String url = MyApplication.serverIp + MyApplication.QueryWishesByTypeURL;
                    List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
                    // The condition is sent as JSON in a single requestData form field, and the
                    // reply is parsed with the shared Gson into LoveWishesResult.
                    postParameters.add(new BasicNameValuePair("requestData", MyApplication.gson
                            .toJson(cond)));
                    String rts = HttpUtil.excuteHttpPost(url, postParameters);
                    Log.d(TAG, rts);
                    Type wishToken1 = new TypeToken<LoveWishesResult>() {
                    }.getType();
                    LoveWishesResult result = MyApplication.gson.fromJson(rts, wishToken1);
                    if (result != null && result.isSuccess()) {
                        if(cond.getType() == 3){
                            // Only history replies update hasNextPage; types 1 and 2 are fetched
                            // as a single page.
                            hasNextPage = result.isHasNextPage();
                        }

                        List<LoveWishModel> summeryData = result.getLoveWishModels();
                        summeryData = WishSortByTimeUtil
                                .sortFreezeVOListByGmtModify(summeryData);
                        if (summeryData != null
                                && cond != null
                                && (cond.getType().intValue() == 1
                                        || cond.getType().intValue() == 2 || cond.getType()
                                        .intValue() == 3)) {
                            // 历史愿望翻页时追加到已有数据
                            if(cond.getType() == 3 && currentPageNumber > 1 ){
                                // Pages after the first are appended to the history section's
                                // existing list, and the combined list is re-sorted by
                                // modification time.
                                Map<String, Object> historyWishMap =  wishDatas.get(cond.getType().intValue() - 1);
                                List<LoveWishModel> historyData = (List<LoveWishModel>)historyWishMap.get("data");
                                historyData.addAll(summeryData);
                                historyData = WishSortByTimeUtil
                                        .sortFreezeVOListByGmtModify(historyData);
                                historyWishMap.put("data", historyData);
                                handler.sendEmptyMessage(3);
 
                            }else{
                                // Types 1 and 2, and the first history page, replace the section's
                                // data outright.
                                wishDatas.get(cond.getType().intValue() - 1).put("data", summeryData);
                                handler.sendEmptyMessage(3);

                            }
                        } else if (summeryData == null) {
                            // An empty reply clears the section, zeroes its count and clears all
                            // three click flags, so the next pull-up no longer pages history.
                            Map<String, Object> historyWishMap =  wishDatas.get(cond.getType().intValue() - 1);
                            historyWishMap.put("data", new ArrayList<LoveWishModel>());
                            historyWishMap.put("count", 0);
                            myClickFlag = false;
                            loverClickFlag = false;
                            historyClickFlag = false;
                            handler.sendEmptyMessage(3);
                        }
                    } else {
                        // A failed reply still sends 3, which stops the loading indicator and
                        // spinner and leaves the existing data as it was.
                        handler.sendEmptyMessage(3);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception is reported as message 99, the timeout toast. This covers
                    // network and parse errors, and an index miss when a failed summary left
                    // wishDatas empty.
                    handler.sendEmptyMessage(99);
                }
            }
        });

    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public void onWishItemClick(int type) {

    }

    @Override
    protected void onDestroy() {
        handler = null;
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    private void initReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the award-dialog confirmation action is registered. Receiving it reloads
                // the summary so the list and score are refreshed.
                if (intent.getAction().equals("com.wellelix.zuibangai.confirm_award_dialog_action")) {
                    Log.d(TAG, "onReceive_CONFIRM_AWARD_DIALOG_ACTION");
                    queryLoveWishSummary();
                }
            }
        };
        filter = new IntentFilter();
        filter.addAction("com.wellelix.zuibangai.confirm_award_dialog_action");
    }
}

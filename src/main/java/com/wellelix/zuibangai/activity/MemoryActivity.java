/*
 * Shows the user's memory records in a pull-to-refresh list, filled first from a local store and
 * then from paged server queries. MemoryServer does the loading and reports back through the
 * handler, whose message codes decide whether the list is replaced (local load, server page 1),
 * appended (later pages) or left alone while a delete or status change is acknowledged. pageNum
 * and hasNextPage drive paging: onCreate, pull-down and the award-confirm broadcast request page 1
 * and set pageNum to 2, and pull-up requests pageNum and then advances it. configEmptyView swaps
 * the empty footer in or out after each list change, and the database opened in onCreate is closed
 * in onStop.
 */
package com.wellelix.zuibangai.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.wellelix.bestman.biz.model.result.WellelixResult;
import com.wellelix.zba.biz.model.Award;
import com.wellelix.zba.biz.model.LoveRecord;
import com.wellelix.zba.biz.model.result.LoveRecordAndAwardsResult;
import com.wellelix.zba.biz.model.result.LoveRecordResult;
import com.wellelix.zba.biz.model.result.LoveRecordsResult;
import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.adapter.RecordsAdapter;
import com.wellelix.zuibangai.enums.LoadServiceTypeEnum;
import com.wellelix.zuibangai.server.MemoryServer;
import com.wellelix.zuibangai.view.AddMenuPopupWindow;
import com.wellelix.zuibangai.view.AwardSuccessDialog;
import com.wellelix.zuibangai.vo.PageResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 回忆
 */
public class MemoryActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, View.OnClickListener, RecordsAdapter.OnMemoryItemClickListener {
    private static final String TAG = "MemoryActivity";

    /**
     * Created anew on each tap of the right title button; while it is showing, the close button
     * dismisses it instead of finishing the screen.
     */
    private AddMenuPopupWindow addmenuPopWindow;

    /**
     * 回忆标题栏
     */
    private View v_title;

    /**
     * 无回忆视图
     */
    private View no_content;


    /**
     * 回忆记录列表控件
     */
    private ListView listv;

    /**
     * 关闭按钮控件
     */
    private View v_close;

    /**
     * 新增爱情记录按钮控件
     */
    private View v_right;


    /**
     * 标题栏标题控件
     */
    private TextView tv_title;

    /**
     * 回忆总记录数目
     */
    private TextView tv_count;

    /**
     * 回忆记录列表数据载体
     */
    private List<LoveRecord> records;

    /**
     * 回忆记录列表Adapter
     */
    private RecordsAdapter adapter;
    /**
     * Made visible together with the no_content footer when records is empty, and hidden again
     * once records appear.
     */
    private LinearLayout no_wish_view;

    /**
     * 回忆记录数目
     */
    private static int memoryCount;

    /**
     * 回忆记录服务类
     */
    private MemoryServer server;

    /**
     * Title area inside the list header; onCreate scales its height to the screen width.
     */
    private View v_rltTitle;

    /**
     * Tapping either button starts a screen and finishes this one, so the two act as tabs.
     */
    private ImageButton wishImageButton;
    private ImageButton memoImageButton;


    /**
     * Builds the list, header, adapter and server, then opens the database, asks for local records
     * and server page 1; both results arrive later as handler messages.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.memory);
        // memoryCount is static and outlives earlier instances, so each new screen starts counting
        // from zero.
        memoryCount = 0;

        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.listv);
        String label = "loading...";
        // BOTH lets the list be pulled either way, which dispatches to onPullDownToRefresh (reload
        // page 1) or onPullUpToRefresh (next page).
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout loadingLayout = pullToRefreshListView
                .getLoadingLayoutProxy(true, true);
        loadingLayout.setReleaseLabel(label);
        loadingLayout.setPullLabel(label);
        loadingLayout.setRefreshingLabel(label);

        pullToRefreshListView.setOnRefreshListener(this);
        listv = pullToRefreshListView.getRefreshableView();
        v_close = findViewById(R.id.imgv_close);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.memoryTitle));
        v_right = findViewById(R.id.imgv_right);

        v_title = LayoutInflater.from(this).inflate(R.layout.memory_title, null);
        tv_count = (TextView) v_title.findViewById(R.id.tv_count);
        v_rltTitle = v_title.findViewById(R.id.rlt_title);
        // Keeps a 1242:605 aspect ratio; multiplying before the integer division keeps precision,
        // e.g. ScreenW 1080 gives 653400 / 1242 = 526 pixels.
        v_rltTitle.getLayoutParams().height = MyApplication.ScreenW * 605 / 1242;


        no_content = LayoutInflater.from(this).inflate(R.layout.no_content, null);
        wishImageButton = (ImageButton) findViewById(R.id.wish);
        memoImageButton = (ImageButton) findViewById(R.id.memo);
        wishImageButton.setOnClickListener(this);
        memoImageButton.setOnClickListener(this);

        records = new ArrayList<LoveRecord>();
        // The adapter shares the records list, so every add, clear or remove below shows up after
        // notifyDataSetChanged.
        adapter = new RecordsAdapter(this, records, LayoutInflater.from(this).inflate(R.layout.memory, null));
        adapter.setOnMemoryItemClickListner(this);
        // The header is added before setAdapter, which older Android versions require.
        listv.addHeaderView(v_title);
        listv.setAdapter(adapter);
        no_wish_view = (LinearLayout) findViewById(R.id.no_wish_view);
        // The handler field is set by its initializer when the object is constructed, so it is
        // already non-null when passed here.
        server = new MemoryServer(this, handler);
        v_close.setOnClickListener(this);
        v_right.setOnClickListener(this);
        pageNum = 1;

        emptyView = findViewById(R.id.memory_empty_view);

        // The database must be open before searchLocalMemories reads from it.
        server.openDB();
        showLoading();
        server.searchLocalMemories();
        server.queryNextPageMemory(this, 1);//查询服务器上的最新回忆
        // Page 1 is already requested, so the first pull-up asks for page 2.
        pageNum = 2;
    }

    /**
     * 消息处理句柄
     */
    private Handler handler = new Handler() {
        // what 1 carries a server result whose type is in arg1; 0, SYNC_ERROR and 99 are failures;
        // FIND_LOCAL_RECORD and FIND_NEXT_PAGE_RECORDS carry local data; 52 only ends a pull.
        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                switch (msg.what) {
                    case 1:// 查询服务器回忆列表成功
                        int serviceType = msg.arg1;
                        // Only a list query with a result object changes the list; delete and
                        // status results fall through to the checks below.
                        if (serviceType == LoadServiceTypeEnum.TYPE_QUERY_LOVE_RECORDS.getValue() && msg.obj != null) {
                            LoveRecordsResult response = (LoveRecordsResult) msg.obj;
                            List<LoveRecord> memoryRecordsFromNet = null;
                            if (response != null)
                                memoryRecordsFromNet = response.getResultList();
                            // Page 1 replaces everything, including records shown from the local
                            // load; later pages are appended.
                            if (response.getPageNum() == 1)
                                records.clear();

                            if (memoryRecordsFromNet != null) {
                                records.addAll(memoryRecordsFromNet);
                                adapter.notifyDataSetChanged();
                            }
                            // The label shows the server's total, while memoryCount tracks only
                            // the rows loaded so far.
                            tv_count.setText(response.getTotalCount() + "");
                            memoryCount = records.size();
                            hasNextPage = response.isHasNextPage();
                            configEmptyView();
                            // Photos and records from the server are copied into local storage so
                            // the next local load can show them; any exception here is ignored and
                            // leaves the list as already shown.
                            try {
                                if (memoryRecordsFromNet != null) {
                                    Log.d("同步回忆记录： ", memoryRecordsFromNet.size() + "");
                                    for (LoveRecord record : memoryRecordsFromNet) {
                                        server.syncImage(record.getPhotos());
                                    }
                                    server.syncRecord(memoryRecordsFromNet);
                                }
                            } catch (Exception e) {
                            }


                        }

                        // The row was already removed in OnMemoryItemClickListner, so a delete
                        // result only produces a toast.
                        if (serviceType == LoadServiceTypeEnum.TYPE_DELETE_LOVE_RECORD.getValue()) {
                            LoveRecordResult result = (LoveRecordResult) msg.obj;
                            if (result.isSuccess()) {
                                showToast("删除成功!");
                            } else {
                                showToast(result.getResultView());
                            }
                        } else if (serviceType == LoadServiceTypeEnum.TYPE_UPDATE_LOVE_RECORD_STATUS.getValue()) {
                            LoveRecordAndAwardsResult res = (LoveRecordAndAwardsResult) msg.obj;
                            // Action 30 selects the status-update branch of parseResult.
                            parseResult(res, 30);
                        }

                        // Runs for every what 1 message, whichever service type it carries.
                        dismissLoading();
                        break;
                    case 0:// 从服务器查询回忆列表请求失败
                        Log.e(TAG + "FAIL_TO_ACCESS", msg.obj.toString());
                        showToast("未能查询到回忆!");
                        dismissLoading();
                        break;
                    case MemoryServer.SYNC_ERROR:// 向本地同步消息失败
                        Log.d(TAG, "同步消息到本地错误");
                        dismissLoading();
                        break;
                    case MemoryServer.FIND_NEXT_PAGE_RECORDS:// 从本地查询消息完成
                        // Local paging result; its items are appended and the counter grows by the
                        // reported page size.
                        PageResult<LoveRecord> re = (PageResult<LoveRecord>) msg.obj;
                        if (re != null && re.isSuccess() && re.getResultList() != null && re.getResultList().size() > 0) {
                            records.addAll(re.getResultList());
                            memoryCount += re.getPageSize();
                            tv_count.setText(memoryCount + "");
                            listv.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                        configEmptyView();

                        dismissLoading();
                        break;
                    // A local load replaces the whole list with the stored records.
                    case MemoryServer.FIND_LOCAL_RECORD:// 从本地查询消息返回
                        Bundle data = msg.getData();
                        List images = (List) data.get("image");
                        List<LoveRecord> memoryRecords = (List<LoveRecord>) data.get("memory");
                        records.clear();
                        records.addAll(memoryRecords);
                        adapter.notifyDataSetChanged();
                        memoryCount = records.size();
                        tv_count.setText(memoryCount + "");
                        configEmptyView();
                        break;
                    // Sent by onPullUpToRefresh when there is no next page, so the pull indicator
                    // still stops.
                    case 52:
                        pullToRefreshListView.onRefreshComplete();
                        break;
                    case 99:
                        Log.d(TAG, "MSG_HTTP_EXCEPTION");
                        showToast("未能从服务器查询到回忆！");
                        pullToRefreshListView.onRefreshComplete();
                        dismissLoading();
                        break;
                }
            }
            // Runs after every message, including a null one, so the pull indicator is always
            // reset.
            pullToRefreshListView.onRefreshComplete();
        }


    };


    /**
     * Action 29 only logs. Action 30, on success, broadcasts "update_record" with the record's new
     * status, passes any awards to updateTitleBarData and shows the award dialog.
     */
    private void parseResult(WellelixResult result, int action) {
        switch (action) {
            case 29: {
                Log.d(TAG, "处理删除记录的返回结果");
            }
            break;
            case 30: {
                Log.d(TAG, "处理更新记录状态的返回结果");
                LoveRecordAndAwardsResult res = (LoveRecordAndAwardsResult) result;
                if (result.isSuccess()) {
                    Intent intent = new Intent();
                    intent.putExtra("status", res.getLoveRecord().getRecordStatus());
                    intent.setAction("update_record");
                    sendBroadcast(intent);
                    AwardSuccessDialog dialog = new AwardSuccessDialog(MemoryActivity.this, res.getAwards());
                    if (res.getAwards() != null) {
                        List<Award> data = res.getAwards();

                        updateTitleBarData(data, this);
                    }
                    dialog.show();
                }
            }
            break;

        }

    }

    /**
     * memo starts a fresh copy of this screen and finishes the current one, which reloads the
     * list; wish does the same with WishActivity.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.wish:
                intent = new Intent(this, WishActivity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
                break;

            case R.id.memo:
                intent = new Intent(this, MemoryActivity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
                break;
            case R.id.imgv_close:
                if (addmenuPopWindow != null && addmenuPopWindow.isShowing()) {
                    addmenuPopWindow.dismiss();
                } else {
                    finish();
                    overridePendingTransition(0, R.anim.slide_bottom_out);
                }
                break;

            case R.id.imgv_right:
                // Inflates a throwaway memory layout as the popup's content argument and anchors
                // the popup to the bottom via v_right.
                addmenuPopWindow = new AddMenuPopupWindow(this, LayoutInflater.from(this).inflate(R.layout.memory, null), "MemoryActivity");
                addmenuPopWindow.setFocusable(true);
                addmenuPopWindow.setOutsideTouchable(true);
                addmenuPopWindow.showAtLocation(v_right, Gravity.BOTTOM, 0, 0);
                break;

        }
    }

    /**
     * Back finishes with the same slide-out as the close button and returns true, so the key goes
     * no further.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 点击物理后退键
            finish();
            overridePendingTransition(0, R.anim.slide_bottom_out);
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }


    /**
     * The receiver is created and registered only once, because receiver stays non-null after
     * that; onDestroy unregisters it.
     */
    @Override
    protected void onStart() {
        buildTitleBar(true);
        if (receiver == null) {
            initReceiver();
            registerReceiver(receiver, filter);
        }
        super.onStart();
    }

    /**
     * The database opened in onCreate is closed here.
     */
    @Override
    protected void onStop() {
        server.closeDB();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        handler = null;
        if (receiver != null)
            unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng's session tracking pairs this call with MobclickAgent.onPause in onPause.
        MobclickAgent.onResume(this);
        buildTitleBar(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * position indexes records directly. Delete sends the server request, removes the row at once
     * and lowers the shown count; refuse and confirm set status "R" or "C" locally before sending
     * it, and the reply arrives as TYPE_UPDATE_LOVE_RECORD_STATUS.
     */
    @Override
    public void OnMemoryItemClickListner(int position, int type) {
        switch (type) {
            case RecordsAdapter.DELETE_TYPE:
                Log.d(TAG, "删除回忆记录： " + position);
                server.deleteMemoryRecord(this, records.get(position));
                records.remove(position);
                adapter.notifyDataSetChanged();
                Log.d(TAG, tv_count.getText().toString());
                // Reads the number back from the label, so it depends on tv_count holding a
                // decimal number, e.g. "12" becomes "11".
                int cnt = Integer.parseInt(tv_count.getText().toString());
                tv_count.setText((cnt - 1) + "");
                break;
            case RecordsAdapter.REFUSE_TYPE:
                Log.d(TAG, "残忍拒绝");
                records.get(position).setRecordStatus("R");
                server.updateLoveRecordStatus(this, records.get(position), "R");
                adapter.notifyDataSetChanged();
                break;
            case RecordsAdapter.COMFIRM_TYPE:
                Log.d(TAG, "确认");
                records.get(position).setRecordStatus("C");
                server.updateLoveRecordStatus(this, records.get(position), "C");
                adapter.notifyDataSetChanged();
                break;
            case RecordsAdapter.PIC_CLICK_TYPE:
                Log.d(TAG, "点击了图片:" + "第" + position + "条记录");
                break;
            default:
                break;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Next server page for pull-up; every page-1 request resets it to 2.
     */
    private int pageNum;
    /**
     * Comes from the latest server list result; it is false until one arrives, so an earlier
     * pull-up only ends the pull.
     */
    private boolean hasNextPage;

    /**
     * When the award-confirm dialog broadcast arrives, page 1 is requested again so the list shows
     * the updated records.
     */
    private void initReceiver() {
        filter = new IntentFilter();
        filter.addAction("com.wellelix.zuibangai.confirm_award_dialog_action");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.wellelix.zuibangai.confirm_award_dialog_action")) {
                    Log.d(TAG, "onReceive_CONFIRM_AWARD_DIALOG_ACTION");
                    server.queryNextPageMemory(MemoryActivity.this, 1);
                    // the first page is reloaded, so paging continues from page 2
                    pageNum = 2;
                }
            }
        };
    }


    private IntentFilter filter;
    private BroadcastReceiver receiver;
    private PullToRefreshListView pullToRefreshListView;

    /**
     * Reloads page 1; the result clears and refills the list in the handler.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        Log.d(TAG, "onPullDownToRefresh");
        server.queryNextPageMemory(this, 1);
        // the first page is reloaded, so paging continues from page 2
        pageNum = 2;
    }

    /**
     * Post-increment requests the current page and then advances, e.g. pageNum 2 asks for page 2
     * and leaves 3.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        Log.d(TAG, "onPullUpToRefresh");
        if (hasNextPage)
            server.queryNextPageMemory(this, pageNum++);
        else {
            showToast("没有更多的回忆记录！");
            // No request is sent, so this message stands in for a reply to stop the pull
            // indicator.
            handler.sendEmptyMessage(52);
        }
    }

    /**
     * 挂载或卸载空字样;除了有回忆显示回忆列表外，其它情况一律显示空字样
     */
    private void configEmptyView() {
        // showNoContent makes sure the footer is added or removed only once per change of state.
        if (records != null) {
            if (records.size() == 0) {
                if (!showNoContent) {
                    showNoContent = true;
                    listv.addFooterView(no_content);
                    no_wish_view.setVisibility(View.VISIBLE);
                }

            } else {
                emptyView.setVisibility(View.INVISIBLE);
                emptyView.setVisibility(View.GONE);
                no_content.setVisibility(View.GONE);
                if (showNoContent) {
                    showNoContent = false;
                    listv.removeFooterView(no_content);
                    no_wish_view.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * 空视图控件
     */
    private View emptyView;


    /**
     * 控制空视图出现标记
     */
    private boolean showNoContent;
}

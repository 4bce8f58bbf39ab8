/*
 * Lets the user pick photos from the device albums. The album list comes from AlbumUtil. A tap on
 * an album posts an Event on the default EventBus, and this same activity receives it in onEvent,
 * which hides the list, shows a grid of that album's photos and rebuilds the action bar. The back
 * button returns to the list. The finish button acts only while the static currentSelected is
 * above zero: it resets the count, sends a broadcast and returns the first path in
 * AlbumUtil.photoList as the result. The image loader is configured in onCreate, after the views
 * are built.
 */
package com.wellelix.zuibangai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.analytics.MobclickAgent;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.adapter.AlbumGridViewAdpater;
import com.wellelix.zuibangai.adapter.AlbumListViewAdapter;
import com.wellelix.zuibangai.adapter.MyAdapter;
import com.wellelix.zuibangai.util.AlbumUtil;
import com.wellelix.zuibangai.vo.Album;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * One layout serves two modes, the album list and the photo grid, and switching between them only
 * toggles which view is visible and rewires the action bar buttons.
 */
public class AlbumChooserActivity extends BaseActivity {

    private ListView albumListView = null;                       // 相册列表视图
    private AlbumListViewAdapter albumListViewAdapter = null;    // 相册列表的适配器
    private GridView albumGridView = null;                      // 每个相册需要展示的图片展示的视图
    private AlbumGridViewAdpater albumGridViewAdpater = null;    // 每个相册的图片列表的适配器
    private ImageView closeImageView = null;                     // 关闭按钮
    private TextView rightTextView = null;                       // 右侧的确定按钮或者取消按钮
    private TextView titleTextView;

    private List<Album> albumList = null;   // 相册列表中的相册元素列表
    private List<String> mPhotos = new ArrayList<String>();    // 某一张相册下的照片列表
    private MyAdapter mAdapter;
    private EventBus eventBus;
    /**
     * Static, so it outlives this instance and can be changed from outside this class; here it is
     * only read and reset to 0.
     */
    public static int currentSelected = 0;  // 当前已经选了图片的数目;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initialView, which finds every view by id in this layout.
        setContentView(R.layout.album_list);

        initialView();

        // 可以更加全面的配置ImageLoader
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPriority(4)   //配置线程优先级
                .denyCacheImageMultipleSizesInMemory()      // 当同一个Uri获取不同大小的图片，缓存到内存时，只缓存一个。默认会缓存多个不同大小的相同图片
                .discCacheFileNameGenerator(new Md5FileNameGenerator())// 设置缓存文件名称
                .tasksProcessingOrder(QueueProcessingType.LIFO)  // 设置图片下载和显示的工作队列排序
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)    // 内存缓存大小 2MB
                .discCacheSize(50 * 1024 * 1024)     // 50MB，设置缓存文件总大小
                .discCacheFileCount(100)     // 缓存到硬盘中的文件个数
                .writeDebugLogs()
                .build();
        // The memory cache is capped at 2 * 1024 * 1024 = 2,097,152 bytes, the disk cache at 50 MB
        // or 100 files, and newest requests are served first.
        AlbumUtil.loader.init(config);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session start, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super pairs with the register in initialView, so no later post
        // reaches onEvent on a destroyed activity.
        eventBus.unregister(this);
        super.onDestroy();
    }

    // 建立视图信息的UI
    private void initialView() {
        // 获取相关的组件
        closeImageView = (ImageView) findViewById(R.id.imgv_close);
        titleTextView = (TextView) findViewById(R.id.tv_title);
        rightTextView = (TextView) findViewById(R.id.acion_bar_right_text);


        // 默认对于相册列表视图，设置actionBar
        setActionBarForAlbumList();

        // 获取EventBus 对象，相册列表的点击通过其传递
        eventBus = EventBus.getDefault();
        // The bus finds onEvent by its name, so the list's clicks travel through the bus and come
        // back to this same activity instead of being handled in the listener.
        eventBus.register(this);

        // 处理相册列表
        albumListView = (ListView) findViewById(R.id.album_list_view);
        // 用于适配相册列表的适配器对象
        albumListViewAdapter = new AlbumListViewAdapter(this);
        // 将相册数据装入链表
        albumList = AlbumUtil.getAlbums(this);
        // 将数据装配到相册列表的适配器中
        albumListViewAdapter.setAlbumsList(albumList);
        // 设置adpater
        albumListView.setAdapter(albumListViewAdapter);
        // 设置相册的点击任务
        albumListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 交换一个事件给相册的列表
                Event event = new Event("list_view_item_click");
                // 以Bundle的形式装配消息，有position
                Bundle bundle = new Bundle();
                // position indexes albumList, the same list given to the adapter, so tapping the
                // third row sends 2.
                bundle.putInt("position", position);
                // 设置event的bundle
                event.set_bundle(bundle);
                // 以post发送信息
                eventBus.post(event);
                Log.d("djf", "开始组件通信");
            }
        });

        //  处理每个相册中的图片展示 gridView
        albumGridView = (GridView) findViewById(R.id.album_grid_view);
    }

    /**
     * actionBar对于相册列表视图的设置
     */
    private void setActionBarForAlbumList() {
        titleTextView.setText(getResString(R.string.album));

        // INVISIBLE rather than GONE keeps the button's space, so the title does not shift between
        // modes.
        closeImageView.setVisibility(View.INVISIBLE);

        rightTextView.setText(getResString(R.string.cancel));
        rightTextView.setTextColor(getResources().getColor(R.color.recent_record_score));

        // Cancel sets no result, so the caller gets the activity's default cancelled result.
        rightTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // 建立相册列表——item被点击的响应事件
    public void onEvent(Event event) {
        // Only events named "list_view_item_click" are handled, and the string must match the one
        // posted in the click listener.
        if (event.get_string().equals("list_view_item_click")) {
            Bundle bundle = event.get_bundle();
            // 相册列表隐藏
            albumListView.setVisibility(View.GONE);
            // 显示相册图片网格
            albumGridView.setVisibility(View.VISIBLE);

            // 取到相册的名字
            String album_dir = albumList.get(bundle.getInt("position")).mName;

            // 取得该相册下照片的路径列表
            mPhotos = AlbumUtil.getPhotos(album_dir, this);
            // 装配适配器数据
            albumGridViewAdpater = new AlbumGridViewAdpater(this, mPhotos, AlbumUtil.photoList);
            //设置adpater
            albumGridView.setAdapter(albumGridViewAdpater);
            // The same position is read again to put the album name in the title and swap the
            // buttons to grid mode.
            setActionBarForEachAlbum(albumList.get(bundle.getInt("position")).mName);
        }
    }

    /**
     * actionBar对于相册单个群组图片列表的视图的设置
     *
     * @param currentAlbumName 用于显示当前位于哪个相册的标题
     */
    private void setActionBarForEachAlbum(String currentAlbumName) {
        // 设置标题相册的名字
        titleTextView.setText(currentAlbumName);
        // 设置返回按钮
        closeImageView.setVisibility(View.VISIBLE);
        closeImageView.setImageResource(R.drawable.back_button_3x);
        // Each mode installs its own listeners, replacing the previous ones, so one button acts
        // differently in each mode.
        closeImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 隐藏相册gridView
                albumGridView.setVisibility(View.GONE);
                // 显示相册列表
                albumListView.setVisibility(View.VISIBLE);
                // Restores the list-mode title and cancel action; the grid keeps its adapter but
                // stays hidden until another album is tapped.
                setActionBarForAlbumList();
            }
        });
        // 设置rightTextTiew——“完成”
        rightTextView.setText(getResString(R.string.finish));
        rightTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap does nothing while no photo is counted as selected.
                if (currentSelected > 0) {
                    // 点了完成以后就结束，并将currentSelected置位0
                    currentSelected = 0;
                    // 发送选图完成的广播
                    Intent intent = new Intent();
                    // 设置action
                    intent.setAction("com.zuibangai.choose_photoes_finished");
                    // The broadcast has no extras; receivers learn only that selection finished.
                    sendBroadcast(intent);
                    // 用Intent传递自己的数据
                    Intent mIntent = new Intent();
                    // Only the first path is returned, and it is an empty string when photoList is
                    // null or empty.
                    mIntent.putExtra("selectPhotoPath", AlbumUtil.photoList != null && AlbumUtil.photoList.size() > 0 ? AlbumUtil.photoList.get(0) : "");
                    setResult(RESULT_OK, mIntent);

                    finish();
                }
            }
        });
    }

    /**
     * 自己定义的Event类，相应组件之间的交互
     *
     */
    private class Event {
        /**
         * Name compared in onEvent; the bundle stays null until set_bundle is called.
         */
        private final String event;
        private Bundle bundle;

        public Event(String event) {
            this.event = event;
        }

        public String get_string() {
            return event;
        }

        public Bundle get_bundle() {
            return bundle;
        }

        public void set_bundle(Bundle bundle) {
            this.bundle = bundle;
        }
    }


}

/*
 * RecyclerView adapter that shows a list of T with an optional extra row on top and an optional
 * load-more footer at the bottom, chosen by mode. getItemCount, getItemViewType and toItemPosition
 * together map adapter positions to data indexes. appendData, clearData and setLoadState keep the
 * rows and the footer text in step through notify calls. Subclasses supply createItemViewHolder
 * and bindItem for data rows, and an ExtraItemProvider supplies the top row. Click and long-click
 * callbacks receive adapter positions through two listener objects shared by all data rows.
 */
package com.seltemex.baiyaohealth.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seltemex.baiyaohealth.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLoadMoreAdapter<T> extends RecyclerView.Adapter {

    /**
     * View type codes: data rows are 0, the extra row is -1 and the footer is -2.
     * createItemViewHolder receives 0 unless a subclass overrides getItemViewType.
     */
    private final static int ITEM_TYPE_NORMAL = 0;
    private final static int ITEM_TYPE_FOOTER = -2;

    private final static int ITEM_TYPE_EXTRA = -1;
    private ExtraItemProvider extraItemProvider;
    private OnItemClickCallback itemClickCallback;
    /**
     * 构造函数
     *
     * @param context context
     * @param mode    model
     */
    public BaseLoadMoreAdapter(Context context, int mode) {
        // The mode fixed here sets the row layout for the adapter's whole life, and the footer
        // starts in STATE_GONE.
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.mode = mode;
        this.loadState = STATE_GONE;
        initListeners();
    }

    /**
     * The two listeners are built once. Each forwards to whichever callback is set at click time,
     * so callbacks may be set or replaced after rows exist.
     */
    private void initListeners() {
        clickListener = new ItemClickListener() {
            @Override
            public void onItemClick(int position, long id) {
                if (itemClickCallback != null) {
                    itemClickCallback.onItemClick(position, id);
                }
            }
        };
        longClickListener = new ItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position, long id) {
                if (itemLongClickCallback != null) {
                    itemLongClickCallback.onItemLongClick(position, id);
                    return true;
                } else {
                    return false;
                }
            }
        };
    }

    private int lastItemType = -1;

    private ItemClickListener clickListener;
    private ItemLongClickListener longClickListener;

    public static abstract class ItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Reads the ViewHolder that onCreateViewHolder stored as the row's tag and reports its
            // adapter position. In modes 1 and 3 that position is one more than the data index,
            // and RecyclerView gives NO_POSITION for a holder that is being removed.
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            onItemClick(holder.getAdapterPosition(), holder.getItemId());
        }

        /**
         * @param position position
         * @param id       Adapter id
         */
        public abstract void onItemClick(int position, long id);
    }

    public static abstract class ItemLongClickListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            return onItemLongClick(holder.getAdapterPosition(), holder.getItemId());
        }

        /**
         * @param position position
         * @param id       Adapter id
         */
        public abstract boolean onItemLongClick(int position, long id);
    }

    private OnItemLongClickCallback itemLongClickCallback;

    /**
     * 1: extra item on top, 2: load-more footer at the bottom, 3: both
     */
    public final int mode;

    protected int loadState;

    protected Context context;

    protected List<T> data = new ArrayList<>();

    protected LayoutInflater inflater;


    /* 状态 */

    /**
     * 默认，隐藏
     */
    protected static final int STATE_GONE = 5;

    /**
     * 加载中
     */
    protected static final int STATE_LOADING = 2;

    /**
     * 已加载完
     */
    protected static final int STATE_LOAD_COMPLETE = 1;

    /**
     * 未加载完成
     */
    protected static final int STATE_NON_LOAD_COMPLETE = 6;

    /**
     * 下转刷新
     */
    protected static final int STATE_PULL_UPDATING = 8;


    /**
     * 加载错误
     */
    protected static final int STATE_LOAD_ERROR = 7;


    /**
     * 网络错误
     */
    protected static final int STATE_NET_ERROR = 3;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Footer and extra rows are built here, and every other view type goes to
        // createItemViewHolder. Only a non-null holder gets the tag and the shared listeners that
        // the click classes rely on.
        switch (viewType) {
            case ITEM_TYPE_FOOTER:
                return new LoadMoreViewHolder(inflater.inflate(
                        R.layout.recycler_footer_view, parent, false));
            case ITEM_TYPE_EXTRA:
                // An extra row without a provider throws at creation time, so setExtraItemProvider
                // must be called before the list shows in modes 1 and 3.
                if (extraItemProvider == null) {
                    throw new IllegalArgumentException("you have to impl the interface" + " when using this viewType");
                }
                return extraItemProvider.createExtraViewHolder(parent);
            default:
                RecyclerView.ViewHolder holder = createItemViewHolder(parent, viewType);
                if (holder != null) {
                    holder.itemView.setTag(holder);
                    holder.itemView.setOnLongClickListener(longClickListener);
                    holder.itemView.setOnClickListener(clickListener);
                }
                return holder;
        }
    }

    protected abstract void bindItem(RecyclerView.ViewHolder holder, final T t, final int position);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case ITEM_TYPE_FOOTER:
                LoadMoreViewHolder loadMoreHolder = (LoadMoreViewHolder) holder;
                // The footer is made visible first, so one hidden by STATE_GONE on an earlier bind
                // reappears for other states.
                loadMoreHolder.itemView.setVisibility(View.VISIBLE);
                // LOADING and PULL_UPDATING show the spinner. The other listed states show text
                // only, STATE_GONE hides the footer, and an unknown code leaves the holder as it
                // was last bound.
                switch (loadState) {
                    case STATE_LOADING:
                    case STATE_PULL_UPDATING:
                        loadMoreHolder.textView.setText(context.getResources().getString(R.string.state_loading));
                        loadMoreHolder.progressBar.setVisibility(View.VISIBLE);
                        break;
                    case STATE_LOAD_COMPLETE:
                        loadMoreHolder.textView.setText(context.getResources().getString(R.string.state_not_more));
                        loadMoreHolder.progressBar.setVisibility(View.GONE);
                        break;
                    case STATE_NON_LOAD_COMPLETE:
                        loadMoreHolder.textView.setText(context.getResources().getString(R.string.state_refreshing));
                        loadMoreHolder.progressBar.setVisibility(View.GONE);
                        break;
                    case STATE_LOAD_ERROR:
                        loadMoreHolder.textView.setText(context.getResources().getString(R.string.state_load_error));
                        loadMoreHolder.progressBar.setVisibility(View.GONE);
                        break;
                    case STATE_NET_ERROR:
                        loadMoreHolder.textView.setText(context.getResources().getString(R.string.state_network_error));
                        loadMoreHolder.progressBar.setVisibility(View.GONE);
                        break;
                    case STATE_GONE:
                        loadMoreHolder.itemView.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                break;
            case ITEM_TYPE_EXTRA:
                if (extraItemProvider != null) {
                    extraItemProvider.bindExtraViewHolder(holder, position);
                }
                break;
            case ITEM_TYPE_NORMAL:
            default:
                // Data rows are read at the adapter position shifted by toItemPosition. For
                // example, in mode 3 position 1 binds data index 0.
                bindItem(holder, getData().get(toItemPosition(position)), toItemPosition(position));
                break;
        }
    }

    /**
     * let the extra item and the loadmore item take the full span in GridLayoutManager mode
     *
     * @param recyclerView recyclerView
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Reads the layout manager present when the adapter is attached, so it must be on the
        // RecyclerView before setAdapter for the extra row and footer to span all grid columns.
        // Other rows take one span.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (getItemViewType(position) == ITEM_TYPE_EXTRA || getItemViewType(position) == ITEM_TYPE_FOOTER) ?
                            gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Staggered grids have no span lookup, so full span is set on each row as it attaches.
        // Mode 1 widens position 0, mode 2 widens position data.size(), which is the footer, and
        // mode 3 widens both 0 and data.size() + 1.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            if (mode == 1) {
                p.setFullSpan(holder.getLayoutPosition() == 0);
            } else if (mode == 2) {
                p.setFullSpan(holder.getLayoutPosition() == data.size());
            } else if (mode == 3) {
                if (holder.getLayoutPosition() == 0
                        || holder.getLayoutPosition() == data.size() + 1) {
                    p.setFullSpan(true);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example for mode 3 with two data items: getItemCount is 4, so position 0 is the extra
        // row, 1 and 2 are data, and 3 is the footer. With no data in mode 2, the single row at
        // position 0 is the footer.
        if (position == 0 && (mode == 1
                || mode == 3)) {
            return ITEM_TYPE_EXTRA;
        } else if (position + 1 == getItemCount()
                && (mode == 2
                || mode == 3)) {
            return ITEM_TYPE_FOOTER;
        } else {
            return ITEM_TYPE_NORMAL;//OTHER ITEM TYPE
        }
    }

    /**
     * Converts an adapter position to a data index by removing the extra row's offset in modes 1
     * and 3.
     */
    private int toItemPosition(int itemPosition) {
        if (mode == 1 || mode == 3) {
            return itemPosition - 1;
        } else {
            return itemPosition;
        }
    }

    protected abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    @Override
    public int getItemCount() {
        // Modes 1 and 2 add one row, mode 3 adds two, and any other mode shows the data rows
        // alone.
        if (mode == 2
                || mode == 1) {
            return data.size() + 1;
        } else if (mode == 3) {
            return data.size() + 2;
        } else {
            return data.size();
        }
    }

    /**
     * Returns the backing list itself, so edits made through it are not announced to the
     * RecyclerView.
     */
    public final List<T> getData() {
        return data;
    }

    /**
     * 加载更多数据
     *
     * @param data 数据集
     */
    public final void appendData(List<T> data) {
        // A null page is ignored. The new rows start at the old end, after the extra item in
        // modes 1 and 3.
        if (data != null) {
            // Example: in mode 3 with 3 items, appending 2 gives start 4. The new rows land at
            // positions 4 and 5, and the footer moves from 4 to 6.
            int start = this.data.size() + (mode == 1 || mode == 3 ? 1 : 0);
            this.data.addAll(data);
            notifyItemRangeInserted(start, data.size());
        }
    }

    /**
     * 刷新某条数据
     *
     * @param position position
     */
    public void refreshItem(int position) {
        // Positions at or past getItemCount are ignored.
        if (getItemCount() > position) {
            notifyItemChanged(position);
        }
    }

    /**
     * 清理所有数据，全部刷新
     */
    public final void clearData() {
        data.clear();
        // A full data-set change also rebinds the extra row and the footer.
        notifyDataSetChanged();
    }

    public void setLoadState(int loadState, boolean updateUI) {
        this.loadState = loadState;
        if (updateUI) {
            // The last position is the footer in modes 2 and 3. In mode 1 or other modes it is the
            // last data row, or the extra row when there is no data, and that row is rebound
            // instead.
            refreshItem(getItemCount() - 1);
        }
    }

    public void setOnItemClickCallback(OnItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    public void setOnItemLongClickCallback(OnItemLongClickCallback itemLongClickCallback) {
        this.itemLongClickCallback = itemLongClickCallback;
    }

    public void setExtraItemProvider(ExtraItemProvider extraItemProvider) {
        this.extraItemProvider = extraItemProvider;
    }

    /**
     * Receives the adapter position, not the data index, so in modes 1 and 3 subtract one before
     * indexing getData().
     */
    public interface OnItemClickCallback {
        /**
         * item 点击事件
         *
         * @param position position
         * @param adapterId Adapter ID
         */
        void onItemClick(int position, long adapterId);
    }

    /**
     * Registering this callback makes the shared long-click listener report the long press as
     * consumed.
     */
    public interface OnItemLongClickCallback {
        /**
         * 长按事件
         *
         * @param position position
         * @param adapterId Adapter ID
         */
        void onItemLongClick(int position, long adapterId);
    }

    /**
     * 底部 view
     */
    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        /**
         * 加载动画
         */
        public ProgressBar progressBar;

        /**
         * 文本
         */
        public TextView textView;

        /**
         * 构造函数
         *
         * @param view 布局文件
         */
        public LoadMoreViewHolder(View view) {
            super(view);
            // Both views come from recycler_footer_view by these ids, and onBindViewHolder sets
            // their text and visibility from loadState.
            progressBar = view.findViewById(R.id.loading_progress);
            textView = view.findViewById(R.id.loading_text);
        }
    }

    /**
     * Provides the extra item shown at the top
     */
    public interface ExtraItemProvider{
        //create the extra item viewHolder, do whatever you like here
        RecyclerView.ViewHolder createExtraViewHolder(ViewGroup parent);
        //bind the extra item with data, do whatever you like here
        void bindExtraViewHolder(RecyclerView.ViewHolder holder, int position);
    }
}

/*
 * Stand-in for the BaseRecyclerViewAdapterHelper 2.x library's BaseQuickAdapter, written from the
 * app's calls; the library is not served by Maven Central. Inflates one item layout per row, binds
 * each item through convert, reports row and child clicks, and asks for the next page when the
 * last row is bound while load-more is on.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected Context mContext;
    protected List<T> mData;
    protected final int mLayoutResId;

    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled;
    private boolean loading;
    private boolean loadEnded;
    private RecyclerView recyclerView;

    /** The list is kept by reference, so callers may change it and then notify. */
    public BaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(K helper, T item);

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        convert(holder, mData.get(position));
        if (position == mData.size() - 1 && loadMoreListener != null && loadMoreEnabled && !loading && !loadEnded) {
            loading = true;
            // Asked after the layout pass, since the listener usually changes the data.
            if (recyclerView != null) {
                recyclerView.post(loadMoreListener::onLoadMoreRequested);
            } else {
                loadMoreListener.onLoadMoreRequested();
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    @NonNull
    public List<T> getData() {
        return mData;
    }

    public void setNewData(@Nullable List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        loading = false;
        loadEnded = false;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    @Nullable
    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    /** Setting a listener turns load-more on. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        loadMoreListener = listener;
        loadMoreEnabled = true;
    }

    /** Turning it on again also lifts an earlier loadMoreEnd. */
    public void setEnableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
        if (enable) {
            loadEnded = false;
        }
    }

    /** The page asked for has arrived; the next bind of the last row may ask again. */
    public void loadMoreComplete() {
        loading = false;
    }

    /** The page asked for failed; the next bind of the last row may ask for it again. */
    public void loadMoreFail() {
        loading = false;
    }

    /** No more pages: nothing more is asked for until load-more is turned on again. */
    public void loadMoreEnd() {
        loading = false;
        loadEnded = true;
    }
}

package com.ixridor.movievilla.ui.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base adapter with one item click listener. Holders report a tap through raiseItemClick, which
 * passes the item view and its adapter position to the listener.
 */
public abstract class RecyclerAdapter<VH extends RecyclerAdapter.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerAdapter adapter;

        /**
         * A tap on the item view raises the item click. Holders that set their own click listener
         * on the item view replace this one.
         */
        public ViewHolder(View itemView, RecyclerAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            itemView.setOnClickListener(v -> raiseItemClick());
        }

        protected void raiseItemClick() {
            int position = getAdapterPosition();
            if (adapter.listener != null && position != RecyclerView.NO_POSITION) {
                adapter.listener.onItemClick(itemView, position);
            }
        }
    }
}

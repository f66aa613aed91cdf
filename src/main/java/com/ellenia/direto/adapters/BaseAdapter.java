/*
 * Shared supertype for the options and order list adapters; it adds no members.
 */
package com.ellenia.direto.adapters;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}

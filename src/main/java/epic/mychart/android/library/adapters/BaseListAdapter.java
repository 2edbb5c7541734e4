package epic.mychart.android.library.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * A list adapter over the caller's list, one row layout per item. A subclass finds a row's child
 * views once in its view holder, which the row keeps as its tag, and binds each item through it.
 */
public abstract class BaseListAdapter<T> extends ArrayAdapter<T> {

    protected final Context context;
    private final int layoutId;

    public BaseListAdapter(Context context, int layoutId, List<T> list) {
        super(context, layoutId, list);
        this.context = context;
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutId, parent, false);
        Object holder = createViewHolder(view);
        view.setTag(holder);
        bindViewHolder(position, getItem(position), holder, context);
        return view;
    }

    protected abstract Object createViewHolder(View view);

    protected abstract void bindViewHolder(int position, T item, Object holder, Context context);
}

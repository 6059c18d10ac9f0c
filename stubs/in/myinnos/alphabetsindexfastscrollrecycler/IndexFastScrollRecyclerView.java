// Stand-in for AlphabetIndex Fast Scroll RecyclerView: a plain RecyclerView that keeps the index-bar colours it is given.
package in.myinnos.alphabetsindexfastscrollrecycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class IndexFastScrollRecyclerView extends RecyclerView {
    public int indexBarColor, indexBarTextColor;

    public IndexFastScrollRecyclerView(Context context) { super(context); }
    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setIndexBarColor(int colorRes) { indexBarColor = colorRes; }
    public void setIndexBarTextColor(int colorRes) { indexBarTextColor = colorRes; }
}

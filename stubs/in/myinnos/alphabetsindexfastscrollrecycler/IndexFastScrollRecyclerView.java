// Stand-in for AlphabetIndex Fast Scroll RecyclerView: a plain RecyclerView with no index bar; the colour setters do nothing.
package in.myinnos.alphabetsindexfastscrollrecycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class IndexFastScrollRecyclerView extends RecyclerView {
    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setIndexBarColor(int colorRes) { }
    public void setIndexBarTextColor(int colorRes) { }
}

package ar.welnorix.plax.Groups;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Checks the position again whenever the scroll state changes, so canScrollDown always matches the
 * button's visibility.
 */
class GroupScrollListener extends RecyclerView.OnScrollListener {
  final Group group;
  
  GroupScrollListener(Group group) {
    this.group=group;
  }
  
  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
    // The scroll-down button is only shown while the list is not at its bottom
    if (!group.messageList.canScrollVertically(1)) {
      group.canScrollDown = false;
      group.scrollDownButton.setVisibility(View.GONE);
    } else {
      group.canScrollDown = true;
      group.scrollDownButton.setVisibility(View.VISIBLE);
    } 
  }
}
